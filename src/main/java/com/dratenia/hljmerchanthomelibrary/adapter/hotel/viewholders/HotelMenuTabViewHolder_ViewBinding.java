/*
 * Fills the holder's title and price text views by id lookup in the row, and nulls both on unbind.
 * After unbind the holder keeps no view reference.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dratenia.hljmerchanthomelibrary.R;

public class HotelMenuTabViewHolder_ViewBinding implements Unbinder {
  private HotelMenuTabViewHolder target;

  @UiThread
  public HotelMenuTabViewHolder_ViewBinding(final HotelMenuTabViewHolder target, View source) {
    this.target = target;

    // If the layout lacks this id, or the view is not a text view, construction throws and the
    // holder gets no binding.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelMenuTabViewHolder target = this.target;
    // The target is checked and dropped before the fields are cleared, so only the first unbind
    // does work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPrice = null;
  }
}
