/*
 * Connects the merchant privilege holder to its layout by finding its three text views. Taps on
 * the expand toggle go to onClickExpand and taps on the call button go to onClickCall. The two
 * clickable views are retained so unbind can remove their listeners and clear all references; a
 * second unbind throws.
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

public class ChatMerchantPrivilegeViewHolder_ViewBinding implements Unbinder {
    private ChatMerchantPrivilegeViewHolder target;

    private View view2131428512;
    private View view2131428465;

    @UiThread
    public ChatMerchantPrivilegeViewHolder_ViewBinding(
            final ChatMerchantPrivilegeViewHolder target,
            View source) {
        this.target = target;

        View view;
        target.tvContent = Utils.findRequiredViewAsType(source,
                R.id.tv_content,
                "field 'tvContent'",
                TextView.class);
        // A missing id fails here with a message naming both the field and the click method.
        view = Utils.findRequiredView(source, R.id.tv_expand, "field 'tvExpand' and method 'onClickExpand'");
        target.tvExpand = Utils.castView(view, R.id.tv_expand, "field 'tvExpand'", TextView.class);
        view2131428512 = view;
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
        // The call button has no field in the holder. It is looked up only to attach the
        // onClickCall handler and is kept so unbind can detach it.
        view = Utils.findRequiredView(source, R.id.tv_call, "method 'onClickCall'");
        view2131428465 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCall();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatMerchantPrivilegeViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before clearing fields is what makes a repeated unbind hit the exception
        // above.
        this.target = null;

        target.tvContent = null;
        target.tvExpand = null;
        target.tvPhone = null;

        view2131428512.setOnClickListener(null);
        view2131428512 = null;
        view2131428465.setOnClickListener(null);
        view2131428465 = null;
    }
}
