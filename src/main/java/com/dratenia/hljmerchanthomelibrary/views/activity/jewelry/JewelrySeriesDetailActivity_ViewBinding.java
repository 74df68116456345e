/*
 * Connects the eleven view fields of JewelrySeriesDetailActivity to views found under the source
 * root, and clears them in unbind(). These fields cover the list, the empty and loading states,
 * the app bar, the toolbar parts and the header. The constructor keeps the activity as target, and
 * unbind() drops that reference before nulling the fields, so the pair runs once per binding.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.jewelry;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljmerchanthomelibrary.R;
import com.google.android.material.appbar.AppBarLayout;

public class JewelrySeriesDetailActivity_ViewBinding implements Unbinder {
  private JewelrySeriesDetailActivity target;

  @UiThread
  public JewelrySeriesDetailActivity_ViewBinding(final JewelrySeriesDetailActivity target, View source) {
    this.target = target;

    // pull_refresh_list is bound here as a plain RecyclerView. A view of an unrelated type at that
    // id makes the lookup fail.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_list, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.flToolbarShadow = Utils.findRequiredViewAsType(source, R.id.fl_toolbar_shadow, "field 'flToolbarShadow'", FrameLayout.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    // viewToolbarLine is looked up without a type, so any View at view_toolbar_line fits; only its
    // absence fails.
    target.viewToolbarLine = Utils.findRequiredView(source, R.id.view_toolbar_line, "field 'viewToolbarLine'");
    target.flLoading = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'flLoading'", FrameLayout.class);
    target.flHeader = Utils.findRequiredViewAsType(source, R.id.fl_header, "field 'flHeader'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JewelrySeriesDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated call is caught by the check above.
    this.target = null;

    // Each field is nulled so the activity no longer holds the views once unbind() has run.
    target.recyclerView = null;
    target.emptyView = null;
    target.progressBar = null;
    target.appBar = null;
    target.toolbar = null;
    target.flToolbarShadow = null;
    target.tvToolbarTitle = null;
    target.ibBack = null;
    target.viewToolbarLine = null;
    target.flLoading = null;
    target.flHeader = null;
  }
}
