/*
 * Finds the address text and the bottom divider in the given view, assigns them to the holder, and
 * nulls them on unbind.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class MerchantHomeAddressViewHolder_ViewBinding implements Unbinder {
  private MerchantHomeAddressViewHolder target;

  @UiThread
  public MerchantHomeAddressViewHolder_ViewBinding(MerchantHomeAddressViewHolder target,
      View source) {
    this.target = target;

    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // The divider is used only as a plain View, so it is looked up without a type check.
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantHomeAddressViewHolder target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.bottomLine = null;
  }
}
