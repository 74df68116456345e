/*
 * Attaches the order coupon row's title, description and member-icon views to the holder's fields,
 * and clears them again on unbind.
 */
package com.ixtefen.hljmvlibrary.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtefen.hljmvlibrary.R;

public class MvOrderCouponAdapter$MvOrderCouponViewHolder_ViewBinding implements Unbinder {
  private MvOrderCouponAdapter.MvOrderCouponViewHolder target;

  @UiThread
  public MvOrderCouponAdapter$MvOrderCouponViewHolder_ViewBinding(
      MvOrderCouponAdapter.MvOrderCouponViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or holds another view type, and the
    // quoted field name goes into that error.
    target.countTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'countTv'", TextView.class);
    target.desTv = Utils.findRequiredViewAsType(source, R.id.des_tv, "field 'desTv'", TextView.class);
    target.memberIv = Utils.findRequiredViewAsType(source, R.id.member_iv, "field 'memberIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MvOrderCouponAdapter.MvOrderCouponViewHolder target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countTv = null;
    target.desTv = null;
    target.memberIv = null;
  }
}
