/*
 * Finds the row's recycler view and title text view by id and stores them in the planner list
 * holder. Unbind nulls both fields and this binding's own target reference.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.topwedding.viewholders;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dratenia.hljmerchanthomelibrary.R;

public class MerchantHomePlannerListViewHolder_ViewBinding implements Unbinder {
  private MerchantHomePlannerListViewHolder target;

  @UiThread
  public MerchantHomePlannerListViewHolder_ViewBinding(final MerchantHomePlannerListViewHolder target, View source) {
    this.target = target;

    // Lookups run in this order. The first one that fails throws, and the field after it is left
    // unset.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantHomePlannerListViewHolder target = this.target;
    // Checking the target first means a repeat unbind throws instead of clearing the fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvTitle = null;
  }
}
