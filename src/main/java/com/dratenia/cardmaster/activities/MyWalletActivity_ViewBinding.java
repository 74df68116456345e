/*
 * Binds the wallet screen's balance and insurance views to MyWalletActivity's fields. Taps on the
 * two insurance layouts go to onBalance and onMyInsurance through debounced listeners. The
 * constructor is annotated for the UI thread and needs a view tree that holds all five ids, or a
 * lookup throws. unbind then clears the fields and listeners exactly once.
 */
package com.dratenia.cardmaster.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.cardmaster.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second unbind finds null and throws IllegalStateException.
   */
  private MyWalletActivity target;

  /**
   * The clickable layouts are kept in their own fields so unbind can detach their listeners after
   * the activity's fields are already nulled.
   */
  private View boundInsuranceBalance;

  private View boundInsuranceLayout;

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_insurance_balance, "field 'insuranceBalance' and method 'onBalance'");
    target.insuranceBalance = Utils.castView(view, R.id.layout_insurance_balance, "field 'insuranceBalance'", LinearLayout.class);
    boundInsuranceBalance = view;
    // Each tap reaches the activity through the final constructor parameter, not this.target. Only
    // the listener removal in unbind stops taps from still reaching the activity after unbinding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBalance();
      }
    });
    target.tvInsuranceCount = Utils.findRequiredViewAsType(source, R.id.tv_insurance_count, "field 'tvInsuranceCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_insurance_policy, "field 'insuranceLayout' and method 'onMyInsurance'");
    target.insuranceLayout = Utils.castView(view, R.id.layout_insurance_policy, "field 'insuranceLayout'", LinearLayout.class);
    boundInsuranceLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyInsurance();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBalance = null;
    target.insuranceBalance = null;
    target.tvInsuranceCount = null;
    target.insuranceLayout = null;
    target.progressBar = null;

    boundInsuranceBalance.setOnClickListener(null);
    boundInsuranceBalance = null;
    boundInsuranceLayout.setOnClickListener(null);
    boundInsuranceLayout = null;
  }
}
