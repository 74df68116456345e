/*
 * Connects HotelHallPanoramaAnchorViewHolder to its layout by storing the anchor view, found by
 * id, in the holder. unbind clears it and may only run once.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class HotelHallPanoramaAnchorViewHolder_ViewBinding implements Unbinder {
  private HotelHallPanoramaAnchorViewHolder target;

  @UiThread
  public HotelHallPanoramaAnchorViewHolder_ViewBinding(
      HotelHallPanoramaAnchorViewHolder target, View source) {
    this.target = target;

    // A plain View is needed here, so the lookup checks only that the id exists, not the view
    // type.
    target.viewAnchor = Utils.findRequiredView(source, R.id.view_anchor, "field 'viewAnchor'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelHallPanoramaAnchorViewHolder target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewAnchor = null;
  }
}
