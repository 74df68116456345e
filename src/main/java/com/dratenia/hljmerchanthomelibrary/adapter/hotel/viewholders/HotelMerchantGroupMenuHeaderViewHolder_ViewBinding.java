/*
 * Looks up a text view and the linear layout around the content by id in the row and stores both
 * in the holder. Unbind clears them along with this binding's own reference to the holder.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dratenia.hljmerchanthomelibrary.R;

public class HotelMerchantGroupMenuHeaderViewHolder_ViewBinding implements Unbinder {
  private HotelMerchantGroupMenuHeaderViewHolder target;

  @UiThread
  public HotelMerchantGroupMenuHeaderViewHolder_ViewBinding(final HotelMerchantGroupMenuHeaderViewHolder target, View source) {
    this.target = target;

    // Both lookups must succeed. A missing id or a view of another class throws, so the layout has
    // to keep these ids and types.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelMerchantGroupMenuHeaderViewHolder target = this.target;
    // Unbind may run only once; a repeat call finds no target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.llContent = null;
  }
}
