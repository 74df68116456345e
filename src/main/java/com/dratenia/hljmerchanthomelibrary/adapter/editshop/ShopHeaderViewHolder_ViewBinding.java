/*
 * Binds a shop header holder's image, merchant-info and info-layout views from a source view into
 * its fields, and clears them again on unbind.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.editshop;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class ShopHeaderViewHolder_ViewBinding implements Unbinder {
  private ShopHeaderViewHolder target;

  @UiThread
  public ShopHeaderViewHolder_ViewBinding(ShopHeaderViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.merchantInfo = Utils.findRequiredViewAsType(source, R.id.merchant_info, "field 'merchantInfo'", FrameLayout.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopHeaderViewHolder target = this.target;
    // The target is nulled on the first unbind, so a second call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.merchantInfo = null;
    target.infoLayout = null;
  }
}
