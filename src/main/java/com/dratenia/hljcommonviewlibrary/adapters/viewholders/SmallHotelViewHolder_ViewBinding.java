/*
 * Connects a SmallHotelViewHolder to the views in its layout, then disconnects it again. The
 * constructor looks up each view under `source` by its resource id, checks its type and stores it
 * in the matching holder field. unbind releases the held target and sets each of those same fields
 * back to null. The constructor must run before unbind, and unbind works only once: after the
 * first call `target` is null, so any later call throws.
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
import com.makeramen.rounded.RoundedImageView;

public class SmallHotelViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in. It is non-null from construction until unbind, and null
   * afterwards marks the bindings as cleared.
   */
  private SmallHotelViewHolder target;

  /**
   * Must run on the UI thread, and `source` must be the inflated item layout, because every lookup
   * below is a required one.
   */
  @UiThread
  public SmallHotelViewHolder_ViewBinding(SmallHotelViewHolder target, View source) {
    this.target = target;

    // Each required lookup fails with an exception if the id is missing under `source` or the view
    // has the wrong class. The quoted description names the field in that error, so a layout that
    // drops any one of these ids breaks construction.
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", RoundedImageView.class);
    target.imgLevelIcon = Utils.findRequiredViewAsType(source, R.id.img_level_icon, "field 'imgLevelIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLabel1 = Utils.findRequiredViewAsType(source, R.id.tv_label1, "field 'tvLabel1'", TextView.class);
    target.tvLabel3 = Utils.findRequiredViewAsType(source, R.id.tv_label3, "field 'tvLabel3'", TextView.class);
    target.imgBondIcon = Utils.findRequiredViewAsType(source, R.id.img_bond_icon, "field 'imgBondIcon'", ImageView.class);
    target.imgRefundIcon = Utils.findRequiredViewAsType(source, R.id.img_refund_icon, "field 'imgRefundIcon'", ImageView.class);
    target.imgPromiseIcon = Utils.findRequiredViewAsType(source, R.id.img_promise_icon, "field 'imgPromiseIcon'", ImageView.class);
    target.imgFreeIcon = Utils.findRequiredViewAsType(source, R.id.img_free_icon, "field 'imgFreeIcon'", ImageView.class);
    target.imgGiftIcon = Utils.findRequiredViewAsType(source, R.id.img_gift_icon, "field 'imgGiftIcon'", ImageView.class);
    target.imgExclusiveOfferIcon = Utils.findRequiredViewAsType(source, R.id.img_exclusive_offer_icon, "field 'imgExclusiveOfferIcon'", ImageView.class);
    target.imgCouponIcon = Utils.findRequiredViewAsType(source, R.id.img_coupon_icon, "field 'imgCouponIcon'", ImageView.class);
    target.iconsLayout = Utils.findRequiredViewAsType(source, R.id.icons_layout, "field 'iconsLayout'", LinearLayout.class);
    target.tvHotelArea = Utils.findRequiredViewAsType(source, R.id.tv_hotel_area, "field 'tvHotelArea'", TextView.class);
    target.tvHotelPrice = Utils.findRequiredViewAsType(source, R.id.tv_hotel_price, "field 'tvHotelPrice'", TextView.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'priceLayout'", LinearLayout.class);
    target.tvShopGiftContent = Utils.findRequiredViewAsType(source, R.id.tv_shop_gift_content, "field 'tvShopGiftContent'", TextView.class);
    target.tvShopGiftSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_shop_gift_subtitle, "field 'tvShopGiftSubtitle'", TextView.class);
    target.tvShopGiftName = Utils.findRequiredViewAsType(source, R.id.tv_shop_gift_name, "field 'tvShopGiftName'", TextView.class);
    target.imgShopGift = Utils.findRequiredViewAsType(source, R.id.img_shop_gift, "field 'imgShopGift'", ImageView.class);
    target.shopGiftLayout = Utils.findRequiredViewAsType(source, R.id.shop_gift_layout, "field 'shopGiftLayout'", LinearLayout.class);
    target.costEffectiveContent = Utils.findRequiredViewAsType(source, R.id.cost_effective_content, "field 'costEffectiveContent'", TextView.class);
    target.costEffectiveLayout = Utils.findRequiredViewAsType(source, R.id.cost_effective_layout, "field 'costEffectiveLayout'", LinearLayout.class);
    target.merchantInfoView = Utils.findRequiredViewAsType(source, R.id.merchant_info_view, "field 'merchantInfoView'", LinearLayout.class);
    // lineLayout is looked up without a class, so any View type under this id is accepted, unlike
    // the typed lookups around it.
    target.lineLayout = Utils.findRequiredView(source, R.id.line_layout, "field 'lineLayout'");
    target.merchantView = Utils.findRequiredViewAsType(source, R.id.merchant_view, "field 'merchantView'", RelativeLayout.class);
    target.featureView = Utils.findRequiredViewAsType(source, R.id.feature_view, "field 'featureView'", LinearLayout.class);
    target.tvFeatureTitle = Utils.findRequiredViewAsType(source, R.id.tv_feature_title, "field 'tvFeatureTitle'", TextView.class);
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
    target.llFollowed = Utils.findRequiredViewAsType(source, R.id.ll_followed, "field 'llFollowed'", LinearLayout.class);
  }

  /**
   * Reverses the constructor for the same set of fields. Any new field bound above also needs
   * clearing here, or the holder keeps a reference to that view after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
    SmallHotelViewHolder target = this.target;
    // A second unbind, or an unbind after a failed one, lands here because `target` has already
    // been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means a repeat call hits the guard above rather
    // than nulling the fields twice.
    this.target = null;

    // Nulling each view field drops the holder's references to the views, so the holder no longer
    // keeps them reachable.
    target.imgLogo = null;
    target.imgLevelIcon = null;
    target.tvName = null;
    target.tvLabel1 = null;
    target.tvLabel3 = null;
    target.imgBondIcon = null;
    target.imgRefundIcon = null;
    target.imgPromiseIcon = null;
    target.imgFreeIcon = null;
    target.imgGiftIcon = null;
    target.imgExclusiveOfferIcon = null;
    target.imgCouponIcon = null;
    target.iconsLayout = null;
    target.tvHotelArea = null;
    target.tvHotelPrice = null;
    target.priceLayout = null;
    target.tvShopGiftContent = null;
    target.tvShopGiftSubtitle = null;
    target.tvShopGiftName = null;
    target.imgShopGift = null;
    target.shopGiftLayout = null;
    target.costEffectiveContent = null;
    target.costEffectiveLayout = null;
    target.merchantInfoView = null;
    target.lineLayout = null;
    target.merchantView = null;
    target.featureView = null;
    target.tvFeatureTitle = null;
    target.tvOrderCount = null;
    target.llFollowed = null;
  }
}
