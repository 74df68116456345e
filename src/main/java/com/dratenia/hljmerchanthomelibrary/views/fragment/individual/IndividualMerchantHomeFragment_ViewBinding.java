/*
 * Fills nine view fields of IndividualMerchantHomeFragment from a given root through ButterKnife's
 * Utils. Each id is looked up under source and checked against the field's type, and a missing or
 * mistyped view throws at once, with the quoted field name in the message. After unbind() every
 * one of those fields holds null, so the fragment must not touch them once its views are gone.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment.individual;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.views.widget.RefreshLayout;
import com.dratenia.hljmerchanthomelibrary.views.widget.base.MerchantHomeEastChatBubbleView;
import com.dratenia.hljmerchanthomelibrary.views.widget.base.MerchantHomeNavigationBar;
import com.dratenia.hljmerchanthomelibrary.views.widget.individual.IndividualMerchantTabBar;
import com.dratenia.hljmerchanthomelibrary.views.widget.individual.IndividualMerchantToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.dratenia.hljmerchanthomelibrary.R;

/**
 * Binds the views of an IndividualMerchantHomeFragment layout to its fields; unbind() clears them once.
 */
public class IndividualMerchantHomeFragment_ViewBinding implements Unbinder {
    private IndividualMerchantHomeFragment target;

    /**
     * The annotation marks this for the main thread; source is the inflated root whose subtree
     * must hold every id below.
     */
    @UiThread
    public IndividualMerchantHomeFragment_ViewBinding(IndividualMerchantHomeFragment target, View source) {
        this.target = target;

        // Layout ids and field names differ (navigation_bar fills navigationBar); the quoted
        // string only serves the error message when the lookup fails.
        target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'",
                AppBarLayout.class);
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'",
                MerchantHomeNavigationBar.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'",
                RefreshLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'",
                IndividualMerchantToolbar.class);
        target.tabBar = Utils.findRequiredViewAsType(source, R.id.tab_bar, "field 'tabBar'",
                IndividualMerchantTabBar.class);
        target.easyChatBubbleView = Utils.findRequiredViewAsType(source, R.id.easy_chat_bubble_view, "field 'easyChatBubbleView'",
                MerchantHomeEastChatBubbleView.class);
        target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'",
                RelativeLayout.class);
        target.rvMerchantInfo = Utils.findRequiredViewAsType(source, R.id.rv_merchant_info, "field 'rvMerchantInfo'",
                RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'",
                ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IndividualMerchantHomeFragment target = this.target;
        // A second unbind() reaches this point with target already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the reference before the fields are cleared is what lets the check above catch
        // a repeated call.
        this.target = null;

        // Nulling each field lets the fragment release the view tree it no longer shows; code that
        // reads these fields afterwards sees null.
        target.appBar = null;
        target.navigationBar = null;
        target.refreshLayout = null;
        target.toolbar = null;
        target.tabBar = null;
        target.easyChatBubbleView = null;
        target.rlHeader = null;
        target.rvMerchantInfo = null;
        target.progressBar = null;
    }
}
