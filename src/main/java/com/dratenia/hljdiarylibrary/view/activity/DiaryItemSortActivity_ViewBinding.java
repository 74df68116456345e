/*
 * Looks up the activity's list, empty view and progress bar in the given root and writes them into
 * its fields; unbind nulls them again, so the activity must not read those fields after unbinding.
 */
package com.dratenia.hljdiarylibrary.view.activity;

import android.view.View;
import android.widget.ProgressBar;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljdiarylibrary.R;

/**
 * Binds the views and taps that the screen's ButterKnife annotations name.
 */
public class DiaryItemSortActivity_ViewBinding implements Unbinder {
  private DiaryItemSortActivity target;


  /**
   * Each lookup throws when source has no view with that id or the view there has another type.
   */
  @UiThread
  public DiaryItemSortActivity_ViewBinding(final DiaryItemSortActivity target, View source) {
    this.target = target;
    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiaryItemSortActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;
    target.progressBar = null;
  }
}
