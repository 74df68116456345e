/*
 * Connects HotelFreeSingleViewHolder's view fields to views found by id in a row, and clears them
 * again. The constructor looks up each view and throws if one is missing or of the wrong type. No
 * click is bound here, because the holder sets its own listeners in its constructor. unbind()
 * nulls every field and may run only once, throwing on a second call.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class HotelFreeSingleViewHolder_ViewBinding implements Unbinder {
  private HotelFreeSingleViewHolder target;

  @UiThread
  public HotelFreeSingleViewHolder_ViewBinding(HotelFreeSingleViewHolder target, View source) {
    this.target = target;

    // Lookups run in this order, so the first missing id stops binding with an exception naming
    // that field.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RoundedImageView.class);
    target.tvTableNum = Utils.findRequiredViewAsType(source, R.id.tv_table_num, "field 'tvTableNum'", TextView.class);
    target.imgLevelIcon = Utils.findRequiredViewAsType(source, R.id.img_level_icon, "field 'imgLevelIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvKind = Utils.findRequiredViewAsType(source, R.id.tv_kind, "field 'tvKind'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvMinPrice = Utils.findRequiredViewAsType(source, R.id.tv_min_price, "field 'tvMinPrice'", TextView.class);
    target.tvPriceHint = Utils.findRequiredViewAsType(source, R.id.tv_price_hint, "field 'tvPriceHint'", TextView.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'priceLayout'", LinearLayout.class);
    target.bottomView = Utils.findRequiredView(source, R.id.bottom_view, "field 'bottomView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelFreeSingleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call fails the check above.
    this.target = null;

    target.ivCover = null;
    target.tvTableNum = null;
    target.imgLevelIcon = null;
    target.tvName = null;
    target.tvScore = null;
    target.tvKind = null;
    target.tvDistance = null;
    target.tvMinPrice = null;
    target.tvPriceHint = null;
    target.priceLayout = null;
    // After this bottomView is null, which showBottomSpace checks for before using it.
    target.bottomView = null;
  }
}
