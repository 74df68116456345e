/*
 * Binds the reach-gift holder's two text views by resource id and clears them in unbind. A second
 * unbind throws, because the first one nulls target.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class HotelMerchantReachGiftViewHolder_ViewBinding implements Unbinder {
  private HotelMerchantReachGiftViewHolder target;

  @UiThread
  public HotelMerchantReachGiftViewHolder_ViewBinding(HotelMerchantReachGiftViewHolder target,
                                                      View source) {
    this.target = target;

    // Fails immediately if the layout lacks tv_gift or tv_receive, or if either is not a TextView.
    target.tvGift = Utils.findRequiredViewAsType(source, R.id.tv_gift, "field 'tvGift'",
        TextView.class);
    target.tvReceive = Utils.findRequiredViewAsType(source, R.id.tv_receive, "field 'tvReceive'",
        TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelMerchantReachGiftViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes any later unbind hit the check above.
    this.target = null;

    target.tvGift = null;
    target.tvReceive = null;
  }
}
