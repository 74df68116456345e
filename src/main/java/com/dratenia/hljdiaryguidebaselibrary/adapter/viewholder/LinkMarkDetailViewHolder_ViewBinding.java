/*
 * Connects a LinkMarkDetailViewHolder to its inflated row: the constructor looks up every required
 * child view by id and stores it in the holder's matching field, and unbind clears those fields
 * again. Each holder gets one instance, and unbind can succeed only once.
 */
package com.dratenia.hljdiaryguidebaselibrary.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljdiaryguidebaselibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class LinkMarkDetailViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; set to null in unbind to mark them as cleared.
   */
  private LinkMarkDetailViewHolder target;

  @UiThread
  public LinkMarkDetailViewHolder_ViewBinding(LinkMarkDetailViewHolder target, View source) {
    this.target = target;

    // divider and line are plain Views, so they need no type cast.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.iconLevel = Utils.findRequiredViewAsType(source, R.id.icon_level, "field 'iconLevel'", ImageView.class);
    target.iconBond = Utils.findRequiredViewAsType(source, R.id.icon_bond, "field 'iconBond'", ImageView.class);
    target.iconRefund = Utils.findRequiredViewAsType(source, R.id.icon_refund, "field 'iconRefund'", ImageView.class);
    target.iconPromise = Utils.findRequiredViewAsType(source, R.id.icon_promise, "field 'iconPromise'", ImageView.class);
    target.iconFree = Utils.findRequiredViewAsType(source, R.id.icon_free, "field 'iconFree'", ImageView.class);
    target.imgCouponIcon = Utils.findRequiredViewAsType(source, R.id.img_coupon_icon, "field 'imgCouponIcon'", ImageView.class);
    target.iconsLayout = Utils.findRequiredViewAsType(source, R.id.icons_layout, "field 'iconsLayout'", LinearLayout.class);
    target.tvWorkCount = Utils.findRequiredViewAsType(source, R.id.tv_work_count, "field 'tvWorkCount'", TextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.tvMerchantActive = Utils.findRequiredViewAsType(source, R.id.tv_merchant_active, "field 'tvMerchantActive'", TextView.class);
    target.tvMerchantGift = Utils.findRequiredViewAsType(source, R.id.tv_merchant_gift, "field 'tvMerchantGift'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvDis = Utils.findRequiredViewAsType(source, R.id.tv_dis, "field 'tvDis'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LinkMarkDetailViewHolder target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped before its fields are nulled, so a repeated call hits the
    // check above.
    this.target = null;

    // Nulling every field releases the holder's references to the row views; the holder must not
    // be bound to data after this.
    target.divider = null;
    target.imgCover = null;
    target.tvTitle = null;
    target.iconLevel = null;
    target.iconBond = null;
    target.iconRefund = null;
    target.iconPromise = null;
    target.iconFree = null;
    target.imgCouponIcon = null;
    target.iconsLayout = null;
    target.tvWorkCount = null;
    target.tvCommentCount = null;
    target.tvCoupon = null;
    target.tvMerchantActive = null;
    target.tvMerchantGift = null;
    target.tvArea = null;
    target.line = null;
    target.tvDis = null;
    target.tvPrice = null;
    target.llPrice = null;
    target.imgBg = null;
  }
}
