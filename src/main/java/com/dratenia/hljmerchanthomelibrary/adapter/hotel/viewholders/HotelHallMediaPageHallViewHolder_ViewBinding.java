/*
 * Connects HotelHallMediaPageHallViewHolder to its layout by looking up the six views by id and
 * storing them in the holder's fields. unbind later clears those fields, and may be called only
 * once per binding.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class HotelHallMediaPageHallViewHolder_ViewBinding implements Unbinder {
  private HotelHallMediaPageHallViewHolder target;

  @UiThread
  public HotelHallMediaPageHallViewHolder_ViewBinding(HotelHallMediaPageHallViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // the view is not of the given type.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTableNum = Utils.findRequiredViewAsType(source, R.id.tv_table_num, "field 'tvTableNum'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvShape = Utils.findRequiredViewAsType(source, R.id.tv_shape, "field 'tvShape'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelHallMediaPageHallViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so even a partial failure below leaves this binding marked as used.
    this.target = null;

    target.ivCover = null;
    target.tvTitle = null;
    target.tvTableNum = null;
    target.tvHeight = null;
    target.tvArea = null;
    target.tvShape = null;
  }
}
