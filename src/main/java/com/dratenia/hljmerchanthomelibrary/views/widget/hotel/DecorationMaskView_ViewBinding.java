/*
 * Sets DecorationMaskView's button field from the required view with id button, and clears it on
 * unbind.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.hotel;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class DecorationMaskView_ViewBinding implements Unbinder {
  private DecorationMaskView target;

  @UiThread
  public DecorationMaskView_ViewBinding(DecorationMaskView target, View source) {
    this.target = target;

    // The lookup throws if the view is missing or is not a TextView.
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DecorationMaskView target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
  }
}
