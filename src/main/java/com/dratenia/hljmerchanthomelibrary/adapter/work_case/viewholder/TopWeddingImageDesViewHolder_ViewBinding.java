/*
 * Points the holder's image field at the view with id iv_des inside the inflated row, and clears
 * that field again on unbind.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class TopWeddingImageDesViewHolder_ViewBinding implements Unbinder {
  private TopWeddingImageDesViewHolder target;

  @UiThread
  public TopWeddingImageDesViewHolder_ViewBinding(TopWeddingImageDesViewHolder target, View source) {
    this.target = target;

    // Throws if the layout has no iv_des view or if that view is not an ImageView.
    target.ivDes = Utils.findRequiredViewAsType(source, R.id.iv_des, "field 'ivDes'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopWeddingImageDesViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDes = null;
  }
}
