/*
 * Fills the tip fragment's progressBar, emptyView and recyclerView from progress_bar, empty_view
 * and recycler_view under source; unbind sets the three fields and the held fragment to null.
 */
package com.dratenia.hljsearchlibrary.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljsearchlibrary.R;

/**
 * Binds the progress bar, empty view and list; unbind may be called once only.
 */
public class SearchTipFragment_ViewBinding implements Unbinder {
  private SearchTipFragment target;

  @UiThread
  public SearchTipFragment_ViewBinding(SearchTipFragment target, View source) {
    this.target = target;

    // A missing view, or one of the wrong class, makes these lookups throw IllegalStateException
    // during binding.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTipFragment target = this.target;
    // A second unbind throws, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.emptyView = null;
    target.recyclerView = null;
  }
}
