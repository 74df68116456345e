/*
 * Connects a HotelCouponViewHolder to its layout by finding each required child view by id and
 * assigning it to the matching holder field, then clears those fields again on unbind. No
 * listeners are attached, so binding and unbinding only touch field references.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class HotelCouponViewHolder_ViewBinding implements Unbinder {
  private HotelCouponViewHolder target;

  /**
   * Each lookup throws if the id is missing from source or the view has the wrong type, naming the
   * field in the message. A layout change therefore fails at bind time rather than at the first
   * setText.
   */
  @UiThread
  public HotelCouponViewHolder_ViewBinding(HotelCouponViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.topLine = Utils.findRequiredView(source, R.id.top_line, "field 'topLine'");
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvValidDate = Utils.findRequiredViewAsType(source, R.id.tv_valid_date, "field 'tvValidDate'", TextView.class);
    target.tvReceived = Utils.findRequiredViewAsType(source, R.id.tv_received, "field 'tvReceived'", TextView.class);
    target.tvLave = Utils.findRequiredViewAsType(source, R.id.tv_lave, "field 'tvLave'", TextView.class);
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.tvActivate = Utils.findRequiredViewAsType(source, R.id.tv_activate, "field 'tvActivate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelCouponViewHolder target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the holder drop its view references once the row is discarded.
    target.tvTitle = null;
    target.tvStatus = null;
    target.topLine = null;
    target.tvValue = null;
    target.tvValidDate = null;
    target.tvReceived = null;
    target.tvLave = null;
    target.bottomLine = null;
    target.tvEdit = null;
    target.tvActivate = null;
  }
}
