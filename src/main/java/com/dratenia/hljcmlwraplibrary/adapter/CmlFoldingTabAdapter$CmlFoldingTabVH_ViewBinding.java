/*
 * Connects a CmlFoldingTabVH to its four views. The constructor finds the cover image, title, date
 * text and merchant logo in the row's root view and stores them in the holder. unbind clears those
 * same fields.
 */
package com.dratenia.hljcmlwraplibrary.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcmlwraplibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class CmlFoldingTabAdapter$CmlFoldingTabVH_ViewBinding implements Unbinder {
  private CmlFoldingTabAdapter.CmlFoldingTabVH target;

  @UiThread
  public CmlFoldingTabAdapter$CmlFoldingTabVH_ViewBinding(CmlFoldingTabAdapter.CmlFoldingTabVH target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has a different type,
    // so a layout change shows up as soon as a row is created.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCreatedAt = Utils.findRequiredViewAsType(source, R.id.tv_created_at, "field 'tvCreatedAt'", TextView.class);
    target.ivMerchantLogo = Utils.findRequiredViewAsType(source, R.id.iv_merchant_logo, "field 'ivMerchantLogo'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CmlFoldingTabAdapter.CmlFoldingTabVH target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvTitle = null;
    target.tvCreatedAt = null;
    target.ivMerchantLogo = null;
  }
}
