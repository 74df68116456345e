/*
 * Looks up the four views of the question header by id and assigns them to the holder's protected
 * fields. Each lookup fails, naming the quoted field, if its view is absent or has another type.
 * unbind() releases all four.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class BaseWorkDetailHeaderQuestionViewHolder_ViewBinding implements Unbinder {
    private BaseWorkDetailHeaderQuestionViewHolder target;

    @UiThread
    public BaseWorkDetailHeaderQuestionViewHolder_ViewBinding(
            BaseWorkDetailHeaderQuestionViewHolder target,
            View source) {
        this.target = target;

        // ButterKnife.bind in the holder's constructor runs these lookups before that constructor
        // attaches listeners to questionEmptyLayout and questionContentLayout, so both are
        // non-null by then.
        target.tvQuestionCount = Utils.findRequiredViewAsType(source,
                R.id.tv_question_count,
                "field 'tvQuestionCount'",
                TextView.class);
        target.questionDetailLayout = Utils.findRequiredViewAsType(source,
                R.id.question_detail_layout,
                "field 'questionDetailLayout'",
                RelativeLayout.class);
        target.questionContentLayout = Utils.findRequiredViewAsType(source,
                R.id.question_content_layout,
                "field 'questionContentLayout'",
                LinearLayout.class);
        target.questionEmptyLayout = Utils.findRequiredViewAsType(source,
                R.id.question_empty_layout,
                "field 'questionEmptyLayout'",
                RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseWorkDetailHeaderQuestionViewHolder target = this.target;
        // Target is nulled on the first call, so a second unbind() throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvQuestionCount = null;
        target.questionDetailLayout = null;
        target.questionContentLayout = null;
        target.questionEmptyLayout = null;
    }
}
