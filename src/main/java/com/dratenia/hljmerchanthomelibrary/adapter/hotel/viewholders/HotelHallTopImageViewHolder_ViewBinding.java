/*
 * Binds the hall top image holder's ImageView by id and drops it on unbind.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dratenia.hljmerchanthomelibrary.R;

public class HotelHallTopImageViewHolder_ViewBinding implements Unbinder {
  private HotelHallTopImageViewHolder target;

  @UiThread
  public HotelHallTopImageViewHolder_ViewBinding(final HotelHallTopImageViewHolder target, View source) {
    this.target = target;

    // Throws an exception naming image when R.id.image is missing under source or is not an
    // ImageView.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelHallTopImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Makes any later unbind call throw, since target is now null.
    this.target = null;

    target.image = null;
  }
}
