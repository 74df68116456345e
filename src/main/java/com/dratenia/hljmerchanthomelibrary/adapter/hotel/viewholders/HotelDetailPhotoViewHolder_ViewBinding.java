/*
 * Binds the hotel photo holder's picture and logo views by id; unbind releases both and the holder
 * itself.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class HotelDetailPhotoViewHolder_ViewBinding implements Unbinder {
  private HotelDetailPhotoViewHolder target;

  @UiThread
  public HotelDetailPhotoViewHolder_ViewBinding(final HotelDetailPhotoViewHolder target, View source) {
    this.target = target;

    // img must be a RoundedImageView and ivLogo any ImageView; a missing or mistyped id throws an
    // exception naming the field.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", RoundedImageView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelDetailPhotoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling first makes a repeated unbind throw.
    this.target = null;

    target.img = null;
    target.ivLogo = null;
  }
}
