/*
 * Binds a rounded cover image and two text views from the inflated row into the holder's fields,
 * and nulls them on unbind. The holder may read those fields only after this constructor runs and
 * before unbind is called.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class HotelMenuMediaPageMenuViewHolder_ViewBinding implements Unbinder {
  private HotelMenuMediaPageMenuViewHolder target;

  @UiThread
  public HotelMenuMediaPageMenuViewHolder_ViewBinding(final HotelMenuMediaPageMenuViewHolder target, View source) {
    this.target = target;

    // The quoted field name goes into the exception thrown when source has no view with this id,
    // or when the view there is of another class.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelMenuMediaPageMenuViewHolder target = this.target;
    // A second unbind finds the target already gone and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvTitle = null;
    target.tvPrice = null;
  }
}
