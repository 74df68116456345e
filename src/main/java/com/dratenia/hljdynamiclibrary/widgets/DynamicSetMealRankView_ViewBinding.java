/*
 * Looks up the view with id dynamic_banner_view inside the source view and stores it, typed as
 * CommonBannerView, in the target's dynamicBannerView field. unbind() clears that field and drops
 * the target reference. A second unbind() therefore finds a null target and throws
 * IllegalStateException.
 */
package com.dratenia.hljdynamiclibrary.widgets;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.recyclerbanner.CommonBannerView;
import com.dratenia.hljdynamiclibrary.R;

public class DynamicSetMealRankView_ViewBinding implements Unbinder {
  private DynamicSetMealRankView target;

  @UiThread
  public DynamicSetMealRankView_ViewBinding(DynamicSetMealRankView target, View source) {
    this.target = target;

    target.dynamicBannerView = Utils.findRequiredViewAsType(source, R.id.dynamic_banner_view, "field 'dynamicBannerView'", CommonBannerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicSetMealRankView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dynamicBannerView = null;
  }
}
