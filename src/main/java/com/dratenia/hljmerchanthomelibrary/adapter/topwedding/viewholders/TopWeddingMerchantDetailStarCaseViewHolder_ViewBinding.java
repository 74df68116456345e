/*
 * Fills the star case card's six view fields by resource id and clears them again on unbind. Each
 * lookup requires the view to exist and to have the declared type.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.topwedding.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class TopWeddingMerchantDetailStarCaseViewHolder_ViewBinding implements Unbinder {
  private TopWeddingMerchantDetailStarCaseViewHolder target;

  @UiThread
  public TopWeddingMerchantDetailStarCaseViewHolder_ViewBinding(
      TopWeddingMerchantDetailStarCaseViewHolder target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type. The quoted field name appears in
    // that error.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RoundedImageView.class);
    target.ivVideoTag = Utils.findRequiredViewAsType(source, R.id.iv_video_tag, "field 'ivVideoTag'", ImageView.class);
    target.tvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tvMark'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvReferencePrice = Utils.findRequiredViewAsType(source, R.id.tv_reference_price, "field 'tvReferencePrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopWeddingMerchantDetailStarCaseViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The link to the holder is dropped first, so the check above catches any later unbind.
    this.target = null;

    target.ivCover = null;
    target.ivVideoTag = null;
    target.tvMark = null;
    target.tvTitle = null;
    target.tvAddress = null;
    target.tvReferencePrice = null;
  }
}
