/*
 * Binds the case bottom bar's three views to the fields of HotelMerchantCaseBottomViewHolder and
 * routes clicks on the share button and collect area to its onShare and onCollect methods. Each
 * lookup throws with the field or method name if the view is missing. unbind clears the fields and
 * detaches both listeners.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljmerchanthomelibrary.R;

public class HotelMerchantCaseBottomViewHolder_ViewBinding implements Unbinder {
    private HotelMerchantCaseBottomViewHolder target;

    /**
     * Kept so unbind can remove the click listeners set on these views.
     */
    private View btnShareView;
    private View collectLayoutView;

    @UiThread
    public HotelMerchantCaseBottomViewHolder_ViewBinding(
            final HotelMerchantCaseBottomViewHolder target, View source) {
        this.target = target;

        target.marksLayout = Utils.findRequiredViewAsType(source,
                R.id.marks_layout,
                "field 'marksLayout'",
                FlowLayout.class);
        target.ivCollect = Utils.findRequiredViewAsType(source,
                R.id.iv_collect,
                "field 'ivCollect'",
                ImageView.class);
        target.tvCollect = Utils.findRequiredViewAsType(source,
                R.id.tv_collect,
                "field 'tvCollect'",
                TextView.class);
        btnShareView = Utils.findRequiredView(source, R.id.btn_share, "method 'onShare'");
        // DebouncingOnClickListener drops clicks that arrive before the main thread runs its next
        // post, so a fast double tap calls onShare once.
        btnShareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShare(p0);
            }
        });
        collectLayoutView = Utils.findRequiredView(source,
                R.id.collect_layout,
                "method 'onCollect'");
        collectLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCollect(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        HotelMerchantCaseBottomViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.marksLayout = null;
        target.ivCollect = null;
        target.tvCollect = null;

        // The listeners capture the target holder; removing them stops the views from keeping it
        // reachable.
        btnShareView.setOnClickListener(null);
        btnShareView = null;
        collectLayoutView.setOnClickListener(null);
        collectLayoutView = null;
    }
}
