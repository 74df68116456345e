/*
 * Finds the over-scroll list under the source view, stores it in the holder's overRecyclerView
 * field, and clears that field on unbind. A missing id fails at bind time with an exception.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.OverScrollRecyclerView;
import com.dratenia.hljmerchanthomelibrary.R;

public class MerchantHomeCaseListViewHolder_ViewBinding implements Unbinder {
  private MerchantHomeCaseListViewHolder target;

  @UiThread
  public MerchantHomeCaseListViewHolder_ViewBinding(MerchantHomeCaseListViewHolder target,
      View source) {
    this.target = target;

    target.overRecyclerView = Utils.findRequiredViewAsType(source, R.id.over_recycler_view, "field 'overRecyclerView'", OverScrollRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantHomeCaseListViewHolder target = this.target;
    // Calling unbind a second time throws, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.overRecyclerView = null;
  }
}
