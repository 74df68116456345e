/*
 * Connects an AfterWithdrawCashActivity to its result image, result text, tip text and two action
 * buttons. The constructor fills the three display fields first. For back and contact it looks up
 * the view, casts it to TextView for the activity field, and attaches a debouncing listener that
 * calls onActionBack or onActionContact. Those two views are also held here so unbind can remove
 * their listeners after clearing the activity's five fields; unbind may run only once.
 */
package com.dratenia.hljcardcustomerlibrary.views.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcardcustomerlibrary.R;

public class AfterWithdrawCashActivity_ViewBinding implements Unbinder {
  private AfterWithdrawCashActivity target;

  /**
   * These references to the two clickable views are needed because unbind nulls the activity's own
   * fields before it removes the listeners.
   */
  private View actionBackView;
  private View actionContactView;

  @UiThread
  public AfterWithdrawCashActivity_ViewBinding(final AfterWithdrawCashActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivWithdrawCash = Utils.findRequiredViewAsType(source, R.id.iv_withdraw_cash, "field 'ivWithdrawCash'", ImageView.class);
    target.tvWithdrawCash = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_cash, "field 'tvWithdrawCash'", TextView.class);
    target.tvWithdrawCashTip = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_cash_tip, "field 'tvWithdrawCashTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action_back, "field 'actionBack' and method 'onActionBack'");
    target.actionBack = Utils.castView(view, R.id.action_back, "field 'actionBack'", TextView.class);
    actionBackView = view;
    // DebouncingOnClickListener drops taps that arrive before the main thread has handled the
    // previous one, so a quick double tap calls onActionBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_contact, "field 'actionContact' and method 'onActionContact'");
    target.actionContact = Utils.castView(view, R.id.action_contact, "field 'actionContact'", TextView.class);
    actionContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionContact();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterWithdrawCashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWithdrawCash = null;
    target.tvWithdrawCash = null;
    target.tvWithdrawCashTip = null;
    target.actionBack = null;
    target.actionContact = null;

    actionBackView.setOnClickListener(null);
    actionBackView = null;
    actionContactView.setOnClickListener(null);
    actionContactView = null;
  }
}
