/*
 * Fills the two TextView fields of a PersonalDiaryPhaseViewHolder from views found by id inside
 * the source view, and nulls them again in unbind.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljdiarylibrary.R;

public class PersonalDiaryPhaseViewHolder_ViewBinding implements Unbinder {
    private PersonalDiaryPhaseViewHolder target;

    @UiThread
    public PersonalDiaryPhaseViewHolder_ViewBinding(
            PersonalDiaryPhaseViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not a TextView, and
        // names the field in the message.
        target.tvPhaseName = Utils.findRequiredViewAsType(
                source, R.id.tv_phase_name, "field 'tvPhaseName'", TextView.class);
        target.tvContinueCreatePhase = Utils.findRequiredViewAsType(
                source, R.id.tv_continue_create_phase, "field 'tvContinueCreatePhase'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalDiaryPhaseViewHolder target = this.target;
        // A second unbind on the same object throws, because the first call sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvPhaseName = null;
        target.tvContinueCreatePhase = null;
    }
}
