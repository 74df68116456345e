/*
 * Binds the holder's five view fields by looking up each id in the item view, and clears them
 * again in unbind. Every lookup is required, so a layout that lacks an id, or holds a view of
 * another type, fails at bind time with the quoted field name in the error.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.jewelry.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class SelectJewelrySeriesViewHolder_ViewBinding implements Unbinder {
  private SelectJewelrySeriesViewHolder target;

  @UiThread
  public SelectJewelrySeriesViewHolder_ViewBinding(SelectJewelrySeriesViewHolder target,
      View source) {
    this.target = target;

    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSetMealCount = Utils.findRequiredViewAsType(source, R.id.tv_set_meal_count, "field 'tvSetMealCount'", TextView.class);
    target.viewTopLine = Utils.findRequiredView(source, R.id.view_top_line, "field 'viewTopLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectJewelrySeriesViewHolder target = this.target;
    // A second unbind throws. The target is dropped before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelect = null;
    target.ivCover = null;
    target.tvTitle = null;
    target.tvSetMealCount = null;
    target.viewTopLine = null;
  }
}
