/*
 * Binds the cover, name, work count, case count and area views of a merchant inventory row to its
 * holder's fields, and clears them on unbind. Each view is found by its R id within the inflated
 * row.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljdiarylibrary.R;

public class DiaryBookInventoryMerchantViewHolder_ViewBinding implements Unbinder {
  private DiaryBookInventoryMerchantViewHolder target;

  @UiThread
  public DiaryBookInventoryMerchantViewHolder_ViewBinding(
      DiaryBookInventoryMerchantViewHolder target, View source) {
    this.target = target;

    // The lookup throws an IllegalStateException naming the field if the id is missing or the view
    // is not an ImageView.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvWorkCount = Utils.findRequiredViewAsType(source, R.id.tv_work_count, "field 'tvWorkCount'", TextView.class);
    target.tvCaseCount = Utils.findRequiredViewAsType(source, R.id.tv_case_count, "field 'tvCaseCount'", TextView.class);
    target.tvAreaName = Utils.findRequiredViewAsType(source, R.id.tv_area_name, "field 'tvAreaName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiaryBookInventoryMerchantViewHolder target = this.target;
    // A binder can be unbound only once. The first call nulls target, so any later call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the holder no longer keeps its views once unbound.
    target.ivCover = null;
    target.tvName = null;
    target.tvWorkCount = null;
    target.tvCaseCount = null;
    target.tvAreaName = null;
  }
}
