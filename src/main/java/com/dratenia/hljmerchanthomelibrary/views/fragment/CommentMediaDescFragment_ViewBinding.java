/*
 * Binds the content and chat text views into the fragment's fields and routes debounced clicks on
 * the chat view to onChat. unbind undoes all of it, and it may run only once.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class CommentMediaDescFragment_ViewBinding implements Unbinder {
  private CommentMediaDescFragment target;

  /**
   * Keeps the chat view so unbind can detach its click listener.
   */
  private View view7f11080b;

  @UiThread
  public CommentMediaDescFragment_ViewBinding(final CommentMediaDescFragment target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_chat, "field 'tvChat' and method 'onChat'");
    target.tvChat = Utils.castView(view, R.id.tv_chat, "field 'tvChat'", TextView.class);
    view7f11080b = view;
    // The debouncing listener filters out rapid repeat taps before onChat runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChat();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentMediaDescFragment target = this.target;
    // A second unbind throws, because the target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvChat = null;

    view7f11080b.setOnClickListener(null);
    view7f11080b = null;
  }
}
