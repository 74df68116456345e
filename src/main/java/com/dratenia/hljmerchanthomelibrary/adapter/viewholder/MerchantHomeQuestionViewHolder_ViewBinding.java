/*
 * Connects the question card's four text fields to the views with matching ids and releases them
 * on unbind. Utils.findRequiredViewAsType throws when an id is missing or is not a TextView, so
 * the layout must define all four ids. unbind clears the target and each field, and a second call
 * throws IllegalStateException.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class MerchantHomeQuestionViewHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private MerchantHomeQuestionViewHolder target;

    @UiThread
    public MerchantHomeQuestionViewHolder_ViewBinding(
            MerchantHomeQuestionViewHolder target, View source) {
        this.target = target;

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
    }

    @Override
    @CallSuper
    public void unbind() {
        MerchantHomeQuestionViewHolder target = this.target;
        // Guards against a double unbind, which would otherwise pass without effect.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvQuestion1 = null;
        target.tvTotalAnswer1 = null;
        target.tvQuestion2 = null;
        target.tvTotalAnswer2 = null;
    }
}
