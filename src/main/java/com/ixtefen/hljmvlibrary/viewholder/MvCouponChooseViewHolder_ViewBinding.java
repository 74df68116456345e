/*
 * Fills the coupon-choice holder's select mark, two price texts, description and tip icon from the
 * item view. unbind nulls these fields again, so the holder no longer references the views.
 */
package com.ixtefen.hljmvlibrary.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ixtefen.hljmvlibrary.R;

/**
 * Binds the views and click handlers of MvCouponChooseViewHolder; a missing id or a view of another type throws here.
 */
public class MvCouponChooseViewHolder_ViewBinding implements Unbinder {
  private MvCouponChooseViewHolder target;

  @UiThread
  public MvCouponChooseViewHolder_ViewBinding(final MvCouponChooseViewHolder target, View source) {
    this.target = target;

    // This holder reads its select mark from iv_select, while the order-list holder uses
    // select_iv.
    target.selectIv = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'selectIv'", ImageView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.leftPriceTv = Utils.findRequiredViewAsType(source, R.id.left_price_tv, "field 'leftPriceTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
    target.tipIv = Utils.findRequiredViewAsType(source, R.id.tip_iv, "field 'tipIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MvCouponChooseViewHolder target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectIv = null;
    target.priceTv = null;
    target.leftPriceTv = null;
    target.descTv = null;
    target.tipIv = null;
  }
}
