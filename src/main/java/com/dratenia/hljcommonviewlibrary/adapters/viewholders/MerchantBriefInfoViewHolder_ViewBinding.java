/*
 * Attaches sixteen views from a merchant summary layout to the holder's fields by id: header,
 * logo, name, level and bond badges, rating, counts, address, arrow, divider lines and a header
 * tag. unbind nulls the same sixteen fields so the holder stops referencing the inflated views.
 * Both lists must stay in step with the holder's fields; a field bound but not cleared would keep
 * its view reachable after unbind.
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

import com.dratenia.hljcommonviewlibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class MerchantBriefInfoViewHolder_ViewBinding implements Unbinder {
  private MerchantBriefInfoViewHolder target;

  @UiThread
  public MerchantBriefInfoViewHolder_ViewBinding(MerchantBriefInfoViewHolder target,
      View source) {
    this.target = target;

    // Each typed lookup fails with an exception when the id is missing from source or the found
    // view is not the stated class, so layout and holder types must agree.
    target.merchantHeaderView = Utils.findRequiredViewAsType(source, R.id.merchant_header_view, "field 'merchantHeaderView'", RelativeLayout.class);
    target.tvMerchantHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_merchant_header_title, "field 'tvMerchantHeaderTitle'", TextView.class);
    target.merchantView = Utils.findRequiredViewAsType(source, R.id.merchant_view, "field 'merchantView'", LinearLayout.class);
    target.imgMerchantLogo = Utils.findRequiredViewAsType(source, R.id.img_merchant_logo, "field 'imgMerchantLogo'", RoundedImageView.class);
    target.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tvMerchantName'", TextView.class);
    target.imgLevel = Utils.findRequiredViewAsType(source, R.id.img_level, "field 'imgLevel'", ImageView.class);
    target.imgBond = Utils.findRequiredViewAsType(source, R.id.img_bond, "field 'imgBond'", ImageView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvWorkCount = Utils.findRequiredViewAsType(source, R.id.tv_work_count, "field 'tvWorkCount'", TextView.class);
    target.tvFanCount = Utils.findRequiredViewAsType(source, R.id.tv_fan_count, "field 'tvFanCount'", TextView.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'imgArrow'", ImageView.class);
    // bottomThinLineLayout, bottomThickLineLayout and headerTag are looked up without a cast.
    // Their layouts may use any View subclass, but the holder's fields must be declared as View or
    // a supertype of the actual view.
    target.bottomThinLineLayout = Utils.findRequiredView(source, R.id.bottom_thin_line_layout, "field 'bottomThinLineLayout'");
    target.bottomThickLineLayout = Utils.findRequiredView(source, R.id.bottom_thick_line_layout, "field 'bottomThickLineLayout'");
    target.headerTag = Utils.findRequiredView(source, R.id.header_tag, "field 'headerTag'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first means a second call sees null and throws rather than nulling fields
    // twice.
    MerchantBriefInfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order they were bound, one per view.
    target.merchantHeaderView = null;
    target.tvMerchantHeaderTitle = null;
    target.merchantView = null;
    target.imgMerchantLogo = null;
    target.tvMerchantName = null;
    target.imgLevel = null;
    target.imgBond = null;
    target.ratingBar = null;
    target.tvCommentCount = null;
    target.tvAddress = null;
    target.tvWorkCount = null;
    target.tvFanCount = null;
    target.imgArrow = null;
    target.bottomThinLineLayout = null;
    target.bottomThickLineLayout = null;
    target.headerTag = null;
  }
}
