/*
 * Looks up the fragment's four required views in a layout and assigns them to its fields; unbind
 * clears them again, and no click handling is involved.
 */
package com.dratenia.hljnotelibrary.views.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshVerticalStaggeredRecyclerView;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljnotelibrary.R;

public class CollectNoteInspirationListFragment_ViewBinding implements Unbinder {
  private CollectNoteInspirationListFragment target;

  /**
   * Each lookup throws if its id is absent from source or the view has another type, so all four
   * fields are set once construction returns.
   */
  @UiThread
  public CollectNoteInspirationListFragment_ViewBinding(CollectNoteInspirationListFragment target,
      View source) {
    this.target = target;

    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", PullToRefreshVerticalStaggeredRecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.btnScrollTop = Utils.findRequiredViewAsType(source, R.id.btn_scroll_top, "field 'btnScrollTop'", ImageButton.class);
  }

  /**
   * Works once: the first call clears target and the four fields, and a second call throws
   * IllegalStateException; after it the fields are null.
   */
  @Override
  @CallSuper
  public void unbind() {
    CollectNoteInspirationListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.recyclerView = null;
    target.progressBar = null;
    target.btnScrollTop = null;
  }
}
