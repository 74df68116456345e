/*
 * Looks up the cover, name and selection-marker views of HotelVRViewHolder by id and assigns them
 * to its fields; unbind nulls those three fields so the holder no longer holds the views.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class HotelVRViewHolder_ViewBinding implements Unbinder {
    private HotelVRViewHolder target;

    @UiThread
    public HotelVRViewHolder_ViewBinding(HotelVRViewHolder target, View source) {
        this.target = target;

        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RoundedImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        // viewSelect is typed as plain View, so only its presence at view_select is checked, not
        // its class.
        target.viewSelect = Utils.findRequiredView(source, R.id.view_select, "field 'viewSelect'");
    }

    @Override
    @CallSuper
    public void unbind() {
        HotelVRViewHolder target = this.target;
        // A second unbind throws, because the first one has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCover = null;
        target.tvName = null;
        target.viewSelect = null;
    }
}
