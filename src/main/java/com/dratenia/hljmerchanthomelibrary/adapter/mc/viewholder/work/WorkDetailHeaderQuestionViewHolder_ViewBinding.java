/*
 * Extends the base question-holder binding so that a WorkDetailHeaderQuestionViewHolder gets both
 * the inherited header views and its own five question-row views. The constructor binds the base
 * fields first and then this class's fields. unbind works in the reverse order: it clears its own
 * fields first and then hands over to the base unbind.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.mc.viewholder.work;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders.base.BaseWorkDetailHeaderQuestionViewHolder_ViewBinding;

public class WorkDetailHeaderQuestionViewHolder_ViewBinding extends BaseWorkDetailHeaderQuestionViewHolder_ViewBinding {
    private WorkDetailHeaderQuestionViewHolder target;

    @UiThread
    public WorkDetailHeaderQuestionViewHolder_ViewBinding(WorkDetailHeaderQuestionViewHolder target, View source) {
        // The super constructor binds the inherited views, such as the empty and content layouts,
        // before the subclass fields are filled.
        super(target, source);
        this.target = target;

        target.tvQuestion1 = Utils.findRequiredViewAsType(source, R.id.tv_question_1, "field 'tvQuestion1'", TextView.class);
        target.tvTotalAnswer1 = Utils.findRequiredViewAsType(source, R.id.tv_total_answer_1, "field 'tvTotalAnswer1'", TextView.class);
        target.tvQuestion2 = Utils.findRequiredViewAsType(source, R.id.tv_question_2, "field 'tvQuestion2'", TextView.class);
        target.tvTotalAnswer2 = Utils.findRequiredViewAsType(source, R.id.tv_total_answer_2, "field 'tvTotalAnswer2'", TextView.class);
        target.llQuestion2 = Utils.findRequiredViewAsType(source, R.id.ll_question_2, "field 'llQuestion2'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        WorkDetailHeaderQuestionViewHolder target = this.target;
        // This check runs before super.unbind, so a second unbind throws here and the base fields
        // are not touched twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvQuestion1 = null;
        target.tvTotalAnswer1 = null;
        target.tvQuestion2 = null;
        target.tvTotalAnswer2 = null;
        target.llQuestion2 = null;

        // Calling super last clears the inherited fields too; leaving it out would keep those
        // views referenced by the holder.
        super.unbind();
    }
}
