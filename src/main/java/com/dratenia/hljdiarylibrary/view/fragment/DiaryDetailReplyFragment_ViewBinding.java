/*
 * Generated ButterKnife binding for the reply panel fragment. The constructor finds each view in
 * the inflated layout, assigns the fragment's fields and wires the close and reply clicks; unbind
 * clears them again. The two clicked views are kept so unbind can remove their listeners.
 */
package com.dratenia.hljdiarylibrary.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljdiarylibrary.R;

public class DiaryDetailReplyFragment_ViewBinding implements Unbinder {
  private DiaryDetailReplyFragment target;

  private View imgCloseView;
  private View replyView;

  @UiThread
  public DiaryDetailReplyFragment_ViewBinding(final DiaryDetailReplyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the description text names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClose'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    // The debouncing listener drops a second click that arrives right after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    target.tvReplyCount = Utils.findRequiredViewAsType(source, R.id.tv_reply_count, "field 'tvReplyCount'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.view_reply, "method 'onReply'");
    replyView = view;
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
    DiaryDetailReplyFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgClose = null;
    target.tvReplyCount = null;
    target.emptyView = null;
    target.recyclerView = null;
    target.progressBar = null;
    target.llHeader = null;

    // Removing the listeners stops the views from holding on to the fragment.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    replyView.setOnClickListener(null);
    replyView = null;
  }
}
