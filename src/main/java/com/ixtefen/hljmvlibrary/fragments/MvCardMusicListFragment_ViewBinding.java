/*
 * Butter Knife binding for the music list fragment: the constructor looks up the empty view, the
 * pull-to-refresh list and the progress bar. It also attaches debouncing click listeners, so
 * tv_back calls onBack and tv_confirm calls onConfirm. The two clickable views are kept in fields
 * so that unbind can detach their listeners after clearing the fragment's view fields.
 */
package com.ixtefen.hljmvlibrary.fragments;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;
import com.ixtefen.hljmvlibrary.R;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;

public class MvCardMusicListFragment_ViewBinding implements Unbinder {
  private MvCardMusicListFragment target;

  /**
   * Holds the tv_back view only so that unbind can remove its listener.
   */
  private View view2131428691;

  private View view2131428695;

  @UiThread
  public MvCardMusicListFragment_ViewBinding(final MvCardMusicListFragment target, View source) {
    this.target = target;

    View view;
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", PullToRefreshVerticalRecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onBack'");
    view2131428691 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a quick double tap reaches onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onConfirm'");
    view2131428695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MvCardMusicListFragment target = this.target;
    // Clearing twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.recyclerView = null;
    target.progressBar = null;

    view2131428691.setOnClickListener(null);
    view2131428691 = null;
    view2131428695.setOnClickListener(null);
    view2131428695 = null;
  }
}
