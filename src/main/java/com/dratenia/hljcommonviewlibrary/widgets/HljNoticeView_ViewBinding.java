/*
 * Binds HljNoticeView's notice view, count text and message button from a source view, and sends
 * debounced button clicks to onMessageHomeClick; unbind clears those fields and the listener.
 */
package com.dratenia.hljcommonviewlibrary.widgets;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.R;

public class HljNoticeView_ViewBinding implements Unbinder {
  private HljNoticeView target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View msgButtonView;

  @UiThread
  public HljNoticeView_ViewBinding(final HljNoticeView target, View source) {
    this.target = target;

    target.msgNotice = Utils.findRequiredView(source, R.id.msg_notice, "field 'msgNotice'");
    target.msgCount = Utils.findRequiredViewAsType(source, R.id.msg_count, "field 'msgCount'", TextView.class);
    View view;
    // Required lookups throw when the id is absent, using the quoted description in the message.
    view = Utils.findRequiredView(source, R.id.msg_btn, "field 'msgButton' and method 'onMessageHomeClick'");
    target.msgButton = Utils.castView(view, R.id.msg_btn, "field 'msgButton'", ImageButton.class);
    msgButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMessageHomeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HljNoticeView target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgNotice = null;
    target.msgCount = null;
    target.msgButton = null;

    msgButtonView.setOnClickListener(null);
    msgButtonView = null;
  }
}
