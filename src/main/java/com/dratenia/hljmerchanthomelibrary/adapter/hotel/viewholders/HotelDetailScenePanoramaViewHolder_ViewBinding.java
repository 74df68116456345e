/*
 * Finds the rounded cover image in the item view and stores it in the holder's ivCover field, then
 * clears it again on unbind. A missing view, or one of another type, makes the lookup throw.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class HotelDetailScenePanoramaViewHolder_ViewBinding implements Unbinder {
  private HotelDetailScenePanoramaViewHolder target;

  @UiThread
  public HotelDetailScenePanoramaViewHolder_ViewBinding(HotelDetailScenePanoramaViewHolder target,
      View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelDetailScenePanoramaViewHolder target = this.target;
    // Calling unbind again after the target is cleared throws, so each binding is unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
  }
}
