/*
 * Binds the list fragment's empty view, recycler view, extra bottom frame and progress bar from a
 * root view by id and type, and clears those fields again on unbind.
 */
package com.dratenia.hljcommonviewlibrary.views.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonviewlibrary.R;

public class BaseSimpleListFragment_ViewBinding implements Unbinder {
  private BaseSimpleListFragment target;

  @UiThread
  public BaseSimpleListFragment_ViewBinding(BaseSimpleListFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type fails here instead of
    // leaving the field null.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", PullToRefreshVerticalRecyclerView.class);
    target.flExtraBottom = Utils.findRequiredViewAsType(source, R.id.fl_extra_bottom, "field 'flExtraBottom'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSimpleListFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.recyclerView = null;
    target.flExtraBottom = null;
    target.progressBar = null;
  }
}
