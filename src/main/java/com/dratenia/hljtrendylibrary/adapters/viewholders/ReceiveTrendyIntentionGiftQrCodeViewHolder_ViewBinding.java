/*
 * Binds the QR code view holder's three views by id and clears them again on unbind.
 */
package com.dratenia.hljtrendylibrary.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljtrendylibrary.R;

public class ReceiveTrendyIntentionGiftQrCodeViewHolder_ViewBinding implements Unbinder {
  private ReceiveTrendyIntentionGiftQrCodeViewHolder target;

  @UiThread
  public ReceiveTrendyIntentionGiftQrCodeViewHolder_ViewBinding(
      ReceiveTrendyIntentionGiftQrCodeViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated layout or the view has another
    // type; the quoted name appears in that error.
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.tvCodeHint = Utils.findRequiredViewAsType(source, R.id.tv_code_hint, "field 'tvCodeHint'", TextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveTrendyIntentionGiftQrCodeViewHolder target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCode = null;
    target.tvCodeHint = null;
    target.tvDescribe = null;
  }
}
