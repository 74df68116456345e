/*
 * Binds HotelPhotoAlbumViewHolder's image field to the RoundedImageView with id image, throwing if
 * the view is missing or of another type. unbind clears the field and throws if it is called a
 * second time.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class HotelPhotoAlbumViewHolder_ViewBinding implements Unbinder {
  private HotelPhotoAlbumViewHolder target;

  @UiThread
  public HotelPhotoAlbumViewHolder_ViewBinding(HotelPhotoAlbumViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelPhotoAlbumViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
