/*
 * Wires ChatCustomerGiftViewHolder's four TextViews and routes taps on the expand and claim views
 * to onClickExpand and onClickAppointment. unbind reverses this in one pass, and it may run only
 * once.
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

public class ChatCustomerGiftViewHolder_ViewBinding implements Unbinder {
    private ChatCustomerGiftViewHolder target;

    /**
     * These two fields hold the clickable views so unbind can detach their listeners.
     */
    private View view7f0b0547;
    private View view7f0b0507;

    @UiThread
    public ChatCustomerGiftViewHolder_ViewBinding(ChatCustomerGiftViewHolder target, View source) {
        this.target = target;

        View view;
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        // One lookup serves both the field and the click listener. castView checks the type after
        // findRequiredView confirms the view exists.
        view = Utils.findRequiredView(source, R.id.tv_expand, "field 'tvExpand' and method 'onClickExpand'");
        target.tvExpand = Utils.castView(view, R.id.tv_expand, "field 'tvExpand'", TextView.class);
        view7f0b0547 = view;
        // The debouncing listener swallows a tap made while another is being handled, which avoids
        // a double toggle of the expand state.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickExpand();
            }
        });
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_appointment, "field 'tvAppointment' and method 'onClickAppointment'");
        target.tvAppointment = Utils.castView(view, R.id.tv_appointment, "field 'tvAppointment'", TextView.class);
        view7f0b0507 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAppointment();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatCustomerGiftViewHolder target = this.target;
        // Calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;
        target.tvExpand = null;
        target.tvPhone = null;
        target.tvAppointment = null;

        view7f0b0547.setOnClickListener(null);
        view7f0b0547 = null;
        view7f0b0507.setOnClickListener(null);
        view7f0b0507 = null;
    }
}
