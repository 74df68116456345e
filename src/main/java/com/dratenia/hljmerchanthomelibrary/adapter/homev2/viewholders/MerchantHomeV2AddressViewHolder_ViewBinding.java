/*
 * Connects a MerchantHomeV2AddressViewHolder to its inflated item view. The constructor finds the
 * address text, call button, bottom line and comment button, stores them in the holder's fields,
 * and attaches debounced click listeners that call onCall and onComment. unbind reverses all of
 * this exactly once.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.homev2.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.widgets.DrawableTextView;
import com.dratenia.hljmerchanthomelibrary.R;

public class MerchantHomeV2AddressViewHolder_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a non-null value means the bindings are still live.
     */
    private MerchantHomeV2AddressViewHolder target;

    /**
     * The clicked views are kept here so that unbind can detach their listeners after the holder's
     * fields are nulled.
     */
    private View tvCallView;
    private View tvCommentView;

    @UiThread
    public MerchantHomeV2AddressViewHolder_ViewBinding(
            final MerchantHomeV2AddressViewHolder target, View source) {
        this.target = target;

        View view;
        target.tvAddress = Utils.findRequiredViewAsType(
                source,
                R.id.tv_address,
                "field 'tvAddress'",
                TextView.class);
        // A single lookup serves both the tvCall field and the onCall handler, so the description
        // names both in case the required view is missing.
        view = Utils.findRequiredView(source, R.id.tv_call, "field 'tvCall' and method 'onCall'");
        target.tvCall = Utils.castView(view, R.id.tv_call, "field 'tvCall'", DrawableTextView.class);
        tvCallView = view;
        // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
        // handled, so a double tap does not start two calls.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCall();
            }
        });
        target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
        // tv_comment has no field in the holder; it is looked up only to attach the onComment
        // click.
        view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onComment'");
        tvCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onComment();
            }
        });
    }

    /**
     * Clears the holder's fields and removes both click listeners, so the views no longer hold a
     * reference to the holder.
     */
    @Override
    @CallSuper
    public void unbind() {
        MerchantHomeV2AddressViewHolder target = this.target;
        // A second unbind call throws instead of silently doing nothing, because target is nulled
        // on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvAddress = null;
        target.tvCall = null;
        target.bottomLine = null;

        tvCallView.setOnClickListener(null);
        tvCallView = null;
        tvCommentView.setOnClickListener(null);
        tvCommentView = null;
    }
}
