/*
 * Stores the star case list's nested recycler view, looked up by id in the row, in its holder, and
 * clears it when unbound. Afterwards the holder holds no view.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.topwedding.viewholders;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dratenia.hljmerchanthomelibrary.R;

public class TopWeddingMerchantDetailStarCaseListViewHolder_ViewBinding implements Unbinder {
  private TopWeddingMerchantDetailStarCaseListViewHolder target;

  @UiThread
  public TopWeddingMerchantDetailStarCaseListViewHolder_ViewBinding(final TopWeddingMerchantDetailStarCaseListViewHolder target, View source) {
    this.target = target;

    // The lookup must succeed. A missing id or a view of another type throws during construction.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopWeddingMerchantDetailStarCaseListViewHolder target = this.target;
    // Unbind runs once; the next call sees a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
