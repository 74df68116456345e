/*
 * Binds ChatMerchantExchangeResultSuccessViewHolder's contact and hint TextViews and sends taps on
 * the save view to onSaveCustomerInfo. unbind clears the fields and the listener, and it may run
 * only once.
 */
package com.dratenia.hljchatlibrary.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljchatlibrary.R;

public class ChatMerchantExchangeResultSuccessViewHolder_ViewBinding implements Unbinder {
    private ChatMerchantExchangeResultSuccessViewHolder target;

    /**
     * Holds the save view so unbind can remove its listener; the holder has no field for it.
     */
    private View view7f0b05ba;

    @UiThread
    public ChatMerchantExchangeResultSuccessViewHolder_ViewBinding(
            final ChatMerchantExchangeResultSuccessViewHolder target, View source) {
        this.target = target;

        View view;
        target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
        target.tvContactHint = Utils.findRequiredViewAsType(source, R.id.tv_contact_hint, "field 'tvContactHint'", TextView.class);
        // Only the listener is bound here, and the lookup still throws if the layout lacks
        // tv_save_customer_info.
        view = Utils.findRequiredView(source, R.id.tv_save_customer_info, "method 'onSaveCustomerInfo'");
        view7f0b05ba = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaveCustomerInfo();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatMerchantExchangeResultSuccessViewHolder target = this.target;
        // Unbinding twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContact = null;
        target.tvContactHint = null;

        view7f0b05ba.setOnClickListener(null);
        view7f0b05ba = null;
    }
}
