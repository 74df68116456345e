/*
 * Binds the list, empty view and progress bar of EditShopJewelrySeriesListActivity to views found
 * under a root view, and releases them in unbind(). The constructor fills the activity's three
 * fields. unbind() clears its own reference to the activity first and then nulls the fields, so it
 * can run only once.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.jewelry;

import android.view.View;
import android.widget.ProgressBar;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljmerchanthomelibrary.R;
import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;

public class EditShopJewelrySeriesListActivity_ViewBinding implements Unbinder {
  private EditShopJewelrySeriesListActivity target;

  @UiThread
  public EditShopJewelrySeriesListActivity_ViewBinding(final EditShopJewelrySeriesListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not a
    // PullToRefreshVerticalRecyclerView. A layout without pull_refresh_list therefore stops here
    // rather than failing later.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_list, "field 'recyclerView'", PullToRefreshVerticalRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditShopJewelrySeriesListActivity target = this.target;
    // A second unbind() finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;
    target.progressBar = null;
  }
}
