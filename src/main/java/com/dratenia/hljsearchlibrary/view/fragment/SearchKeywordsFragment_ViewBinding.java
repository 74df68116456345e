/*
 * Sets the fragment's recyclerView, emptyView and progressBar from the recycler_view, empty_view
 * and progressBar ids under source, each cast to its field's type, and clears all three on unbind.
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
 * Binds the list, empty view and progress bar; unbind may be called once only.
 */
public class SearchKeywordsFragment_ViewBinding implements Unbinder {
  private SearchKeywordsFragment target;

  @UiThread
  public SearchKeywordsFragment_ViewBinding(SearchKeywordsFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if its id is missing or the view is of another
    // type, so a layout without one of these views fails at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchKeywordsFragment target = this.target;
    // target is nulled before the fields are, and a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;
    target.progressBar = null;
  }
}
