/*
 * Ties eight fields of TopWeddingMerchantDetailFragment to views found under the fragment's root.
 * These are the coordinator, navigation bar, merchant info list, header, progress bar, refresh
 * layout, app bar and toolbar. Because every lookup is required, the constructor can only succeed
 * on a root whose layout holds all eight ids. unbind() is its counterpart and nulls the same
 * fields.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment.highend;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.views.widget.RefreshLayout;
import com.dratenia.hljmerchanthomelibrary.views.widget.topwedding.TopWeddingMerchantDetailNavigationBar;
import com.dratenia.hljmerchanthomelibrary.views.widget.topwedding.TopWeddingMerchantDetailToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.dratenia.hljmerchanthomelibrary.R;

/**
 * Binds the views of a TopWeddingMerchantDetailFragment layout to its fields; unbind() clears them once.
 */
public class TopWeddingMerchantDetailFragment_ViewBinding implements Unbinder {
    /**
     * The fragment is held only between construction and unbind(). Null afterwards marks this
     * binding as spent.
     */
    private TopWeddingMerchantDetailFragment target;

    /**
     * Lookups run one by one. A missing id or a view of another class stops construction at that
     * line, leaving the fields before it already set.
     */
    @UiThread
    public TopWeddingMerchantDetailFragment_ViewBinding(TopWeddingMerchantDetailFragment target, View source) {
        this.target = target;

        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'",
                CoordinatorLayout.class);
        // The layout must place this exact custom navigation bar class at navigation_bar for the
        // type check to pass.
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'",
                TopWeddingMerchantDetailNavigationBar.class);
        target.rvMerchantInfo = Utils.findRequiredViewAsType(source, R.id.rv_merchant_info, "field 'rvMerchantInfo'",
                RecyclerView.class);
        target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'",
                RelativeLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'",
                ProgressBar.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'",
                RefreshLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'",
                AppBarLayout.class);
        // toolbar is typed as the custom TopWeddingMerchantDetailToolbar, so a plain Toolbar at
        // this id fails the check.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'",
                TopWeddingMerchantDetailToolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopWeddingMerchantDetailFragment target = this.target;
        // A second unbind() finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, which is what makes the guard above catch a
        // repeated call.
        this.target = null;

        // Fields are cleared in the order they were bound. Once this finishes, the fragment no
        // longer refers to any of the eight views.
        target.coordinatorLayout = null;
        target.navigationBar = null;
        target.rvMerchantInfo = null;
        target.rlHeader = null;
        target.progressBar = null;
        target.refreshLayout = null;
        target.appBarLayout = null;
        target.toolbar = null;
    }
}
