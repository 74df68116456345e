/*
 * Looks up the CheckBox with id tv_phase_name in the row view and assigns it to the
 * PhaseViewHolder's tvPhaseName field, then clears that field and its own target reference on
 * unbind.
 */
package com.dratenia.hljdiarylibrary.adapter;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljdiarylibrary.R;

public class DiaryStageHorizontalAdapter$PhaseViewHolder_ViewBinding implements Unbinder {
  private DiaryStageHorizontalAdapter.PhaseViewHolder target;

  @UiThread
  public DiaryStageHorizontalAdapter$PhaseViewHolder_ViewBinding(DiaryStageHorizontalAdapter.PhaseViewHolder target, View source) {
    this.target = target;

    target.tvPhaseName = Utils.findRequiredViewAsType(source, R.id.tv_phase_name, "field 'tvPhaseName'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiaryStageHorizontalAdapter.PhaseViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws, so each binding can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhaseName = null;
  }
}
