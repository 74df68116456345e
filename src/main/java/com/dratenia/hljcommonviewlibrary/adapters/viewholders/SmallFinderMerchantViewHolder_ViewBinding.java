/*
 * Connects each annotated field of SmallFinderMerchantViewHolder to its view in the row, and
 * disconnects them again. The constructor looks up every id in the source view and assigns the
 * result to the matching holder field. ButterKnife.bind in the holder's constructor reaches this
 * class and runs that constructor. unbind later sets each of those fields back to null and drops
 * the holder, so one binding can be cleared once.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljcommonviewlibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class SmallFinderMerchantViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. unbind sets it to null, which is how a cleared binding
   * is recognised.
   */
  private SmallFinderMerchantViewHolder target;

  @UiThread
  public SmallFinderMerchantViewHolder_ViewBinding(SmallFinderMerchantViewHolder target,
      View source) {
    this.target = target;

    // Each typed lookup throws if the id is missing from the layout or the view is of another
    // type, naming the field in the message. Fields declared as plain View use findRequiredView,
    // which checks only that the id exists. The lookup order does not matter, since each field is
    // independent.
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.imgLevelIcon = Utils.findRequiredViewAsType(source, R.id.img_level_icon, "field 'imgLevelIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.starRatingBar = Utils.findRequiredViewAsType(source, R.id.star_rating_bar, "field 'starRatingBar'", RatingBar.class);
    target.merchantCommentCount = Utils.findRequiredViewAsType(source, R.id.merchant_comment_count, "field 'merchantCommentCount'", TextView.class);
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
    target.verticalView = Utils.findRequiredView(source, R.id.vertical_view, "field 'verticalView'");
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.merchantInfoView = Utils.findRequiredViewAsType(source, R.id.merchant_info_view, "field 'merchantInfoView'", LinearLayout.class);
    target.shopGiftContent = Utils.findRequiredViewAsType(source, R.id.shop_gift_content, "field 'shopGiftContent'", TextView.class);
    target.shopGiftLayout = Utils.findRequiredViewAsType(source, R.id.shop_gift_layout, "field 'shopGiftLayout'", LinearLayout.class);
    target.lineLayout = Utils.findRequiredView(source, R.id.line_layout, "field 'lineLayout'");
    target.imgUltimateTag = Utils.findRequiredViewAsType(source, R.id.img_ultimate_tag, "field 'imgUltimateTag'", ImageView.class);
    target.merchantView = Utils.findRequiredViewAsType(source, R.id.merchant_view, "field 'merchantView'", RelativeLayout.class);
    target.tvAchievement = Utils.findRequiredViewAsType(source, R.id.tv_achievement, "field 'tvAchievement'", TextView.class);
    target.achievementLayout = Utils.findRequiredViewAsType(source, R.id.achievement_layout, "field 'achievementLayout'", LinearLayout.class);
    target.ivAchievement = Utils.findRequiredViewAsType(source, R.id.iv_achievement, "field 'ivAchievement'", RoundedImageView.class);
    target.commentsLayout = Utils.findRequiredViewAsType(source, R.id.comments_layout, "field 'commentsLayout'", LinearLayout.class);
    target.tvProperty = Utils.findRequiredViewAsType(source, R.id.tv_property, "field 'tvProperty'", TextView.class);
    target.llFollowed = Utils.findRequiredViewAsType(source, R.id.ll_followed, "field 'llFollowed'", LinearLayout.class);
    target.ivBuyAtEase = Utils.findRequiredViewAsType(source, R.id.iv_buy_at_ease, "field 'ivBuyAtEase'", ImageView.class);
    target.tvPriceAtLeast = Utils.findRequiredViewAsType(source, R.id.merchant_price_at_least, "field 'tvPriceAtLeast'", TextView.class);
    target.markFlowLayout = Utils.findRequiredViewAsType(source, R.id.mark_flow_layout, "field 'markFlowLayout'", FlowLayout.class);
    target.tvTradingArea = Utils.findRequiredViewAsType(source, R.id.tv_trading_area, "field 'tvTradingArea'", TextView.class);
    target.tvChainMerchant = Utils.findRequiredViewAsType(source, R.id.tv_chain_merchant, "field 'tvChainMerchant'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.llArea = Utils.findRequiredViewAsType(source, R.id.ll_area, "field 'llArea'", LinearLayout.class);
    target.space = Utils.findRequiredView(source, R.id.space, "field 'space'");
    target.topLine = Utils.findRequiredView(source, R.id.top_line, "field 'topLine'");
    target.mTrimCirtLayout = Utils.findRequiredView(source, R.id.trim_city_layout, "field 'mTrimCirtLayout'");
    target.mTrimCity = Utils.findRequiredViewAsType(source, R.id.trim_city_tv, "field 'mTrimCity'", TextView.class);
    target.ivHighCustom = Utils.findRequiredViewAsType(source, R.id.iv_high_custom, "field 'ivHighCustom'", ImageView.class);
    target.topSpace = Utils.findRequiredView(source, R.id.top_space, "field 'topSpace'");
    target.topAllLine = Utils.findRequiredView(source, R.id.top_all_line, "field 'topAllLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallFinderMerchantViewHolder target = this.target;
    // A second unbind throws instead of clearing again, because target was already set to null by
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder keeps no reference to the row's views, and any later access to these
    // fields on the holder sees null.
    target.imgLogo = null;
    target.imgLevelIcon = null;
    target.tvName = null;
    target.starRatingBar = null;
    target.merchantCommentCount = null;
    target.tvCityName = null;
    target.verticalView = null;
    target.tvDistance = null;
    target.merchantInfoView = null;
    target.shopGiftContent = null;
    target.shopGiftLayout = null;
    target.lineLayout = null;
    target.imgUltimateTag = null;
    target.merchantView = null;
    target.tvAchievement = null;
    target.achievementLayout = null;
    target.ivAchievement = null;
    target.commentsLayout = null;
    target.tvProperty = null;
    target.llFollowed = null;
    target.ivBuyAtEase = null;
    target.tvPriceAtLeast = null;
    target.markFlowLayout = null;
    target.tvTradingArea = null;
    target.tvChainMerchant = null;
    target.bottomLayout = null;
    target.llArea = null;
    target.space = null;
    target.topLine = null;
    target.mTrimCirtLayout = null;
    target.mTrimCity = null;
    target.ivHighCustom = null;
    target.topSpace = null;
    target.topAllLine = null;
  }
}
