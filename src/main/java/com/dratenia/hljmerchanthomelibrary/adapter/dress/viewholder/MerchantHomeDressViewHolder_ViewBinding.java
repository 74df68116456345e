/*
 * Fills and later clears the product-grid holder's recycler field by looking up recycle_view in
 * the inflated item. The lookup throws if the view is missing, and a repeated unbind throws.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.dress.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class MerchantHomeDressViewHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder; null after unbind.
   */
  private MerchantHomeDressViewHolder target;

  @UiThread
  public MerchantHomeDressViewHolder_ViewBinding(MerchantHomeDressViewHolder target,
      View source) {
    this.target = target;

    target.recycleItem = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleItem'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantHomeDressViewHolder target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleItem = null;
  }
}
