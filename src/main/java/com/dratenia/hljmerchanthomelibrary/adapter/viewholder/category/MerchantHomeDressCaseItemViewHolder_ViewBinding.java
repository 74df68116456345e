/*
 * Binds the holder's single image view by id and clears it again on unbind.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder.category;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

/**
 * 婚品case单个item
 */

public class MerchantHomeDressCaseItemViewHolder_ViewBinding implements Unbinder {

    private MerchantHomeDressCaseItemViewHolder target;

    @UiThread
    public MerchantHomeDressCaseItemViewHolder_ViewBinding(MerchantHomeDressCaseItemViewHolder target, View source) {
        this.target = target;

        // Fails with an error naming the field if the layout lacks this id or the view is not a
        // RoundedImageView.
        target.image = Utils.findRequiredViewAsType(source,
                R.id.image,
                "field 'image'",
                RoundedImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MerchantHomeDressCaseItemViewHolder target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.image = null;

    }
}
