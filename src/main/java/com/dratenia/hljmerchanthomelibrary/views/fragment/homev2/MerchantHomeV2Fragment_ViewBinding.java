/*
 * Puts eight views of the merchant home fragment into its fields on construction and takes them
 * out in unbind(). These are the refresh layout, app bar, info list, header, chat bubble, toolbar,
 * tab bar and progress bar. Construction must come first, and unbind() may run once, with the
 * stored target tracking which of the two states the binding is in.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment.homev2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.views.widget.RefreshLayout;
import com.dratenia.hljmerchanthomelibrary.views.widget.base.MerchantHomeEastChatBubbleView;
import com.dratenia.hljmerchanthomelibrary.views.widget.homev2.MerchantHomeV2HeaderView;
import com.dratenia.hljmerchanthomelibrary.views.widget.homev2.MerchantHomeV2TabBar;
import com.google.android.material.appbar.AppBarLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the MerchantHomeV2Fragment fields to views found under source (the fragment's @BindView
 * fields, in the form the other _ViewBinding classes of the tree have); unbind() clears them.
 */
public class MerchantHomeV2Fragment_ViewBinding implements Unbinder {
  /**
   * Set only by the constructor and cleared by unbind(). Its null state is what the unbind() guard
   * checks.
   */
  private MerchantHomeV2Fragment target;

  /**
   * Every lookup is required and runs in order. A layout missing one of the eight ids, or holding
   * another class at it, stops here with the earlier fields already set.
   */
  @UiThread
  public MerchantHomeV2Fragment_ViewBinding(MerchantHomeV2Fragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.rvMerchantInfo = Utils.findRequiredViewAsType(source, R.id.rv_merchant_info, "field 'rvMerchantInfo'", RecyclerView.class);
    // rv_header is checked against MerchantHomeV2HeaderView, so the layout must use that class at
    // this id.
    target.rvHeader = Utils.findRequiredViewAsType(source, R.id.rv_header, "field 'rvHeader'", MerchantHomeV2HeaderView.class);
    target.easyChatBubbleView = Utils.findRequiredViewAsType(source, R.id.easy_chat_bubble_view, "field 'easyChatBubbleView'", MerchantHomeEastChatBubbleView.class);
    // The field is the AndroidX appcompat Toolbar, so a framework android.widget.Toolbar at this
    // id fails the type check.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabBar = Utils.findRequiredViewAsType(source, R.id.tab_bar, "field 'tabBar'", MerchantHomeV2TabBar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantHomeV2Fragment target = this.target;
    // A repeated unbind() throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means even a partly failing clear below cannot be run twice.
    this.target = null;

    target.refreshLayout = null;
    target.appBar = null;
    target.rvMerchantInfo = null;
    target.rvHeader = null;
    target.easyChatBubbleView = null;
    target.toolbar = null;
    target.tabBar = null;
    target.progressBar = null;
  }
}
