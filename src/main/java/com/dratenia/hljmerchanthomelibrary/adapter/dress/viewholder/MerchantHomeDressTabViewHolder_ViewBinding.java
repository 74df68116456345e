/*
 * Fills and later clears the tab holder's five view fields by id lookup in the inflated tab item.
 * Each lookup throws if the view is missing or has another type. unbind nulls the target first and
 * then every field, and a second unbind throws.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.dress.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.CheckableRelativeLayout;
import com.dratenia.hljmerchanthomelibrary.R;

public class MerchantHomeDressTabViewHolder_ViewBinding implements Unbinder {
  /**
   * The bound tab holder; null after unbind.
   */
  private MerchantHomeDressTabViewHolder target;

  @UiThread
  public MerchantHomeDressTabViewHolder_ViewBinding(MerchantHomeDressTabViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivFrame = Utils.findRequiredViewAsType(source, R.id.iv_frame, "field 'ivFrame'", ImageView.class);
    // check_layout must be a CheckableRelativeLayout, because setViewData calls setChecked on it.
    target.checkLayout = Utils.findRequiredViewAsType(source, R.id.check_layout, "field 'checkLayout'", CheckableRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantHomeDressTabViewHolder target = this.target;
    // Detects a second unbind, since the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivIcon = null;
    target.ivBg = null;
    target.ivFrame = null;
    target.checkLayout = null;
  }
}
