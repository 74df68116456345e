/*
 * Wires CaseWorkViewHolder to its layout by finding each view by id in the item view and assigning
 * it to the holder's fields. Each lookup is required, so a missing or mistyped view throws, with
 * the field named in the message. unbind nulls the same eight fields and may be called once; a
 * second call throws IllegalStateException.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class CaseWorkViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being wired; null after unbind.
   */
  private CaseWorkViewHolder target;

  @UiThread
  public CaseWorkViewHolder_ViewBinding(CaseWorkViewHolder target, View source) {
    this.target = target;

    // The quoted name appears only in the exception raised if iv_cover is absent or is not an
    // ImageView.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.workPlayLayout = Utils.findRequiredViewAsType(source, R.id.work_play_layout, "field 'workPlayLayout'", RelativeLayout.class);
    target.badge = Utils.findRequiredViewAsType(source, R.id.badge, "field 'badge'", ImageView.class);
    target.imgCollect = Utils.findRequiredViewAsType(source, R.id.img_collect, "field 'imgCollect'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tvMerchantName'", TextView.class);
    target.ivBuyAtEase = Utils.findRequiredViewAsType(source, R.id.iv_buy_at_ease, "field 'ivBuyAtEase'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaseWorkViewHolder target = this.target;
    // A second unbind finds target already null and fails here instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so the holder is released even though the fields are
    // reached through the local.
    this.target = null;

    target.ivCover = null;
    target.workPlayLayout = null;
    target.badge = null;
    target.imgCollect = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvMerchantName = null;
    target.ivBuyAtEase = null;
  }
}
