/*
 * Adds the two hint-image lookups on top of the base add-item binding. The super constructor first
 * binds the five shared views, then this class binds its own two, each as a required ImageView.
 * unbind nulls its own two fields and then calls super.unbind, as @CallSuper requires. It keeps
 * its own typed target reference, separate from the base class's private one, so each layer runs
 * its own already-cleared check.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.dratenia.hljdiarylibrary.R;

public class CreateAddDiaryItemViewHolder_ViewBinding extends BaseAddDiaryItemViewHolder_ViewBinding {
    private CreateAddDiaryItemViewHolder target;

    @UiThread
    public CreateAddDiaryItemViewHolder_ViewBinding(
            CreateAddDiaryItemViewHolder target, View source) {
        super(target, source);
        this.target = target;

        target.imgHintTip = Utils.findRequiredViewAsType(source,
                R.id.img_hint_tip,
                "field 'imgHintTip'",
                ImageView.class);
        target.imgContentHintTip = Utils.findRequiredViewAsType(source,
                R.id.img_content_hint_tip,
                "field 'imgContentHintTip'",
                ImageView.class);
    }

    @Override
    public void unbind() {
        CreateAddDiaryItemViewHolder target = this.target;
        if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
        this.target = null;

        target.imgHintTip = null;
        target.imgContentHintTip = null;

        // Clearing the base views last means a second unbind call throws here, before the base
        // check is ever reached.
        super.unbind();
    }
}
