/*
 * Looks up the distance and address text views under the source view and stores them in the
 * holder. Unbind drops both view references and the stored target, so the holder is no longer
 * reachable through this binding. A layout that lacks either id makes the required lookup throw
 * while binding.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class WorkDetailHeaderMerchantAddressViewHolder_ViewBinding implements Unbinder {
  private WorkDetailHeaderMerchantAddressViewHolder target;

  @UiThread
  public WorkDetailHeaderMerchantAddressViewHolder_ViewBinding(WorkDetailHeaderMerchantAddressViewHolder target, View source) {
    this.target = target;

    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkDetailHeaderMerchantAddressViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before its fields so that any later unbind hits the check above.
    this.target = null;

    target.tvDistance = null;
    target.tvAddress = null;
  }
}
