/*
 * Binds the gallery holder's grid view by id and clears it in unbind. A second unbind call throws.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class WorkDetailHeaderCaseGalleryViewHolder_ViewBinding implements Unbinder {
  private WorkDetailHeaderCaseGalleryViewHolder target;

  @UiThread
  public WorkDetailHeaderCaseGalleryViewHolder_ViewBinding(WorkDetailHeaderCaseGalleryViewHolder target,
      View source) {
    this.target = target;

    // This throws if the view is missing or is not a RecyclerView.
    target.rvCase = Utils.findRequiredViewAsType(source, R.id.rv_case, "field 'rvCase'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkDetailHeaderCaseGalleryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the field, so a repeated unbind is caught by the check above.
    this.target = null;

    target.rvCase = null;
  }
}
