/*
 * Fills the dialog's list and progress bar fields from its root and routes taps on the close view
 * to onCloseClicked; unbind releases the fields and detaches the listener it set.
 */
package com.dratenia.hljdiarylibrary.view.fragment;

import android.view.View;
import android.widget.ProgressBar;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dratenia.hljdiarylibrary.R;
import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;

/**
 * Binds the views and taps that the screen's ButterKnife annotations name.
 */
public class DiaryMentionsDialogFragment_ViewBinding implements Unbinder {
  private DiaryMentionsDialogFragment target;

  /**
   * Kept only so unbind can take the close listener off again.
   */
  private View view_tv_close;

  @UiThread
  public DiaryMentionsDialogFragment_ViewBinding(final DiaryMentionsDialogFragment target, View source) {
    this.target = target;
    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", PullToRefreshVerticalRecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onCloseClicked'");
    view_tv_close = view;
    // The debouncing listener drops a second tap that comes before the main thread has run again
    // after the first, so a fast double tap calls onCloseClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiaryMentionsDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
    // The listener holds the fragment, so it is removed before the reference is dropped.
    view_tv_close.setOnClickListener(null);
    view_tv_close = null;
  }
}
