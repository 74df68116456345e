/*
 * Binds the cover, title and bottom container views into the single-image case holder by resource
 * id. unbind clears all three, and a second call throws because target is then null.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class HotelMerchantSingleImageCaseViewHolder_ViewBinding implements Unbinder {
  private HotelMerchantSingleImageCaseViewHolder target;

  @UiThread
  public HotelMerchantSingleImageCaseViewHolder_ViewBinding(
      HotelMerchantSingleImageCaseViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at bind time with its field description if the view is missing or has
    // another type, here RoundedImageView.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'",
        RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'",
        TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout,
        "field 'bottomLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelMerchantSingleImageCaseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail at the check above.
    this.target = null;

    target.ivCover = null;
    target.tvTitle = null;
    target.bottomLayout = null;
  }
}
