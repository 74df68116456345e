/*
 * Binds the two views of a consumption row, a title text view and a clearable amount field, from a
 * row view onto a ConsumeViewHolder, and sets those fields back to null on unbind.
 */
package com.dratenia.hljdiarylibrary.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.ClearableEditText;
import com.dratenia.hljdiarylibrary.R;

public class CreateDiaryLastStepActivity$ConsumeViewHolder_ViewBinding implements Unbinder {
  private CreateDiaryLastStepActivity.ConsumeViewHolder target;

  @UiThread
  public CreateDiaryLastStepActivity$ConsumeViewHolder_ViewBinding(
      CreateDiaryLastStepActivity.ConsumeViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or is not the given type, and
    // the quoted field name appears in that error.
    target.tvSelectConsume = Utils.findRequiredViewAsType(source, R.id.tv_select_consume, "field 'tvSelectConsume'", TextView.class);
    target.etConsumeAmount = Utils.findRequiredViewAsType(source, R.id.et_consume_amount, "field 'etConsumeAmount'", ClearableEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateDiaryLastStepActivity.ConsumeViewHolder target = this.target;
    // A second unbind call throws here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectConsume = null;
    target.etConsumeAmount = null;
  }
}
