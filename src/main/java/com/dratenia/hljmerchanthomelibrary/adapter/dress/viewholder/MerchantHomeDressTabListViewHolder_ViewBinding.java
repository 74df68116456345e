/*
 * Fills and later clears the tab-row holder's single recycler field, looked up by id in the
 * inflated row. The lookup throws if that view is missing or has another type, and unbind throws
 * if it is called twice.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.dress.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class MerchantHomeDressTabListViewHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder; null once unbind has run.
   */
  private MerchantHomeDressTabListViewHolder target;

  @UiThread
  public MerchantHomeDressTabListViewHolder_ViewBinding(MerchantHomeDressTabListViewHolder target,
      View source) {
    this.target = target;

    target.recycleTab = Utils.findRequiredViewAsType(source, R.id.recycle_tab, "field 'recycleTab'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantHomeDressTabListViewHolder target = this.target;
    // A repeated unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleTab = null;
  }
}
