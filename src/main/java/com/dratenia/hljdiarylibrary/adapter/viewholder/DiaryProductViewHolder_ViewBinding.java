/*
 * Attaches the three views of DiaryProductViewHolder's layout to its fields by resource id and
 * clears them again on unbind. unbind may run only once; a second call throws
 * IllegalStateException.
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

public class DiaryProductViewHolder_ViewBinding implements Unbinder {
  private DiaryProductViewHolder target;

  @UiThread
  public DiaryProductViewHolder_ViewBinding(DiaryProductViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or, for typed lookups,
    // if the view has a different class.
    target.tvProductHint = Utils.findRequiredViewAsType(source, R.id.tv_product_hint, "field 'tvProductHint'", TextView.class);
    target.recyclerViewProduct = Utils.findRequiredViewAsType(source, R.id.recycler_view_product, "field 'recyclerViewProduct'", RecyclerView.class);
    target.lineBot = Utils.findRequiredView(source, R.id.line_bot, "field 'lineBot'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DiaryProductViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProductHint = null;
    target.recyclerViewProduct = null;
    target.lineBot = null;
  }
}
