/*
 * Connects a NoteCommentListActivity to its layout. The constructor looks up each required view
 * under source and stores it in the activity's fields. It also attaches debounced click listeners
 * that forward taps on the content text and the emoji button to the activity. unbind reverses all
 * of this and works once only: a second call throws.
 */
package com.dratenia.hljnotelibrary.views.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonviewlibrary.widgets.ShadowRootBottomView;
import com.dratenia.hljnotelibrary.R;

public class NoteCommentListActivity_ViewBinding implements Unbinder {
  private NoteCommentListActivity target;

  /**
   * Kept so unbind can still detach the listeners after the activity's fields are nulled.
   */
  private View tvContentView;
  private View btnAddEmojiView;

  @UiThread
  public NoteCommentListActivity_ViewBinding(NoteCommentListActivity target, View source) {
    this.target = target;

    View view;
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'",
        HljEmptyView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view,
        "field 'recyclerView'", PullToRefreshVerticalRecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar,
        "field 'progressBar'", ProgressBar.class);
    target.btnScrollTop = Utils.findRequiredViewAsType(source, R.id.btn_scroll_top,
        "field 'btnScrollTop'", ImageButton.class);
    // One lookup serves both the field and the click handler, and the description names both so a
    // missing view reports which binding failed.
    view = Utils.findRequiredView(source, R.id.tv_content, "field 'tvContent' and method 'onContentClick'");
    target.tvContent = Utils.castView(view, R.id.tv_content, "field 'tvContent'", TextView.class);
    tvContentView = view;
    // The debouncing listener ignores clicks that arrive before the main thread re-enables it, so
    // a quick double tap calls onContentClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContentClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_emoji, "field 'btnAddEmoji' and method 'onAddEmoji'");
    target.btnAddEmoji = Utils.castView(view, R.id.btn_add_emoji, "field 'btnAddEmoji'", ImageView.class);
    btnAddEmojiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddEmoji();
      }
    });
    target.viewBottom = Utils.findRequiredViewAsType(source, R.id.view_bottom, "field 'viewBottom'",
        ShadowRootBottomView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and then clearing this.target makes any later unbind fail the null check
    // instead of touching the activity again.
    NoteCommentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.recyclerView = null;
    target.progressBar = null;
    target.btnScrollTop = null;
    target.tvContent = null;
    target.btnAddEmoji = null;
    target.viewBottom = null;

    // Each listener captures target, so clearing it stops the views from holding the activity.
    tvContentView.setOnClickListener(null);
    tvContentView = null;
    btnAddEmojiView.setOnClickListener(null);
    btnAddEmojiView = null;
  }
}
