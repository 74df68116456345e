/*
 * Fills MoreDiaryPhaseViewHolder's four view fields from its layout by resource id and nulls them
 * on unbind. Each lookup fails if an id is missing or if a typed view has a different class. A
 * second unbind throws IllegalStateException.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljdiarylibrary.R;

public class MoreDiaryPhaseViewHolder_ViewBinding implements Unbinder {
  private MoreDiaryPhaseViewHolder target;

  @UiThread
  public MoreDiaryPhaseViewHolder_ViewBinding(MoreDiaryPhaseViewHolder target, View source) {
    this.target = target;

    target.tvPhaseName = Utils.findRequiredViewAsType(source, R.id.tv_phase_name, "field 'tvPhaseName'", TextView.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLayout'", LinearLayout.class);
    target.dragView = Utils.findRequiredViewAsType(source, R.id.dragView, "field 'dragView'", RelativeLayout.class);
    // The line is bound as a plain View, so a view of any class with this id fits.
    target.lineLayout = Utils.findRequiredView(source, R.id.line_layout, "field 'lineLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreDiaryPhaseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhaseName = null;
    target.headerLayout = null;
    target.dragView = null;
    target.lineLayout = null;
  }
}
