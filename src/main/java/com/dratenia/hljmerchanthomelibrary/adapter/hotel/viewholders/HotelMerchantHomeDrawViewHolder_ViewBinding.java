/*
 * Looks up the draw tile's button and background frame in the inflated source view by id and
 * assigns them to the holder's fields, failing if either is missing or mistyped. unbind nulls both
 * fields and can run only once.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class HotelMerchantHomeDrawViewHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private HotelMerchantHomeDrawViewHolder target;

    @UiThread
    public HotelMerchantHomeDrawViewHolder_ViewBinding(HotelMerchantHomeDrawViewHolder target, View source) {
        this.target = target;

        target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
        target.drawBackground = Utils.findRequiredViewAsType(source, R.id.draw_background, "field 'drawBackground'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotelMerchantHomeDrawViewHolder target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.button = null;
        target.drawBackground = null;
    }
}
