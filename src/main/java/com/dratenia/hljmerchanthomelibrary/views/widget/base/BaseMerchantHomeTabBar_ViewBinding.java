/*
 * ButterKnife binder for BaseMerchantHomeTabBar. The constructor finds indicator and clTab in the
 * source view, failing if either is missing or of another type. unbind clears both fields and
 * forbids a second unbind.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearLayoutGroup;
import com.dratenia.hljmerchanthomelibrary.R;

public class BaseMerchantHomeTabBar_ViewBinding implements Unbinder {
  private BaseMerchantHomeTabBar target;

  @UiThread
  public BaseMerchantHomeTabBar_ViewBinding(BaseMerchantHomeTabBar target, View source) {
    this.target = target;

    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CheckableLinearLayoutGroup.class);
    target.clTab = Utils.findRequiredViewAsType(source, R.id.cl_tab, "field 'clTab'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseMerchantHomeTabBar target = this.target;
    // target is set to null on the first call, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.clTab = null;
  }
}
