/*
 * Binds the single RecyclerView of MerchantStoryDescSubPageViewHolder by resource id and clears it
 * in `unbind()`. A second `unbind()` throws because the stored target is already null.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.merchantstory.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class MerchantStoryDescSubPageViewHolder_ViewBinding implements Unbinder {
  private MerchantStoryDescSubPageViewHolder target;

  @UiThread
  public MerchantStoryDescSubPageViewHolder_ViewBinding(
      MerchantStoryDescSubPageViewHolder target, View source) {
    this.target = target;

    // Throws `IllegalStateException` if `recycler_sub_page` is absent from `source` or is not a
    // RecyclerView.
    target.recyclerSubPage = Utils.findRequiredViewAsType(source, R.id.recycler_sub_page, "field 'recyclerSubPage'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantStoryDescSubPageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerSubPage = null;
  }
}
