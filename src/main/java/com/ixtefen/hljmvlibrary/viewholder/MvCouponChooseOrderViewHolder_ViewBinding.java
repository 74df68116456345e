/*
 * Looks up the order holder's title and name text views in the item view and assigns them to its
 * fields, then clears them again on unbind.
 */
package com.ixtefen.hljmvlibrary.viewholder;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ixtefen.hljmvlibrary.R;

/**
 * Binds the views and click handlers of MvCouponChooseOrderViewHolder; a missing id or a view of another type throws here.
 */
public class MvCouponChooseOrderViewHolder_ViewBinding implements Unbinder {
  private MvCouponChooseOrderViewHolder target;

  @UiThread
  public MvCouponChooseOrderViewHolder_ViewBinding(final MvCouponChooseOrderViewHolder target, View source) {
    this.target = target;

    // The description string names the field in the exception thrown when the id is missing or the
    // view is not a TextView.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MvCouponChooseOrderViewHolder target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.nameTv = null;
  }
}
