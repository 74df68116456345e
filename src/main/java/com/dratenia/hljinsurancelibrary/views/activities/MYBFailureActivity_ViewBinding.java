/*
 * Binds nine views of the failure activity's layout to its fields, and nulls them again on unbind.
 * Nothing here registers click handlers, so unbind has no listener to detach. The constructor
 * expects source to contain every id and throws on the first one that is missing or of the wrong
 * class.
 */
package com.dratenia.hljinsurancelibrary.views.activities;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljinsurancelibrary.R;

public class MYBFailureActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and a second unbind throws on seeing that.
   */
  private MYBFailureActivity target;

  @UiThread
  public MYBFailureActivity_ViewBinding(MYBFailureActivity target, View source) {
    this.target = target;

    target.tvInsuranceFailedInfo = Utils.findRequiredViewAsType(source, R.id.tv_insurance_failed_info, "field 'tvInsuranceFailedInfo'", TextView.class);
    target.tvInsuranceFailedTip = Utils.findRequiredViewAsType(source, R.id.tv_insurance_failed_tip, "field 'tvInsuranceFailedTip'", TextView.class);
    // actionBuyAgain is only stored here; this class attaches no click listener to it.
    target.actionBuyAgain = Utils.findRequiredViewAsType(source, R.id.action_buy_again, "field 'actionBuyAgain'", TextView.class);
    target.tvInsuranceProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_insurance_product_title, "field 'tvInsuranceProductTitle'", TextView.class);
    // lineLayout is kept as a plain View, so no cast is checked for it.
    target.lineLayout = Utils.findRequiredView(source, R.id.line_layout, "field 'lineLayout'");
    target.tvInsuranceCount = Utils.findRequiredViewAsType(source, R.id.tv_insurance_count, "field 'tvInsuranceCount'", TextView.class);
    target.tvInsurancePrice = Utils.findRequiredViewAsType(source, R.id.tv_insurance_price, "field 'tvInsurancePrice'", TextView.class);
    target.tvInsuranceDate = Utils.findRequiredViewAsType(source, R.id.tv_insurance_date, "field 'tvInsuranceDate'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MYBFailureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInsuranceFailedInfo = null;
    target.tvInsuranceFailedTip = null;
    target.actionBuyAgain = null;
    target.tvInsuranceProductTitle = null;
    target.lineLayout = null;
    target.tvInsuranceCount = null;
    target.tvInsurancePrice = null;
    target.tvInsuranceDate = null;
    target.progressBar = null;
  }
}
