/*
 * Binds the cover, name, price, collect count and arrow views of a product inventory row to its
 * holder, and nulls them when unbound. Views are found by R id within the row.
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

public class DiaryBookInventoryProductViewHolder_ViewBinding implements Unbinder {
  private DiaryBookInventoryProductViewHolder target;

  @UiThread
  public DiaryBookInventoryProductViewHolder_ViewBinding(
      DiaryBookInventoryProductViewHolder target, View source) {
    this.target = target;

    // Each lookup throws right away if the layout has no such id or the view has another type.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCollectCount = Utils.findRequiredViewAsType(source, R.id.tv_collect_count, "field 'tvCollectCount'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiaryBookInventoryProductViewHolder target = this.target;
    // The local copy lets target be cleared before the fields are. Any call after the first throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvCollectCount = null;
    target.ivArrow = null;
  }
}
