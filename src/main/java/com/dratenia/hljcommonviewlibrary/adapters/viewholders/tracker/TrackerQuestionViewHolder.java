package com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker;

import android.view.View;

import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.models.questionanswer.Question;

/**
 * Question holders share one tag; the tracked view is left to subclasses.
 */
public abstract class TrackerQuestionViewHolder extends BaseTrackerViewHolder<Question> {

    public TrackerQuestionViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public String tagName() {
        return "question_item";
    }
}
