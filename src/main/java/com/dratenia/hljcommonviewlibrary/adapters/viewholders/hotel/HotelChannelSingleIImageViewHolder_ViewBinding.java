/*
 * Connects each view field of HotelChannelSingleIImageViewHolder to its view in the row layout,
 * and clears those fields again. The constructor looks up every id in source and checks the view's
 * type. ButterKnife's findRequired calls throw when a view is missing, and the field description
 * they are given names the field in the message. unbind may run only once: it drops the target
 * first and then nulls every field.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.hotel;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class HotelChannelSingleIImageViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private HotelChannelSingleIImageViewHolder target;

  /**
   * Reached through ButterKnife.bind in the holder's constructor, so every field is set before
   * that constructor attaches the cover click handler to ivCover.
   */
  @UiThread
  public HotelChannelSingleIImageViewHolder_ViewBinding(HotelChannelSingleIImageViewHolder target,
      View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RoundedImageView.class);
    target.tvTableNum = Utils.findRequiredViewAsType(source, R.id.tv_table_num, "field 'tvTableNum'", TextView.class);
    target.imgLevelIcon = Utils.findRequiredViewAsType(source, R.id.img_level_icon, "field 'imgLevelIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    // areaLayout is declared as a plain View in the holder, so it is looked up without a type
    // check.
    target.areaLayout = Utils.findRequiredView(source, R.id.area_layout, "field 'areaLayout'");
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvKind = Utils.findRequiredViewAsType(source, R.id.tv_kind, "field 'tvKind'", TextView.class);
    target.tvPrivilege1 = Utils.findRequiredViewAsType(source, R.id.tv_privilege_1, "field 'tvPrivilege1'", TextView.class);
    target.tvPrivilege2 = Utils.findRequiredViewAsType(source, R.id.tv_privilege_2, "field 'tvPrivilege2'", TextView.class);
    target.privilegeLayout = Utils.findRequiredViewAsType(source, R.id.privilege_layout, "field 'privilegeLayout'", LinearLayout.class);
    target.tvMinPrice = Utils.findRequiredViewAsType(source, R.id.tv_min_price, "field 'tvMinPrice'", TextView.class);
    target.tvPriceHint = Utils.findRequiredViewAsType(source, R.id.tv_price_hint, "field 'tvPriceHint'", TextView.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'priceLayout'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.stubRecommend = Utils.findRequiredViewAsType(source, R.id.stub_recommend, "field 'stubRecommend'", ViewStub.class);
  }

  /**
   * Clearing the target before the fields means a repeated call throws at the check below instead
   * of touching the holder again.
   */
  @Override
  @CallSuper
  public void unbind() {
    HotelChannelSingleIImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same seventeen fields that the constructor set.
    target.ivCover = null;
    target.tvTableNum = null;
    target.imgLevelIcon = null;
    target.tvName = null;
    target.tvArea = null;
    target.tvDistance = null;
    target.areaLayout = null;
    target.tvScore = null;
    target.tvKind = null;
    target.tvPrivilege1 = null;
    target.tvPrivilege2 = null;
    target.privilegeLayout = null;
    target.tvMinPrice = null;
    target.tvPriceHint = null;
    target.priceLayout = null;
    target.progressBar = null;
    target.stubRecommend = null;
  }
}
