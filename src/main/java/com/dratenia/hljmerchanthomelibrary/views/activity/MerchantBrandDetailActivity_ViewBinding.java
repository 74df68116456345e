/*
 * Connects the brand detail activity to its layout. The constructor looks up nine views under the
 * given source view and stores them in the activity's fields. It also attaches click handlers to
 * the back button, the merchant row and the chat text. unbind later clears all of this and may run
 * only once.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljmerchanthomelibrary.R;

public class MerchantBrandDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets it to null, which also marks the binding as
   * cleared.
   */
  private MerchantBrandDetailActivity target;

  /**
   * The clickable views are kept in their own fields only so that unbind can remove their
   * listeners.
   */
  private View view7f0b00ff;

  private View view7f0b0667;

  private View view7f0b0a5b;

  @UiThread
  public MerchantBrandDetailActivity_ViewBinding(final MerchantBrandDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source or the view has another type,
    // so a layout mismatch shows up here rather than as a later null field.
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    view7f0b00ff = view;
    // Clicks go through a debouncing listener, so rapid repeated taps do not all reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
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
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantBrandDetailActivity target = this.target;
    // A second call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding.
    target.appbar = null;
    target.btnBack = null;
    target.tvSubTitle = null;
    target.tvToolbarTitle = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.progressBar = null;
    target.llMerchant = null;
    target.tvChat = null;

    // Removing each listener drops that view's reference to the anonymous listener, which in turn
    // holds the activity.
    view7f0b00ff.setOnClickListener(null);
    view7f0b00ff = null;
    view7f0b0667.setOnClickListener(null);
    view7f0b0667 = null;
    view7f0b0a5b.setOnClickListener(null);
    view7f0b0a5b = null;
  }
}
