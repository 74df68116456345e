/*
 * Wires the reply list screen's views to its fields and its reply button to onReply, and undoes
 * both on unbind. The constructor looks up each view by id under the given root and throws if one
 * is missing or of the wrong type. The button listener is debounced, so a second tap arriving
 * before the first is handled is dropped. unbind may run only once: a later call throws. It clears
 * the fields and the listener so the activity's views can be released.
 */
package com.dratenia.hljdiarylibrary.view.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljdiarylibrary.R;

public class DiaryReplyListActivity_ViewBinding implements Unbinder {
  private DiaryReplyListActivity target;

  /**
   * Kept so that unbind can remove its click listener.
   */
  private View viewReply;

  @UiThread
  public DiaryReplyListActivity_ViewBinding(final DiaryReplyListActivity target, View source) {
    this.target = target;

    View view;
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", PullToRefreshVerticalRecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.btnScrollTop = Utils.findRequiredViewAsType(source, R.id.btn_scroll_top, "field 'btnScrollTop'", ImageButton.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.view_reply, "method 'onReply'");
    viewReply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReply();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiaryReplyListActivity target = this.target;
    // target is nulled on the first unbind, so this check rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.recyclerView = null;
    target.progressBar = null;
    target.btnScrollTop = null;
    target.rlContainer = null;

    viewReply.setOnClickListener(null);
    viewReply = null;
  }
}
