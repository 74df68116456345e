/*
 * Assigns the cover image, title and tag row of HotelMerchantMultipleChildCaseViewHolder by
 * finding each one by id in the item view. Each lookup fails, citing the quoted field, if the view
 * is missing or of another type.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class HotelMerchantMultipleChildCaseViewHolder_ViewBinding implements Unbinder {
  private HotelMerchantMultipleChildCaseViewHolder target;

  @UiThread
  public HotelMerchantMultipleChildCaseViewHolder_ViewBinding(
      HotelMerchantMultipleChildCaseViewHolder target, View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelMerchantMultipleChildCaseViewHolder target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to these views; unbind registers no
    // listeners, so there are none to remove.
    target.ivCover = null;
    target.tvTitle = null;
    target.tagLayout = null;
  }
}
