/*
 * Finds llPro by id for the preferential holder; unbind clears the field and refuses a second
 * call.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class HotelMerchantPrdferentialViewHolder_ViewBinding implements Unbinder {
  private HotelMerchantPrdferentialViewHolder target;

  @UiThread
  public HotelMerchantPrdferentialViewHolder_ViewBinding(
      HotelMerchantPrdferentialViewHolder target, View source) {
    this.target = target;

    target.llPro = Utils.findRequiredViewAsType(source, R.id.ll_pro, "field 'llPro'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelMerchantPrdferentialViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPro = null;
  }
}
