/*
 * Looks up each view of the question holder by id, casts it to the field's type and stores it on
 * the holder, then clears those fields again on unbind. The base binding constructor runs first
 * and binds the inherited views. unbind clears this class's fields before handing off to the base,
 * so teardown mirrors setup in reverse.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.mc.viewholder.work;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders.base.BaseWorkDetailHeaderQuestionViewHolder_ViewBinding;

/**
 * 案例问大家view
 */

public class McWorkDetailHeaderQuestionViewHolder_ViewBinding extends BaseWorkDetailHeaderQuestionViewHolder_ViewBinding {

    /**
     * Holder being bound; set to null on unbind so a second unbind can be detected.
     */
    private McWorkDetailHeaderQuestionViewHolder target;

    @UiThread
    public McWorkDetailHeaderQuestionViewHolder_ViewBinding(
            McWorkDetailHeaderQuestionViewHolder target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup fails with an error naming the field if the id is missing from the layout or
        // belongs to another view type.
        target.tvQuestion1 = Utils.findRequiredViewAsType(source,
                R.id.tv_question_1,
                "field 'tvQuestion1'",
                TextView.class);
        target.tvTotalAnswer1 = Utils.findRequiredViewAsType(source,
                R.id.tv_total_answer_1,
                "field 'tvTotalAnswer1'",
                TextView.class);
        target.tvQuestion2 = Utils.findRequiredViewAsType(source,
                R.id.tv_question_2,
                "field 'tvQuestion2'",
                TextView.class);
        target.tvTotalAnswer2 = Utils.findRequiredViewAsType(source,
                R.id.tv_total_answer_2,
                "field 'tvTotalAnswer2'",
                TextView.class);
        target.llQuestion2 = Utils.findRequiredViewAsType(source,
                R.id.ll_question_2,
                "field 'llQuestion2'",
                LinearLayout.class);
    }

    @Override
    public void unbind() {
        McWorkDetailHeaderQuestionViewHolder target = this.target;
        // Unbinding twice is an error rather than a no-op.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvQuestion1 = null;
        target.tvTotalAnswer1 = null;
        target.tvQuestion2 = null;
        target.tvTotalAnswer2 = null;
        target.llQuestion2 = null;

        super.unbind();
    }
}
