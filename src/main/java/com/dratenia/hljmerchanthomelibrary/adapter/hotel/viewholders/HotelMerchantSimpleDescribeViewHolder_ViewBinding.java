/*
 * Binds the description holder's single text view by resource id and clears it in unbind. Once
 * target is null, any further unbind call throws.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class HotelMerchantSimpleDescribeViewHolder_ViewBinding implements Unbinder {
  private HotelMerchantSimpleDescribeViewHolder target;

  @UiThread
  public HotelMerchantSimpleDescribeViewHolder_ViewBinding(
      HotelMerchantSimpleDescribeViewHolder target, View source) {
    this.target = target;

    // Fails at bind time, naming the field, if tv_describe is missing or is not a TextView.
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'",
        TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelMerchantSimpleDescribeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDescribe = null;
  }
}
