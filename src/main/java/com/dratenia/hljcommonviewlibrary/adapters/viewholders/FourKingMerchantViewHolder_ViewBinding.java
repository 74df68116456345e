/*
 * Connects FourKingMerchantViewHolder's view fields to the views of its item layout. The
 * constructor finds each id under source and stores the view in the matching field; a missing
 * view, or one of the wrong type, throws an error that names the field. unbind nulls every field
 * and the stored target, so a binding can be cleared only once.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljcommonviewlibrary.R;

public class FourKingMerchantViewHolder_ViewBinding implements Unbinder {
  private FourKingMerchantViewHolder target;

  @UiThread
  public FourKingMerchantViewHolder_ViewBinding(FourKingMerchantViewHolder target, View source) {
    this.target = target;

    // Views the holder only shows or hides are bound as plain View, so no type check is applied to
    // them.
    target.topLine = Utils.findRequiredView(source, R.id.top_line, "field 'topLine'");
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.imgUltimateTag = Utils.findRequiredViewAsType(source, R.id.img_ultimate_tag, "field 'imgUltimateTag'", ImageView.class);
    target.cvLogo = Utils.findRequiredViewAsType(source, R.id.cv_logo, "field 'cvLogo'", CardView.class);
    target.imgLevelIcon = Utils.findRequiredViewAsType(source, R.id.img_level_icon, "field 'imgLevelIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.starRatingBar = Utils.findRequiredViewAsType(source, R.id.star_rating_bar, "field 'starRatingBar'", RatingBar.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.merchant_comment_count, "field 'tvCommentCount'", TextView.class);
    target.tvPriceAtLeast = Utils.findRequiredViewAsType(source, R.id.merchant_price_at_least, "field 'tvPriceAtLeast'", TextView.class);
    target.tvSubLabel1 = Utils.findRequiredViewAsType(source, R.id.tv_sub_label_1, "field 'tvSubLabel1'", TextView.class);
    // The divider is bound as a plain View because the holder only toggles its visibility.
    target.divider_1_2 = Utils.findRequiredView(source, R.id.divider_1_2, "field 'divider_1_2'");
    target.tvSubLabel2 = Utils.findRequiredViewAsType(source, R.id.tv_sub_label_2, "field 'tvSubLabel2'", TextView.class);
    target.tvSubLabel3 = Utils.findRequiredViewAsType(source, R.id.tv_sub_label_3, "field 'tvSubLabel3'", TextView.class);
    target.markFlowLayout = Utils.findRequiredViewAsType(source, R.id.mark_flow_layout, "field 'markFlowLayout'", FlowLayout.class);
    target.shopGiftContent = Utils.findRequiredViewAsType(source, R.id.shop_gift_content, "field 'shopGiftContent'", TextView.class);
    target.shopGiftLayout = Utils.findRequiredViewAsType(source, R.id.shop_gift_layout, "field 'shopGiftLayout'", LinearLayout.class);
    target.ivBuyAtEase = Utils.findRequiredViewAsType(source, R.id.iv_buy_at_ease, "field 'ivBuyAtEase'", ImageView.class);
    target.merchantView = Utils.findRequiredViewAsType(source, R.id.merchant_view, "field 'merchantView'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FourKingMerchantViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLine = null;
    target.bottomLine = null;
    target.imgLogo = null;
    target.imgUltimateTag = null;
    target.cvLogo = null;
    target.imgLevelIcon = null;
    target.tvName = null;
    target.starRatingBar = null;
    target.tvCommentCount = null;
    target.tvPriceAtLeast = null;
    target.tvSubLabel1 = null;
    target.divider_1_2 = null;
    target.tvSubLabel2 = null;
    target.tvSubLabel3 = null;
    target.markFlowLayout = null;
    target.shopGiftContent = null;
    target.shopGiftLayout = null;
    target.ivBuyAtEase = null;
    target.merchantView = null;
  }
}
