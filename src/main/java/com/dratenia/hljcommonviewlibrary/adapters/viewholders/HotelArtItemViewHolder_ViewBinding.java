/*
 * Attaches two image views from an inflated item layout to the holder's fields, looking each up by
 * id, and clears them again on unbind. The constructor is marked for the UI thread. Each lookup
 * fails at once if the id is absent or the view has a different type.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class HotelArtItemViewHolder_ViewBinding implements Unbinder {
  private HotelArtItemViewHolder target;

  @UiThread
  public HotelArtItemViewHolder_ViewBinding(HotelArtItemViewHolder target, View source) {
    this.target = target;

    target.roundedImageView = Utils.findRequiredViewAsType(source, R.id.roundedImageView, "field 'roundedImageView'", RoundedImageView.class);
    target.topIv = Utils.findRequiredViewAsType(source, R.id.top_iv, "field 'topIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelArtItemViewHolder target = this.target;
    // A second unbind throws instead of doing nothing, because target is set to null on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roundedImageView = null;
    target.topIv = null;
  }
}
