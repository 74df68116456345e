/*
 * Binds the policy failure fragment's info, tip, count, price and date text views to its fields.
 * Taps on the buy-again view go to onActionBuyAgain through a debounced listener. Every id must
 * exist in source, or the constructor throws at the first missing one. unbind nulls the fields,
 * then detaches that listener, and throws if called again.
 */
package com.dratenia.hljinsurancelibrary.views.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljinsurancelibrary.R;

public class PolicyFailureFragment_ViewBinding implements Unbinder {
  private PolicyFailureFragment target;

  /**
   * Kept so unbind can detach the listener after target.actionBuyAgain has been nulled.
   */
  private View viewBuyAgain;

  @UiThread
  public PolicyFailureFragment_ViewBinding(final PolicyFailureFragment target, View source) {
    this.target = target;

    View view;
    target.tvInsuranceFailedInfo = Utils.findRequiredViewAsType(source, R.id.tv_insurance_failed_info, "field 'tvInsuranceFailedInfo'", TextView.class);
    target.tvInsuranceFailedTip = Utils.findRequiredViewAsType(source, R.id.tv_insurance_failed_tip, "field 'tvInsuranceFailedTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action_buy_again, "field 'actionBuyAgain' and method 'onActionBuyAgain'");
    target.actionBuyAgain = Utils.castView(view, R.id.action_buy_again, "field 'actionBuyAgain'", TextView.class);
    viewBuyAgain = view;
    // Repeated quick taps reach onActionBuyAgain only once, because the debouncing listener
    // ignores clicks until a queued re-enable runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionBuyAgain();
      }
    });
    // The field tvInsuranceType is filled from the id tv_insurance_product_title, so changes to
    // that id in the layout affect this field despite the different name.
    target.tvInsuranceType = Utils.findRequiredViewAsType(source, R.id.tv_insurance_product_title, "field 'tvInsuranceType'", TextView.class);
    target.lineLayout = Utils.findRequiredView(source, R.id.line_layout, "field 'lineLayout'");
    target.tvInsuranceCount = Utils.findRequiredViewAsType(source, R.id.tv_insurance_count, "field 'tvInsuranceCount'", TextView.class);
    target.tvInsurancePrice = Utils.findRequiredViewAsType(source, R.id.tv_insurance_price, "field 'tvInsurancePrice'", TextView.class);
    target.tvInsuranceDate = Utils.findRequiredViewAsType(source, R.id.tv_insurance_date, "field 'tvInsuranceDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PolicyFailureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInsuranceFailedInfo = null;
    target.tvInsuranceFailedTip = null;
    target.actionBuyAgain = null;
    target.tvInsuranceType = null;
    target.lineLayout = null;
    target.tvInsuranceCount = null;
    target.tvInsurancePrice = null;
    target.tvInsuranceDate = null;

    // Detaching the listener drops its hold on the fragment.
    viewBuyAgain.setOnClickListener(null);
    viewBuyAgain = null;
  }
}
