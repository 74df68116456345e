/*
 * Butter Knife binding for a coupon team row: the constructor finds four required TextViews
 * (price, description, buy and left price) by id in the row and assigns them to the holder's
 * fields, and unbind nulls them again.
 */
package com.ixtefen.hljmvlibrary.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtefen.hljmvlibrary.R;

public class MvTeamCouponAdapter$MvTeamCouponViewHolder_ViewBinding implements Unbinder {
  private MvTeamCouponAdapter.MvTeamCouponViewHolder target;

  @UiThread
  public MvTeamCouponAdapter$MvTeamCouponViewHolder_ViewBinding(
      MvTeamCouponAdapter.MvTeamCouponViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view is not a TextView,
    // so a layout mismatch fails when the holder is built.
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
    target.buyTv = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'buyTv'", TextView.class);
    target.leftPriceTv = Utils.findRequiredViewAsType(source, R.id.left_price_tv, "field 'leftPriceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MvTeamCouponAdapter.MvTeamCouponViewHolder target = this.target;
    // A repeat unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceTv = null;
    target.descTv = null;
    target.buyTv = null;
    target.leftPriceTv = null;
  }
}
