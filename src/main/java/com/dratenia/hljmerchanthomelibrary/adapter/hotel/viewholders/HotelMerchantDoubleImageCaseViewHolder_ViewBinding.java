/*
 * Binds the two covers, the title and the bottom container of
 * HotelMerchantDoubleImageCaseViewHolder to their fields by id, and nulls them on unbind. A
 * missing view, or one of the wrong type, makes construction fail.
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

public class HotelMerchantDoubleImageCaseViewHolder_ViewBinding implements Unbinder {
  private HotelMerchantDoubleImageCaseViewHolder target;

  @UiThread
  public HotelMerchantDoubleImageCaseViewHolder_ViewBinding(
      HotelMerchantDoubleImageCaseViewHolder target, View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RoundedImageView.class);
    target.ivCover2 = Utils.findRequiredViewAsType(source, R.id.iv_cover2, "field 'ivCover2'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelMerchantDoubleImageCaseViewHolder target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.ivCover2 = null;
    target.tvTitle = null;
    target.bottomLayout = null;
  }
}
