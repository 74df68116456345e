/*
 * Connects the two view fields of EditShopJewelrySeriesEmptyViewHolder to views in the row layout,
 * and clears them again on unbind.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.jewelry.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class EditShopJewelrySeriesEmptyViewHolder_ViewBinding implements Unbinder {
    private EditShopJewelrySeriesEmptyViewHolder target;

    @UiThread
    public EditShopJewelrySeriesEmptyViewHolder_ViewBinding(
            EditShopJewelrySeriesEmptyViewHolder target,
            View source) {
        this.target = target;

        // Each lookup is required: if the layout lacks tv_msg or iv_cover, or holds a view of
        // another type there, binding fails instead of leaving a null field.
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView
                .class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditShopJewelrySeriesEmptyViewHolder target = this.target;
        // A second unbind call throws, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMsg = null;
        target.ivCover = null;
    }
}
