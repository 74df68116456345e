/*
 * Binds the four views of a merchant or product cell onto its holder and releases them again. The
 * constructor fills each holder field from the source view by id and type. unbind nulls the same
 * fields and the link to the holder, so the views are no longer held.
 */
package com.dratenia.hljdiarylibrary.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljdiarylibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class CreateDiaryLastStepAdapter$MerchantProductItemViewHolder_ViewBinding implements Unbinder {
    private CreateDiaryLastStepAdapter.MerchantProductItemViewHolder target;

    @UiThread
    public CreateDiaryLastStepAdapter$MerchantProductItemViewHolder_ViewBinding(CreateDiaryLastStepAdapter.MerchantProductItemViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when an id is absent from the inflated item layout or has
        // another view class, so the layout must keep all four ids with these types.
        target.imgItem = Utils.findRequiredViewAsType(source, R.id.img_item, "field 'imgItem'", RoundedImageView.class);
        target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
        target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", RelativeLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateDiaryLastStepAdapter.MerchantProductItemViewHolder target = this.target;
        // Clearing target before the fields makes any second unbind throw here instead of touching
        // a released holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgItem = null;
        target.imgDelete = null;
        target.itemLayout = null;
        target.tvName = null;
    }
}
