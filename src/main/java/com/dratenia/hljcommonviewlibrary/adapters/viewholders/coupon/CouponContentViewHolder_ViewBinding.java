/*
 * Attaches a coupon holder's amount, threshold, claim condition, validity, scope and status texts,
 * its layout and its tag image to the item layout's views by id, and detaches them on unbind.
 * Binding happens once, in the constructor on the UI thread. After that the holder's fields stay
 * set until unbind.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dratenia.hljcommonviewlibrary.R;

public class CouponContentViewHolder_ViewBinding implements Unbinder {
  private CouponContentViewHolder target;

  @UiThread
  public CouponContentViewHolder_ViewBinding(final CouponContentViewHolder target, View source) {
    this.target = target;

    target.tvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tvRmb'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvMoneySill = Utils.findRequiredViewAsType(source, R.id.tv_money_sill, "field 'tvMoneySill'", TextView.class);
    target.tvConditionOfGet = Utils.findRequiredViewAsType(source, R.id.tv_condition_of_get, "field 'tvConditionOfGet'", TextView.class);
    target.tvValidDate = Utils.findRequiredViewAsType(source, R.id.tv_valid_date, "field 'tvValidDate'", TextView.class);
    target.tvScope = Utils.findRequiredViewAsType(source, R.id.tv_scope, "field 'tvScope'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // couponLayout is looked up as a RelativeLayout, so changing that element in the layout to
    // another container type makes holder creation fail.
    target.couponLayout = Utils.findRequiredViewAsType(source, R.id.coupon_layout, "field 'couponLayout'", RelativeLayout.class);
    target.imgTag = Utils.findRequiredViewAsType(source, R.id.img_tag, "field 'imgTag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes a second unbind throw rather than run again.
    // Afterwards the holder's view fields are null, so it must not be bound to data.
    this.target = null;

    target.tvRmb = null;
    target.tvValue = null;
    target.tvMoneySill = null;
    target.tvConditionOfGet = null;
    target.tvValidDate = null;
    target.tvScope = null;
    target.tvStatus = null;
    target.couponLayout = null;
    target.imgTag = null;
  }
}
