/*
 * Copies the views of a BaseShopDecorationFragment's inflated layout into the fragment's fields
 * and routes clicks on the link text to the fragment's onClickUltimateLink. The constructor must
 * run on the UI thread before the fragment touches any bound field. unbind reverses the work: it
 * nulls every field and detaches the click listener. A second unbind fails.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.views.widget.base.ShopDecorationToolbar;

public class BaseShopDecorationFragment_ViewBinding implements Unbinder {
    private BaseShopDecorationFragment target;

    /**
     * Keeps the clicked view so unbind can remove its listener after the fragment's field has been
     * cleared.
     */
    private View view7f1106d6;

    @UiThread
    public BaseShopDecorationFragment_ViewBinding(final BaseShopDecorationFragment target, View
            source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'",
                ShopDecorationToolbar.class);
        target.tvUltimateHintCount = Utils.findRequiredViewAsType(source, R.id
                .tv_ultimate_hint_count, "field 'tvUltimateHintCount'", TextView.class);
        target.llUltimateHint = Utils.findRequiredViewAsType(source, R.id.ll_ultimate_hint,
                "field 'llUltimateHint'", LinearLayout.class);
        target.rvMerchantInfo = Utils.findRequiredViewAsType(source, R.id.rv_merchant_info,
                "field 'rvMerchantInfo'", PullToRefreshVerticalRecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view,
                "field 'emptyView'", HljEmptyView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar,
                "field 'progressBar'", ProgressBar.class);
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field " +
                "'rlContent'", RelativeLayout.class);
        // One lookup serves both the field and the click handler, so the failure message names
        // both if the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.tv_ultimate_link,
                "field 'tvUltimateLink' and method 'onClickUltimateLink'");
        target.tvUltimateLink = Utils.castView(view, R.id.tv_ultimate_link, "field " +
                "'tvUltimateLink'", TextView.class);
        view7f1106d6 = view;
        // ButterKnife's debouncing listener ignores a second click that arrives before the first
        // has been handled, so a quick double tap calls onClickUltimateLink once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickUltimateLink();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseShopDecorationFragment target = this.target;
        // A null target means unbind already ran, so a repeated call throws instead of silently
        // passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvUltimateHintCount = null;
        target.llUltimateHint = null;
        target.rvMerchantInfo = null;
        target.emptyView = null;
        target.progressBar = null;
        target.rlContent = null;
        target.tvUltimateLink = null;

        // Dropping the listener releases the anonymous class, which still holds the fragment
        // through its captured target.
        view7f1106d6.setOnClickListener(null);
        view7f1106d6 = null;
    }
}
