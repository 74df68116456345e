/*
 * Binds the fragment's annotated fields and click handlers to the views of its inflated layout.
 * The constructor looks up each required view by id and assigns it to the fragment, then wires the
 * sort and filter buttons to onSort and onFilter. ButterKnife.bind creates it in onCreateView, and
 * the fragment calls unbind from onDestroyView.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment.jewelry;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonviewlibrary.dialog.WeddingRingFilterDialog;
import com.dratenia.hljcommonviewlibrary.widgets.CommonSelectSortView;
import com.dratenia.hljmerchanthomelibrary.R;

public class JewelryMerchantWorksContentFragment_ViewBinding implements Unbinder {
  private JewelryMerchantWorksContentFragment target;

  /**
   * These two references are kept so unbind can remove the click listeners it set.
   */
  private View viewFlSort;

  private View viewFlFilter;

  @UiThread
  public JewelryMerchantWorksContentFragment_ViewBinding(
      final JewelryMerchantWorksContentFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when a view is missing or has the wrong type, and the
    // description string names the field in that error.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", PullToRefreshVerticalRecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.flSelectSort = Utils.findRequiredViewAsType(source, R.id.fl_select_sort, "field 'flSelectSort'", CommonSelectSortView.class);
    target.flSelectFilter = Utils.findRequiredViewAsType(source, R.id.fl_select_filter, "field 'flSelectFilter'", WeddingRingFilterDialog.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_sort, "field 'flSort' and method 'onSort'");
    target.flSort = Utils.castView(view, R.id.fl_sort, "field 'flSort'", FrameLayout.class);
    viewFlSort = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so rapid taps do
    // not toggle the menu twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSort();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_filter, "field 'flFilter' and method 'onFilter'");
    target.flFilter = Utils.castView(view, R.id.fl_filter, "field 'flFilter'", FrameLayout.class);
    viewFlFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFilter();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JewelryMerchantWorksContentFragment target = this.target;
    // Calling unbind a second time throws, so it must run exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.recyclerView = null;
    target.progressBar = null;
    target.flSelectSort = null;
    target.flSelectFilter = null;
    target.tvSort = null;
    target.flSort = null;
    target.flFilter = null;

    // Removing the listeners drops the views' references to the fragment once its fields are
    // cleared.
    viewFlSort.setOnClickListener(null);
    viewFlSort = null;
    viewFlFilter.setOnClickListener(null);
    viewFlFilter = null;
  }
}
