/*
 * Binds a MerchantHomeBrandViewHolder to views found under a source view. It fills the holder's
 * title text and bottom-line fields, and routes a click on the brand container to the holder's
 * onBrand. unbind reverses all of this and may run only once.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class MerchantHomeBrandViewHolder_ViewBinding implements Unbinder {
  private MerchantHomeBrandViewHolder target;

  /**
   * Kept so unbind can detach the click listener from the brand container.
   */
  private View view7f0b01e3;

  @UiThread
  public MerchantHomeBrandViewHolder_ViewBinding(
      final MerchantHomeBrandViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    view = Utils.findRequiredView(source, R.id.cl_merchant_brand, "method 'onBrand'");
    view7f0b01e3 = view;
    // A debouncing listener keeps rapid repeat taps from calling onBrand more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBrand(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantHomeBrandViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.bottomLine = null;

    view7f0b01e3.setOnClickListener(null);
    view7f0b01e3 = null;
  }
}
