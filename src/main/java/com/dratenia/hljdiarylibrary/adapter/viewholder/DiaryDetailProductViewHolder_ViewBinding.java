/*
 * Binds the product holder's hint text, inner RecyclerView and bottom line by id. On unbind it
 * clears the three fields and the target, so a second unbind throws IllegalStateException.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljdiarylibrary.R;

public class DiaryDetailProductViewHolder_ViewBinding implements Unbinder {
  private DiaryDetailProductViewHolder target;

  @UiThread
  public DiaryDetailProductViewHolder_ViewBinding(DiaryDetailProductViewHolder target,
      View source) {
    this.target = target;

    target.tvProductHint = Utils.findRequiredViewAsType(source, R.id.tv_product_hint, "field 'tvProductHint'", TextView.class);
    // Must be a RecyclerView, because the holder's constructor sets a layout manager, decoration
    // and adapter on it right after binding.
    target.recyclerViewProduct = Utils.findRequiredViewAsType(source, R.id.recycler_view_product, "field 'recyclerViewProduct'", RecyclerView.class);
    target.lineBot = Utils.findRequiredView(source, R.id.line_bot, "field 'lineBot'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DiaryDetailProductViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProductHint = null;
    target.recyclerViewProduct = null;
    target.lineBot = null;
  }
}
