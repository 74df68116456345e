/*
 * Looks up the eighteen subviews of a wedding makeup work list item (the merchant name, area,
 * badges, title, price, comment count, shop gift and collect icon) and stores each in a field of a
 * WeddingMakeupWorkViewHolder. The constructor fills those fields from a root view, and unbind
 * later clears them. The binding keeps the holder in `target` between the two calls, which is how
 * unbind knows whether it has already run.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.R;

public class WeddingMakeupWorkViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It stays set from construction until unbind runs, and
   * unbind uses a null value here to detect a second call.
   */
  private WeddingMakeupWorkViewHolder target;

  /**
   * Must run on the UI thread because it reads the view tree. Every field is filled before the
   * constructor returns, so the holder may use its views right after binding.
   */
  @UiThread
  public WeddingMakeupWorkViewHolder_ViewBinding(WeddingMakeupWorkViewHolder target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType fails instead of returning null when the id is missing
    // or the view has another type. The quoted field name appears in the error message, so a
    // layout that lacks one of these ids fails at bind time rather than later in use.
    target.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tvMerchantName'", TextView.class);
    target.imgLevel = Utils.findRequiredViewAsType(source, R.id.img_level, "field 'imgLevel'", ImageView.class);
    target.imgBond = Utils.findRequiredViewAsType(source, R.id.img_bond, "field 'imgBond'", ImageView.class);
    target.imgRefund = Utils.findRequiredViewAsType(source, R.id.img_refund, "field 'imgRefund'", ImageView.class);
    target.imgPromise = Utils.findRequiredViewAsType(source, R.id.img_promise, "field 'imgPromise'", ImageView.class);
    target.imgGift = Utils.findRequiredViewAsType(source, R.id.img_gift, "field 'imgGift'", ImageView.class);
    target.imgExclusiveOffer = Utils.findRequiredViewAsType(source, R.id.img_exclusive_offer, "field 'imgExclusiveOffer'", ImageView.class);
    target.imgCoupon = Utils.findRequiredViewAsType(source, R.id.img_coupon, "field 'imgCoupon'", ImageView.class);
    target.tvAreaName = Utils.findRequiredViewAsType(source, R.id.tv_area_name, "field 'tvAreaName'", TextView.class);
    target.imagesLayout = Utils.findRequiredViewAsType(source, R.id.images_layout, "field 'imagesLayout'", LinearLayout.class);
    target.imgBadge = Utils.findRequiredViewAsType(source, R.id.img_badge, "field 'imgBadge'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvShowPrice = Utils.findRequiredViewAsType(source, R.id.tv_show_price, "field 'tvShowPrice'", TextView.class);
    target.showPriceLayout = Utils.findRequiredViewAsType(source, R.id.show_price_layout, "field 'showPriceLayout'", LinearLayout.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.tvShopGift = Utils.findRequiredViewAsType(source, R.id.tv_shop_gift, "field 'tvShopGift'", TextView.class);
    target.shopGiftLayout = Utils.findRequiredViewAsType(source, R.id.shop_gift_layout, "field 'shopGiftLayout'", LinearLayout.class);
    target.imgCollect = Utils.findRequiredViewAsType(source, R.id.img_collect, "field 'imgCollect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeddingMakeupWorkViewHolder target = this.target;
    // A second call finds `target` already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding itself stops holding the holder
    // even while the rest of the method runs.
    this.target = null;

    // Each field set in the constructor is reset here. A field added to one list must also be
    // added to the other.
    target.tvMerchantName = null;
    target.imgLevel = null;
    target.imgBond = null;
    target.imgRefund = null;
    target.imgPromise = null;
    target.imgGift = null;
    target.imgExclusiveOffer = null;
    target.imgCoupon = null;
    target.tvAreaName = null;
    target.imagesLayout = null;
    target.imgBadge = null;
    target.tvTitle = null;
    target.tvShowPrice = null;
    target.showPriceLayout = null;
    target.tvCommentCount = null;
    target.tvShopGift = null;
    target.shopGiftLayout = null;
    target.imgCollect = null;
  }
}
