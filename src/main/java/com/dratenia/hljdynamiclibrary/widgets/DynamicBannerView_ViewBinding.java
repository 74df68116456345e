/*
 * Generated binding that finds the slider child inside the inflated layout and assigns it to the
 * banner's field, then clears it on unbind.
 */
package com.dratenia.hljdynamiclibrary.widgets;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljdynamiclibrary.R;
import com.slider.library.SliderLayout;

public class DynamicBannerView_ViewBinding implements Unbinder {
  private DynamicBannerView target;

  @UiThread
  public DynamicBannerView_ViewBinding(DynamicBannerView target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or if the view is not a SliderLayout; the
    // message names the field.
    target.sliderLayout = Utils.findRequiredViewAsType(source, R.id.slider_layout, "field 'sliderLayout'", SliderLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicBannerView target = this.target;
    // A second unbind throws, because the target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sliderLayout = null;
  }
}
