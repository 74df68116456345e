/*
 * Connects GridSetMealViewHolder's view fields to the views under a source view. Each id is looked
 * up and cast to the field's type; a missing or mismatched view throws an error naming the field.
 * unbind clears the target first and then every field, so clearing works once.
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

public class GridSetMealViewHolder_ViewBinding implements Unbinder {
  private GridSetMealViewHolder target;

  @UiThread
  public GridSetMealViewHolder_ViewBinding(GridSetMealViewHolder target, View source) {
    this.target = target;

    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.tvTagName = Utils.findRequiredViewAsType(source, R.id.tv_tag_name, "field 'tvTagName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvGoodCount = Utils.findRequiredViewAsType(source, R.id.tv_good_count, "field 'tvGoodCount'", TextView.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'priceLayout'", LinearLayout.class);
    target.imgMerchantAvatar = Utils.findRequiredViewAsType(source, R.id.img_merchant_avatar, "field 'imgMerchantAvatar'", RoundedImageView.class);
    target.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tvMerchantName'", TextView.class);
    // The holder's own itemView field gets the RelativeLayout with id item_view.
    target.itemView = Utils.findRequiredViewAsType(source, R.id.item_view, "field 'itemView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GridSetMealViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCover = null;
    target.tvTagName = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvGoodCount = null;
    target.priceLayout = null;
    target.imgMerchantAvatar = null;
    target.tvMerchantName = null;
    target.itemView = null;
  }
}
