/*
 * Connects a BargainShareDialog to a view tree: the constructor looks up the two layouts, the
 * title and the cancel button and sends cancel taps to onCancel, and unbind undoes this once.
 */
package com.dratenia.hljsharelibrary.widgets;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljsharelibrary.R;

public class BargainShareDialog_ViewBinding implements Unbinder {
  private BargainShareDialog target;

  private View view2131427413;

  @UiThread
  public BargainShareDialog_ViewBinding(BargainShareDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, so a layout without
    // these views fails at binding time.
    target.mLlFriend = Utils.findRequiredViewAsType(source, R.id.ll_friend, "field 'mLlFriend'", LinearLayout.class);
    target.mLlWechat = Utils.findRequiredViewAsType(source, R.id.ll_wechat, "field 'mLlWechat'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_alert_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action_cancel, "method 'onCancel'");
    view2131427413 = view;
    // Debounced listener, so rapid repeat taps are collapsed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BargainShareDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlFriend = null;
    target.mLlWechat = null;
    target.tvTitle = null;

    view2131427413.setOnClickListener(null);
    view2131427413 = null;
  }
}
