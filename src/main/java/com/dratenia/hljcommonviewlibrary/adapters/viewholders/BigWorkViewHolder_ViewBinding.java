/*
 * Binds the 21 view fields of BigWorkViewHolder by id under a source view and clears them on
 * unbind. They include a cover area with installment and badge images, and the title, money and
 * price texts. They also include a collect hint and count, and a merchant row with name, level,
 * bond, refund, promise and free icons. The last are a coupon image, a property text and a line
 * view. One binding object owns one holder, and unbind may be called once.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.R;

public class BigWorkViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses null to detect a repeated call.
   */
  private BigWorkViewHolder target;

  @UiThread
  public BigWorkViewHolder_ViewBinding(BigWorkViewHolder target, View source) {
    this.target = target;

    // Each typed lookup throws if the id is not found under source or the view is not of the given
    // class.
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.imgInstallment = Utils.findRequiredViewAsType(source, R.id.img_installment, "field 'imgInstallment'", ImageView.class);
    target.badge = Utils.findRequiredViewAsType(source, R.id.badge, "field 'badge'", ImageView.class);
    target.reCover = Utils.findRequiredViewAsType(source, R.id.re_cover, "field 'reCover'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCollectHint = Utils.findRequiredViewAsType(source, R.id.tv_collect_hint, "field 'tvCollectHint'", TextView.class);
    target.tvCollectCount = Utils.findRequiredViewAsType(source, R.id.tv_collect_count, "field 'tvCollectCount'", TextView.class);
    target.liPrice = Utils.findRequiredViewAsType(source, R.id.li_price, "field 'liPrice'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.imgLevel = Utils.findRequiredViewAsType(source, R.id.img_level, "field 'imgLevel'", ImageView.class);
    target.imgBond = Utils.findRequiredViewAsType(source, R.id.img_bond, "field 'imgBond'", ImageView.class);
    target.imgRefund = Utils.findRequiredViewAsType(source, R.id.img_refund, "field 'imgRefund'", ImageView.class);
    target.imgPromise = Utils.findRequiredViewAsType(source, R.id.img_promise, "field 'imgPromise'", ImageView.class);
    target.imgFree = Utils.findRequiredViewAsType(source, R.id.img_free, "field 'imgFree'", ImageView.class);
    target.liMerchantIcon = Utils.findRequiredViewAsType(source, R.id.li_merchant_icon, "field 'liMerchantIcon'", LinearLayout.class);
    target.liMerchant = Utils.findRequiredViewAsType(source, R.id.li_merchant, "field 'liMerchant'", LinearLayout.class);
    target.imgCoupon = Utils.findRequiredViewAsType(source, R.id.img_coupon, "field 'imgCoupon'", ImageView.class);
    target.tvProperty = Utils.findRequiredViewAsType(source, R.id.tv_property, "field 'tvProperty'", TextView.class);
    // lineLayout uses findRequiredView, so only its presence is checked and it stays a plain View.
    target.lineLayout = Utils.findRequiredView(source, R.id.line_layout, "field 'lineLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BigWorkViewHolder target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 21 fields set in the constructor are cleared, which releases the holder's view
    // references.
    target.imgCover = null;
    target.imgInstallment = null;
    target.badge = null;
    target.reCover = null;
    target.tvTitle = null;
    target.tvMoney = null;
    target.tvPrice = null;
    target.tvCollectHint = null;
    target.tvCollectCount = null;
    target.liPrice = null;
    target.tvName = null;
    target.imgLevel = null;
    target.imgBond = null;
    target.imgRefund = null;
    target.imgPromise = null;
    target.imgFree = null;
    target.liMerchantIcon = null;
    target.liMerchant = null;
    target.imgCoupon = null;
    target.tvProperty = null;
    target.lineLayout = null;
  }
}
