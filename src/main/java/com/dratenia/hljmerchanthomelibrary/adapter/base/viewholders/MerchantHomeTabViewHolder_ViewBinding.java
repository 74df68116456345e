/*
 * Wires the tab holder's title TextView by id; unbind releases it again and may run only once.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.base.viewholders;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.dratenia.hljmerchanthomelibrary.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the MerchantHomeTabViewHolder fields to views found under source; unbind() clears them.
 */
public class MerchantHomeTabViewHolder_ViewBinding implements Unbinder {
  private MerchantHomeTabViewHolder target;

  @UiThread
  public MerchantHomeTabViewHolder_ViewBinding(MerchantHomeTabViewHolder target, View source) {
    this.target = target;

    // Fails with an exception naming tvTitle if source has no R.id.tv_title view or that view is
    // not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", android.widget.TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantHomeTabViewHolder target = this.target;
    // The first call nulled target, so a repeated call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
