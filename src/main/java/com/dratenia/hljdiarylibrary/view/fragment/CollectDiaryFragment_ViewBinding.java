/*
 * Connects CollectDiaryFragment's annotated view fields to views in its inflated layout and clears
 * them again on unbind. The fragment creates it through ButterKnife.bind and calls unbind in
 * onDestroyView.
 */
package com.dratenia.hljdiarylibrary.view.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljdiarylibrary.R;

public class CollectDiaryFragment_ViewBinding implements Unbinder {
  private CollectDiaryFragment target;

  @UiThread
  public CollectDiaryFragment_ViewBinding(CollectDiaryFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, so a
    // layout mismatch fails at bind time.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", PullToRefreshVerticalRecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.btnScrollTop = Utils.findRequiredViewAsType(source, R.id.btn_scroll_top, "field 'btnScrollTop'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectDiaryFragment target = this.target;
    // A second unbind fails loudly. The target is cleared first so the binding keeps no reference
    // to the fragment afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.recyclerView = null;
    target.progressBar = null;
    target.btnScrollTop = null;
  }
}
