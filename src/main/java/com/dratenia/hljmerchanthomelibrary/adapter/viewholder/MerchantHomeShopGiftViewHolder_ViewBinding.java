/*
 * Looks up the three views of the gift row by id, stores them in the holder's fields, and clears
 * them again on unbind.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class MerchantHomeShopGiftViewHolder_ViewBinding implements Unbinder {
    private MerchantHomeShopGiftViewHolder target;

    @UiThread
    public MerchantHomeShopGiftViewHolder_ViewBinding(MerchantHomeShopGiftViewHolder target, View source) {
        this.target = target;

        // Each lookup is required, so a layout missing one of these ids fails here with a message
        // naming the field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvReceiveStatus = Utils.findRequiredViewAsType(source, R.id.tv_receive_status, "field 'tvReceiveStatus'", TextView.class);
        target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MerchantHomeShopGiftViewHolder target = this.target;
        // Unbinding twice throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvReceiveStatus = null;
        target.bottomLine = null;
    }
}
