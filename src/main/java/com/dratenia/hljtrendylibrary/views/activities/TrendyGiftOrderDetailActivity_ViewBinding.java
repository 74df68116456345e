/*
 * Attaches TrendyGiftOrderDetailActivity to its layout. The constructor finds the toolbar, empty
 * view, pull-to-refresh list and progress bar by id and stores them in the activity's fields. It
 * then makes the back and contact-support views call onBackPressed and onContactSupport. unbind
 * reverses all of this and may be called only once.
 */
package com.dratenia.hljtrendylibrary.views.activities;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljtrendylibrary.R;

public class TrendyGiftOrderDetailActivity_ViewBinding implements Unbinder {
  private TrendyGiftOrderDetailActivity target;

  /**
   * References to the two clickable views, held so that unbind can remove their listeners.
   */
  private View view7f0b02c6;
  private View view7f0b02cd;

  @UiThread
  public TrendyGiftOrderDetailActivity_ViewBinding(final TrendyGiftOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.clToolbar = Utils.findRequiredViewAsType(source, R.id.cl_toolbar, "field 'clToolbar'", ConstraintLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
    // Throws if recycler_view is absent or is not a PullToRefreshVerticalRecyclerView, so a layout
    // mismatch shows up at bind time rather than later.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", PullToRefreshVerticalRecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackPressed'");
    view7f0b02c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_contact_support, "method 'onContactSupport'");
    view7f0b02cd = view;
    // Debounced, so rapid repeat taps reach onContactSupport once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactSupport();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrendyGiftOrderDetailActivity target = this.target;
    // Guards against a second unbind, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clToolbar = null;
    target.emptyView = null;
    // After this the activity's bound fields are null, so code that runs later must not touch
    // them.
    target.recyclerView = null;
    target.progressBar = null;

    view7f0b02c6.setOnClickListener(null);
    view7f0b02c6 = null;
    view7f0b02cd.setOnClickListener(null);
    view7f0b02cd = null;
  }
}
