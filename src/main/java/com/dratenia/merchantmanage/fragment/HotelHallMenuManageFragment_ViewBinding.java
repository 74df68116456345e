/*
 * Finds the fragment's pull-to-refresh list, progress bar and empty view in the given root view
 * and assigns them to its fields; unbind later clears them. findRequiredViewAsType throws when an
 * id is missing or has another type, and its message names the field.
 */
package com.dratenia.merchantmanage.fragment;

import android.view.View;
import android.widget.ProgressBar;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.merchantmanage.R;
import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;

public class HotelHallMenuManageFragment_ViewBinding implements Unbinder {
  private HotelHallMenuManageFragment target;

  @UiThread
  public HotelHallMenuManageFragment_ViewBinding(HotelHallMenuManageFragment target, View source) {
    this.target = target;

    target.ptrRecyclerView = Utils.findRequiredViewAsType(source, R.id.ptr_recycler_view, "field 'ptrRecyclerView'", PullToRefreshVerticalRecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", HljEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelHallMenuManageFragment target = this.target;
    // Unbinding is allowed once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped first, so this binding keeps no reference to the fragment after unbind.
    this.target = null;

    // The fragment may outlive its views, so nulling these fields releases them.
    target.ptrRecyclerView = null;
    target.progressBar = null;
    target.emptyView = null;
  }
}
