/*
 * Supplies the case holder with its cover image and title views, looked up under the row view; the
 * holder must not read them before this constructor runs or after unbind.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.homev2.viewholders;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.dratenia.hljmerchanthomelibrary.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the MerchantHomeV2CaseViewHolder fields to views found under source; unbind() clears them.
 */
public class MerchantHomeV2CaseViewHolder_ViewBinding implements Unbinder {
  private MerchantHomeV2CaseViewHolder target;

  @UiThread
  public MerchantHomeV2CaseViewHolder_ViewBinding(MerchantHomeV2CaseViewHolder target, View source) {
    this.target = target;

    // The cover must be a RoundedImageView; a wrong type or a missing id fails binding with an
    // exception naming ivCover.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", com.makeramen.rounded.RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", android.widget.TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantHomeV2CaseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Ensures unbind works only once.
    this.target = null;

    target.ivCover = null;
    target.tvTitle = null;
  }
}
