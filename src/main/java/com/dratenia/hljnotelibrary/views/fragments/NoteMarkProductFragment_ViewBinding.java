/*
 * Binds four views from a fragment's inflated layout to the fragment's fields and later lets them
 * go. The constructor looks up each id under the given root view and stores the result on the
 * target. unbind must follow the constructor, works only once, and nulls those same fields.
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

public class NoteMarkProductFragment_ViewBinding implements Unbinder {
  private NoteMarkProductFragment target;

  @UiThread
  public NoteMarkProductFragment_ViewBinding(NoteMarkProductFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent from the layout, so these fields
    // are never left null after construction.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", PullToRefreshVerticalStaggeredRecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.btnScrollTop = Utils.findRequiredViewAsType(source, R.id.btn_scroll_top, "field 'btnScrollTop'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteMarkProductFragment target = this.target;
    // A repeated unbind finds the reference already cleared and fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.recyclerView = null;
    target.progressBar = null;
    target.btnScrollTop = null;
  }
}
