/*
 * Looks up the status text view in the holder's item view and stores it on the holder, and unbind
 * later clears that field again.
 */
package com.dratenia.hljtrendylibrary.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljtrendylibrary.R;

/**
 * Binds the status text onto the holder; unbind clears it and may run only once.
 */
public class TrendyGiftOrderDetailStatusViewHolder_ViewBinding implements Unbinder {
    private TrendyGiftOrderDetailStatusViewHolder target;

    @UiThread
    public TrendyGiftOrderDetailStatusViewHolder_ViewBinding(TrendyGiftOrderDetailStatusViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the item layout has no view with this id or that view
        // is not a TextView, and the quoted description goes into the error message.
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TrendyGiftOrderDetailStatusViewHolder target = this.target;
        // The binding is nulled before the field is cleared, so a second unbind throws here
        // instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvStatus = null;
    }
}
