/*
 * Binds the notice text, time tip, amount, content container and confirm button of an
 * AfterRollInOutActivity into its fields, and routes confirm taps to onActionConfirm. The confirm
 * button is the only view given a listener, so it is the only view this class keeps a reference
 * to. unbind nulls the activity's five view fields and detaches that listener, and a second unbind
 * call throws.
 */
package com.dratenia.hljcardcustomerlibrary.views.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcardcustomerlibrary.R;

public class AfterRollInOutActivity_ViewBinding implements Unbinder {
  private AfterRollInOutActivity target;

  private View actionConfirmView;

  @UiThread
  public AfterRollInOutActivity_ViewBinding(final AfterRollInOutActivity target, View source) {
    this.target = target;

    View view;
    target.tvNoticeMsg = Utils.findRequiredViewAsType(source, R.id.tv_notice_msg, "field 'tvNoticeMsg'", TextView.class);
    target.tvRollInTimeTip = Utils.findRequiredViewAsType(source, R.id.tv_roll_in_time_tip, "field 'tvRollInTimeTip'", TextView.class);
    // The confirm view is looked up once and then cast to TextView, so the same object serves as
    // the field value and as the listener host.
    view = Utils.findRequiredView(source, R.id.action_confirm, "field 'actionConfirm' and method 'onActionConfirm'");
    target.actionConfirm = Utils.castView(view, R.id.action_confirm, "field 'actionConfirm'", TextView.class);
    actionConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionConfirm();
      }
    });
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterRollInOutActivity target = this.target;
    // target doubles as the bound-or-unbound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoticeMsg = null;
    target.tvRollInTimeTip = null;
    target.actionConfirm = null;
    target.tvAmount = null;
    target.contentLayout = null;

    actionConfirmView.setOnClickListener(null);
    actionConfirmView = null;
  }
}
