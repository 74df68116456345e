/*
 * Connects the brand list activity to its layout. The constructor finds eleven views under source
 * and stores them in the activity's fields. It routes clicks on the back button, merchant row and
 * chat text to their handler methods, and keeps each clickable view in its own field so unbind can
 * remove its listener. unbind clears every field and may be called only once.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljmerchanthomelibrary.R;

public class MerchantBrandListActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets it to null, which also marks the binding as
   * cleared.
   */
  private MerchantBrandListActivity target;

  /**
   * Each of these three fields holds one clickable view, kept only so that unbind can detach its
   * listener.
   */
  private View view7f0b00ff;

  private View view7f0b0667;

  private View view7f0b0a5b;

  @UiThread
  public MerchantBrandListActivity_ViewBinding(final MerchantBrandListActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing under source or the view has a different
    // type, so a layout mismatch fails at bind time.
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onBtnBackClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    view7f0b00ff = view;
    // The debouncing listener keeps rapid repeated taps from all reaching onBtnBackClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnBackClicked();
      }
    });
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    // The pull-to-refresh wrapper is bound, not a bare RecyclerView. The activity reaches the list
    // through getRefreshableView.
    target.ptrRecyclerView = Utils.findRequiredViewAsType(source, R.id.ptr_recycler_view, "field 'ptrRecyclerView'", PullToRefreshVerticalRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.ll_merchant, "field 'llMerchant' and method 'onLlMerchantClicked'");
    target.llMerchant = Utils.castView(view, R.id.ll_merchant, "field 'llMerchant'", LinearLayout.class);
    view7f0b0667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlMerchantClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chat, "field 'tvChat' and method 'onTvChatClicked'");
    target.tvChat = Utils.castView(view, R.id.tv_chat, "field 'tvChat'", TextView.class);
    view7f0b0a5b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvChatClicked();
      }
    });
    // ivBottom and ivTop have no click handler, so no extra view field is kept for them.
    target.ivBottom = Utils.findRequiredViewAsType(source, R.id.iv_bottom, "field 'ivBottom'", ImageView.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantBrandListActivity target = this.target;
    // A second call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding.
    target.appbar = null;
    target.btnBack = null;
    target.tvSubTitle = null;
    target.tvToolbarTitle = null;
    target.ptrRecyclerView = null;
    target.emptyView = null;
    target.progressBar = null;
    target.llMerchant = null;
    target.tvChat = null;
    target.ivBottom = null;
    target.ivTop = null;

    // Removing each listener drops that view's reference to the anonymous listener, which holds
    // the activity.
    view7f0b00ff.setOnClickListener(null);
    view7f0b00ff = null;
    view7f0b0667.setOnClickListener(null);
    view7f0b0667 = null;
    view7f0b0a5b.setOnClickListener(null);
    view7f0b0a5b = null;
  }
}
