/*
 * Abstract tracked holder for questions that uses the tag name "question_item". setViewData is
 * overridden with an empty body, so nothing is drawn unless a subclass overrides it again.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker;

import android.content.Context;
import android.view.View;

import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.base_models.question.BaseQuestion;

public abstract class TrackerBaseQuestionViewHolder extends BaseTrackerViewHolder<BaseQuestion> {

    public TrackerBaseQuestionViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public String tagName() {
        return "question_item";
    }

    @Override
    protected void setViewData(Context mContext, BaseQuestion item, int position, int type) {

    }
}
