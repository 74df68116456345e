/*
 * Connects an MvVideoShareDialog to its view tree: the constructor looks up three layouts and the
 * title and sends cancel taps to onCancel. unbind clears those fields and detaches the listener,
 * and it may run only once. MvVideoShareDialog binds in its constructor, so these lookups run
 * before initView touches the views.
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

public class MvVideoShareDialog_ViewBinding implements Unbinder {
  private MvVideoShareDialog target;

  private View view2131427413;

  @UiThread
  public MvVideoShareDialog_ViewBinding(MvVideoShareDialog target, View source) {
    this.target = target;

    View view;
    target.mLlFriend = Utils.findRequiredViewAsType(source, R.id.ll_friend, "field 'mLlFriend'", LinearLayout.class);
    target.mLlWechat = Utils.findRequiredViewAsType(source, R.id.ll_wechat, "field 'mLlWechat'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_alert_title, "field 'tvTitle'", TextView.class);
    // A required lookup, so the layout must contain this view even when the dialog later hides it.
    target.mShakeMusicLayout = Utils.findRequiredViewAsType(source, R.id.shake_music_layout, "field 'mShakeMusicLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.action_cancel, "method 'onCancel'");
    view2131427413 = view;
    // Debounced, so rapid repeat taps are dropped.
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
    MvVideoShareDialog target = this.target;
    // Throws on a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlFriend = null;
    target.mLlWechat = null;
    target.tvTitle = null;
    target.mShakeMusicLayout = null;

    view2131427413.setOnClickListener(null);
    view2131427413 = null;
  }
}
