/*
 * Wires ChatCustomerExchangeResultSuccessViewHolder to its layout by assigning its three TextView
 * fields and routing taps on the copy view to onCopy. unbind clears those fields and detaches the
 * listener, and it may run only once per binding.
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

public class ChatCustomerExchangeResultSuccessViewHolder_ViewBinding implements Unbinder {
    private ChatCustomerExchangeResultSuccessViewHolder target;

    /**
     * Keeps the copy view so unbind can remove its click listener after the holder's fields are
     * cleared.
     */
    private View view7f0b0531;

    @UiThread
    public ChatCustomerExchangeResultSuccessViewHolder_ViewBinding(ChatCustomerExchangeResultSuccessViewHolder target,
            View source) {
        this.target = target;

        View view;
        // The required lookups throw if the layout lacks the id or the view has the wrong type, so
        // layout and field names must stay in step.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
        target.tvContactHint = Utils.findRequiredViewAsType(source,
                R.id.tv_contact_hint,
                "field 'tvContactHint'",
                TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onCopy'");
        view7f0b0531 = view;
        // DebouncingOnClickListener drops a tap that arrives while an earlier tap is still being
        // handled, so one quick double tap copies once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCopy();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatCustomerExchangeResultSuccessViewHolder target = this.target;
        // A second unbind throws rather than running silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvContact = null;
        target.tvContactHint = null;

        view7f0b0531.setOnClickListener(null);
        view7f0b0531 = null;
    }
}
