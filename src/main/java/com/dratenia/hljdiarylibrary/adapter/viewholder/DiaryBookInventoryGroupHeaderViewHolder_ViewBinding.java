/*
 * Binds the name text and inventory icon of a group header holder, and clears them again on
 * unbind. The views are found by R ids that match the R2 ids used on the holder's fields.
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

public class DiaryBookInventoryGroupHeaderViewHolder_ViewBinding implements Unbinder {
  private DiaryBookInventoryGroupHeaderViewHolder target;

  @UiThread
  public DiaryBookInventoryGroupHeaderViewHolder_ViewBinding(
      DiaryBookInventoryGroupHeaderViewHolder target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view is not of the requested type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.imgInventory = Utils.findRequiredViewAsType(source, R.id.img_inventory, "field 'imgInventory'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiaryBookInventoryGroupHeaderViewHolder target = this.target;
    // A second call to unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.imgInventory = null;
  }
}
