/*
 * Connects the ChatMerchantGetGiftViewHolder fields to views in the item layout and routes clicks
 * on the expand and call views to its onClickExpand and onClickCall. The constructor does all the
 * lookups and listener setup. unbind later clears the fields and listeners and may be called only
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

public class ChatMerchantGetGiftViewHolder_ViewBinding implements Unbinder {
    private ChatMerchantGetGiftViewHolder target;

    /**
     * These keep the two clicked views so unbind can remove their listeners after the holder's
     * fields are cleared.
     */
    private View view2131428679;
    private View view2131428633;

    @UiThread
    public ChatMerchantGetGiftViewHolder_ViewBinding(final ChatMerchantGetGiftViewHolder target, View source) {
        this.target = target;

        View view;
        // A required lookup fails right here if the view is missing or has the wrong type, rather
        // than failing later in the holder.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        // One lookup serves both the tvExpand field and its click handler.
        view = Utils.findRequiredView(source, R.id.tv_expand, "field 'tvExpand' and method 'onClickExpand'");
        target.tvExpand = Utils.castView(view, R.id.tv_expand, "field 'tvExpand'", TextView.class);
        view2131428679 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickExpand();
            }
        });
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        // The call view gets a click handler but no field in the holder.
        view = Utils.findRequiredView(source, R.id.tv_call, "method 'onClickCall'");
        view2131428633 = view;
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
        ChatMerchantGetGiftViewHolder target = this.target;
        // A second unbind throws, because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;
        target.tvExpand = null;
        target.tvPhone = null;

        // Removing the listeners stops their anonymous classes from keeping the holder reachable
        // through the views.
        view2131428679.setOnClickListener(null);
        view2131428679 = null;
        view2131428633.setOnClickListener(null);
        view2131428633 = null;
    }
}
