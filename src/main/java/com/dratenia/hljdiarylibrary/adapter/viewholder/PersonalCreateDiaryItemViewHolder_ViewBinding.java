/*
 * Fills the create-diary row holder's two view fields from a given view tree, failing if a
 * required id is missing. It clears them again on unbind, which may run only once per binding.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljdiarylibrary.R;

public class PersonalCreateDiaryItemViewHolder_ViewBinding implements Unbinder {
    private PersonalCreateDiaryItemViewHolder target;

    @UiThread
    public PersonalCreateDiaryItemViewHolder_ViewBinding(PersonalCreateDiaryItemViewHolder target,
            View source) {
        this.target = target;

        // Besides finding the id, this lookup checks that the view is a LinearLayout.
        target.createPhaseDiaryLayout = Utils.findRequiredViewAsType(source,
                R.id.create_phase_diary_layout,
                "field 'createPhaseDiaryLayout'",
                LinearLayout.class);
        target.bottomLineLayout = Utils.findRequiredView(source,
                R.id.bottom_line_layout,
                "field 'bottomLineLayout'");
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalCreateDiaryItemViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.createPhaseDiaryLayout = null;
        target.bottomLineLayout = null;
    }
}
