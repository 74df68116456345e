/*
 * Binds the fragment's empty view, recycler, progress bar, scroll-to-top button and sort button
 * from its layout, and sends sort-button clicks to onSort. Every lookup is required, so a missing
 * view or a wrong type makes construction fail. unbind sets all five fields to null and removes
 * the click listener. It can run only once; a second call throws IllegalStateException.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljmerchanthomelibrary.R;

public class BaseFranchiseeWorkListFragment_ViewBinding implements Unbinder {
  private BaseFranchiseeWorkListFragment target;

  /**
   * Keeps the sort button so unbind can remove its click listener after the fragment's field has
   * been cleared.
   */
  private View view2131427662;

  @UiThread
  public BaseFranchiseeWorkListFragment_ViewBinding(final BaseFranchiseeWorkListFragment target,
      View source) {
    this.target = target;

    View view;
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", PullToRefreshVerticalRecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.btnScrollTop = Utils.findRequiredViewAsType(source, R.id.btn_scroll_top, "field 'btnScrollTop'", ImageButton.class);
    // One lookup serves both the btnSort field and the click handler.
    view = Utils.findRequiredView(source, R.id.btn_sort, "field 'btnSort' and method 'onSort'");
    target.btnSort = Utils.castView(view, R.id.btn_sort, "field 'btnSort'", ImageButton.class);
    view2131427662 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling onSort.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSort();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFranchiseeWorkListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.recyclerView = null;
    target.progressBar = null;
    target.btnScrollTop = null;
    target.btnSort = null;

    // Removing the listener means the button no longer holds a reference to the fragment through
    // it.
    view2131427662.setOnClickListener(null);
    view2131427662 = null;
  }
}
