/*
 * Wires a shipping-address view holder's views to its fields and sends clicks on the empty-address
 * text to the holder's onSelectShippingAddress. The constructor looks up each required view in
 * source and assigns it to the target's fields. It also keeps the clickable view, so unbind can
 * detach its listener. unbind then clears every field; it must run only once, because the first
 * call sets target to null and a second call throws.
 */
package com.dratenia.hljtrendylibrary.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljtrendylibrary.R;

public class TrendyGiftOrderDetailShippingAddressViewHolder_ViewBinding implements Unbinder {
    private TrendyGiftOrderDetailShippingAddressViewHolder target;

    /**
     * Held apart from target.tvEmpty so unbind can still reach the view to remove its click
     * listener after the target's field is nulled.
     */
    private View tvEmptyView;

    @UiThread
    public TrendyGiftOrderDetailShippingAddressViewHolder_ViewBinding(final TrendyGiftOrderDetailShippingAddressViewHolder target, View source) {
        this.target = target;

        target.tvBuyerName = Utils.findRequiredViewAsType(source, R.id.tv_buyer_name, "field 'tvBuyerName'", TextView.class);
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.clInfo = Utils.findRequiredViewAsType(source, R.id.cl_info, "field 'clInfo'", ConstraintLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty' and method 'onSelectShippingAddress'");
        target.tvEmpty = Utils.castView(view, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        tvEmptyView = view;
        // DebouncingOnClickListener swallows rapid repeat taps, so a burst of clicks does not call
        // onSelectShippingAddress several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectShippingAddress();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TrendyGiftOrderDetailShippingAddressViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBuyerName = null;
        target.tvMobile = null;
        target.tvAddress = null;
        target.clInfo = null;
        target.tvEmpty = null;

        // The listener is removed before the reference is dropped, so the view stops holding the
        // anonymous listener, which in turn refers to target.
        tvEmptyView.setOnClickListener(null);
        tvEmptyView = null;
    }
}
