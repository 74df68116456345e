/*
 * Connects the empty view, list, progress bar and scroll-to-top button in a fragment's layout to
 * its fields. The constructor resolves them under the root view passed in. unbind later releases
 * them, so the fragment stops holding views from that layout. unbind can run once per binder.
 */
package com.dratenia.hljnotelibrary.views.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljnotelibrary.R;

public class NoteMarkWorkFragment_ViewBinding implements Unbinder {
  private NoteMarkWorkFragment target;

  @UiThread
  public NoteMarkWorkFragment_ViewBinding(NoteMarkWorkFragment target, View source) {
    this.target = target;

    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
    // This list is a plain vertical recycler view rather than the staggered one, so the layout
    // must declare that type under this id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", PullToRefreshVerticalRecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.btnScrollTop = Utils.findRequiredViewAsType(source, R.id.btn_scroll_top, "field 'btnScrollTop'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteMarkWorkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a second call throws instead of nulling them
    // again.
    this.target = null;

    target.emptyView = null;
    target.recyclerView = null;
    target.progressBar = null;
    target.btnScrollTop = null;
  }
}
