/*
 * Binds the add-cell holder's one view and releases it again. The constructor looks up the
 * required layout by id in the source view and stores it on the holder. unbind clears that field
 * and the link to the holder.
 */
package com.dratenia.hljdiarylibrary.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljdiarylibrary.R;

public class CreateDiaryLastStepAdapter$AddMerchantOrProductViewHolder_ViewBinding implements Unbinder {
    private CreateDiaryLastStepAdapter.AddMerchantOrProductViewHolder target;

    @UiThread
    public CreateDiaryLastStepAdapter$AddMerchantOrProductViewHolder_ViewBinding(CreateDiaryLastStepAdapter.AddMerchantOrProductViewHolder target, View source) {
        this.target = target;

        target.addItemLayout = Utils.findRequiredViewAsType(source, R.id.add_item_layout, "field 'addItemLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateDiaryLastStepAdapter.AddMerchantOrProductViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding may be released at
        // most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.addItemLayout = null;
    }
}
