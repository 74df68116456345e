/*
 * Wires the customer privilege holder to its layout by looking up each view into the holder's
 * fields. Taps on the expand toggle and the claim button are routed to onClickExpand and
 * onClickAppointment. The two clickable views are kept so that unbind can detach their listeners
 * and drop every reference, after which this binding cannot be used again.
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

public class ChatCustomerPrivilegeViewHolder_ViewBinding implements Unbinder {
    private ChatCustomerPrivilegeViewHolder target;

    private View view2131428512;
    private View view2131428447;

    @UiThread
    public ChatCustomerPrivilegeViewHolder_ViewBinding(
            final ChatCustomerPrivilegeViewHolder target,
            View source) {
        this.target = target;

        View view;
        // Each required lookup fails with a message naming the field when the layout lacks the id,
        // so a layout mismatch shows up at bind time.
        target.tvContent = Utils.findRequiredViewAsType(source,
                R.id.tv_content,
                "field 'tvContent'",
                TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_expand, "field 'tvExpand' and method 'onClickExpand'");
        target.tvExpand = Utils.castView(view, R.id.tv_expand, "field 'tvExpand'", TextView.class);
        view2131428512 = view;
        // The debouncing listener makes taps in quick succession run onClickExpand once rather
        // than repeatedly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickExpand();
            }
        });
        target.tvPhone = Utils.findRequiredViewAsType(source,
                R.id.tv_phone,
                "field 'tvPhone'",
                TextView.class);
        view = Utils.findRequiredView(source,
                R.id.tv_appointment,
                "field 'tvAppointment' and method 'onClickAppointment'");
        target.tvAppointment = Utils.castView(view,
                R.id.tv_appointment,
                "field 'tvAppointment'",
                TextView.class);
        view2131428447 = view;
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
        // Clearing target first makes a second unbind throw instead of silently nulling fields
        // again.
        ChatCustomerPrivilegeViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvContent = null;
        target.tvExpand = null;
        target.tvPhone = null;
        target.tvAppointment = null;

        // Removing the click listeners stops the views from calling back into the released holder.
        view2131428512.setOnClickListener(null);
        view2131428512 = null;
        view2131428447.setOnClickListener(null);
        view2131428447 = null;
    }
}
