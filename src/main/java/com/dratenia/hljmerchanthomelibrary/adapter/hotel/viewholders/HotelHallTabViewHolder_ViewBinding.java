/*
 * Connects HotelHallTabViewHolder to its layout by looking up the title and table-count text views
 * by id and storing them in the holder. unbind clears both fields, and may be called only once.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class HotelHallTabViewHolder_ViewBinding implements Unbinder {
  private HotelHallTabViewHolder target;

  @UiThread
  public HotelHallTabViewHolder_ViewBinding(HotelHallTabViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTableNum = Utils.findRequiredViewAsType(source, R.id.tv_table_num, "field 'tvTableNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelHallTabViewHolder target = this.target;
    // target is null after the first unbind, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTableNum = null;
  }
}
