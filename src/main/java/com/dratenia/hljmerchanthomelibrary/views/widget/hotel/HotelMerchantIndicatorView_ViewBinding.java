/*
 * Connects HotelMerchantIndicatorView's indicator and bgView fields to the views with matching ids
 * under the given root, and clears them again on unbind.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.hotel;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.TabPageIndicator;
import com.dratenia.hljmerchanthomelibrary.R;

public class HotelMerchantIndicatorView_ViewBinding implements Unbinder {
  private HotelMerchantIndicatorView target;

  @UiThread
  public HotelMerchantIndicatorView_ViewBinding(HotelMerchantIndicatorView target, View source) {
    this.target = target;

    // A required lookup fails instead of yielding null when the id is missing or the view has
    // another type.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TabPageIndicator.class);
    target.bgView = Utils.findRequiredViewAsType(source, R.id.bg_view, "field 'bgView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelMerchantIndicatorView target = this.target;
    // A second unbind is rejected because the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.bgView = null;
  }
}
