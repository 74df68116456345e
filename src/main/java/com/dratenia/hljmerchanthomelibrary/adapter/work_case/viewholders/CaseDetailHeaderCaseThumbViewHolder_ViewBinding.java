/*
 * Points the holder's rounded cover field at the view with id iv_cover and releases it on unbind.
 * A missing or wrongly typed view throws during binding.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class CaseDetailHeaderCaseThumbViewHolder_ViewBinding implements Unbinder {
  private CaseDetailHeaderCaseThumbViewHolder target;

  @UiThread
  public CaseDetailHeaderCaseThumbViewHolder_ViewBinding(CaseDetailHeaderCaseThumbViewHolder target,
      View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaseDetailHeaderCaseThumbViewHolder target = this.target;
    // Binding can be cleared only once. Later calls throw instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the field lets the holder no longer reference the row's image view.
    target.ivCover = null;
  }
}
