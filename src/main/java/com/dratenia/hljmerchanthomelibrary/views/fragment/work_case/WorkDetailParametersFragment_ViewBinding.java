/*
 * Fills WorkDetailParametersFragment's progress bar, pull-to-refresh list and empty view from a
 * root view by id, throwing at bind time if any id is missing or its view has the wrong type.
 * unbind() nulls the held target first, so a repeated call throws, and then clears all three
 * fields.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment.work_case;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljmerchanthomelibrary.R;

public class WorkDetailParametersFragment_ViewBinding implements Unbinder {
  private WorkDetailParametersFragment target;

  @UiThread
  public WorkDetailParametersFragment_ViewBinding(WorkDetailParametersFragment target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // Only a PullToRefreshVerticalRecyclerView passes here; the cast type must match the
    // fragment's field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", PullToRefreshVerticalRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkDetailParametersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.recyclerView = null;
    target.emptyView = null;
  }
}
