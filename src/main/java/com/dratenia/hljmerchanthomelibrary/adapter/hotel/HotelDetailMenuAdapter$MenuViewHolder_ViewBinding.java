/*
 * Looks up each view of a HotelDetailMenuAdapter.MenuViewHolder by id in the item view and assigns
 * it to the holder's fields; unbind nulls them again. The constructor fails if a required id is
 * missing or has the wrong type, and the quoted field name goes into the message. unbind may run
 * only once: a second call throws because target is already null.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class HotelDetailMenuAdapter$MenuViewHolder_ViewBinding implements Unbinder {
  private HotelDetailMenuAdapter.MenuViewHolder target;

  @UiThread
  public HotelDetailMenuAdapter$MenuViewHolder_ViewBinding(
      HotelDetailMenuAdapter.MenuViewHolder target, View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // The item_recycle_view id is bound as a LinearLayout, into which setViewData adds dish rows
    // by hand.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.item_recycle_view, "field 'recyclerView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelDetailMenuAdapter.MenuViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.recyclerView = null;
  }
}
