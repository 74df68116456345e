/*
 * Binds the iv_icon view of a CasePhotoAdapter.MyHolder and clears it again when unbound.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class CasePhotoAdapter$MyHolder_ViewBinding implements Unbinder {
  private CasePhotoAdapter.MyHolder target;

  @UiThread
  public CasePhotoAdapter$MyHolder_ViewBinding(CasePhotoAdapter.MyHolder target, View source) {
    this.target = target;

    // Fails fast if the layout has no iv_icon view or it is not a RoundedImageView.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CasePhotoAdapter.MyHolder target = this.target;
    // A second unbind throws, because the target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
  }
}
