/*
 * Looks up the nine views of the merchant card by id and checks each against its expected type
 * before storing it in the holder. On unbind it sets all nine fields back to null and drops the
 * target. No click listeners are attached here, so unbind has nothing to detach; the holder sets
 * up its own clicks. A second unbind throws IllegalStateException.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljdiarylibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class DiaryDetailMerchantViewHolder_ViewBinding implements Unbinder {
  private DiaryDetailMerchantViewHolder target;

  @UiThread
  public DiaryDetailMerchantViewHolder_ViewBinding(DiaryDetailMerchantViewHolder target,
      View source) {
    this.target = target;

    target.tvMerchantHint = Utils.findRequiredViewAsType(source, R.id.tv_merchant_hint, "field 'tvMerchantHint'", TextView.class);
    // Must be a RoundedImageView. The holder resizes it in its constructor, which relies on this
    // field being filled first.
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvWorkCount = Utils.findRequiredViewAsType(source, R.id.tv_work_count, "field 'tvWorkCount'", TextView.class);
    target.tvCaseCount = Utils.findRequiredViewAsType(source, R.id.tv_case_count, "field 'tvCaseCount'", TextView.class);
    target.tvLocationCount = Utils.findRequiredViewAsType(source, R.id.tv_location_count, "field 'tvLocationCount'", TextView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.rlMerchant = Utils.findRequiredViewAsType(source, R.id.rl_merchant, "field 'rlMerchant'", RelativeLayout.class);
    // The field name textDiscount differs from its id tv_discount; the description string names
    // the field so a lookup failure can report which field it was.
    target.textDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'textDiscount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiaryDetailMerchantViewHolder target = this.target;
    // Detects a repeated unbind, because the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMerchantHint = null;
    target.imgCover = null;
    target.tvTitle = null;
    target.tvWorkCount = null;
    target.tvCaseCount = null;
    target.tvLocationCount = null;
    target.imgLogo = null;
    target.rlMerchant = null;
    target.textDiscount = null;
  }
}
