/*
 * Finds the privilege and receive text views by id; unbind clears both fields and throws if called
 * a second time.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class HotelMerchantPrivilegeViewHolder_ViewBinding implements Unbinder {
  private HotelMerchantPrivilegeViewHolder target;

  @UiThread
  public HotelMerchantPrivilegeViewHolder_ViewBinding(HotelMerchantPrivilegeViewHolder target,
      View source) {
    this.target = target;

    target.tvPrivilege = Utils.findRequiredViewAsType(source, R.id.tv_privilege, "field 'tvPrivilege'", TextView.class);
    target.tvReceive = Utils.findRequiredViewAsType(source, R.id.tv_receive, "field 'tvReceive'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelMerchantPrivilegeViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrivilege = null;
    target.tvReceive = null;
  }
}
