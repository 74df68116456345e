/*
 * Binds AddressDialogFragment's two text views and two click handlers from an inflated view, and
 * undoes this in unbind. Each lookup throws if a required id is missing. unbind may be called only
 * once, because a second call throws IllegalStateException.
 */
package com.dratenia.integral.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.integral.R;

public class AddressDialogFragment_ViewBinding implements Unbinder {
  private AddressDialogFragment target;

  /**
   * Button views are kept so that unbind can detach their listeners.
   */
  private View btnCancel;
  private View btnConfirm;

  @UiThread
  public AddressDialogFragment_ViewBinding(final AddressDialogFragment target, View source) {
    this.target = target;

    target.tvAlertTitle = Utils.findRequiredViewAsType(source, R.id.tv_alert_title, "field 'tvAlertTitle'", TextView.class);
    target.tvAlertMsg = Utils.findRequiredViewAsType(source, R.id.tv_alert_msg, "field 'tvAlertMsg'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onBtnCancelClicked'");
    btnCancel = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to the fragment's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onBtnConfirmClicked'");
    btnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnConfirmClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressDialogFragment target = this.target;
    // Clearing the target first makes any second unbind fail fast instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAlertTitle = null;
    target.tvAlertMsg = null;

    // Removing the listeners stops clicks from reaching the fragment after teardown.
    btnCancel.setOnClickListener(null);
    btnCancel = null;
    btnConfirm.setOnClickListener(null);
    btnConfirm = null;
  }
}
