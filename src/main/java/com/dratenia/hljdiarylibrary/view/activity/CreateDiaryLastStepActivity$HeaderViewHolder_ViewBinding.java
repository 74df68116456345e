/*
 * Binds the header's sync text view and the two consumer layouts, the section header and the row
 * container, onto a HeaderViewHolder. unbind clears all three fields and may run only once.
 */
package com.dratenia.hljdiarylibrary.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljdiarylibrary.R;

public class CreateDiaryLastStepActivity$HeaderViewHolder_ViewBinding implements Unbinder {
  private CreateDiaryLastStepActivity.HeaderViewHolder target;

  @UiThread
  public CreateDiaryLastStepActivity$HeaderViewHolder_ViewBinding(
      CreateDiaryLastStepActivity.HeaderViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from source or has another view type, so a header
    // layout without these ids fails at bind time.
    target.tvAlreadySynchronous = Utils.findRequiredViewAsType(source, R.id.tv_already_synchronous, "field 'tvAlreadySynchronous'", TextView.class);
    target.consumerListLayout = Utils.findRequiredViewAsType(source, R.id.consumer_list_layout, "field 'consumerListLayout'", LinearLayout.class);
    target.consumerHeaderView = Utils.findRequiredViewAsType(source, R.id.consumer_header_view, "field 'consumerHeaderView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateDiaryLastStepActivity.HeaderViewHolder target = this.target;
    // The null check makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAlreadySynchronous = null;
    target.consumerListLayout = null;
    target.consumerHeaderView = null;
  }
}
