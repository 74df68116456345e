/*
 * Binds the poster pager, its circle page indicator and the video card from the item view into the
 * holder's fields. The holder is kept so unbind can null them. Each lookup throws if the view is
 * absent or of another type, so the layout must contain all three ids.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.slider.library.Indicators.CirclePageExIndicator;

public class HotelDetailVideoViewHolder_ViewBinding implements Unbinder {
  private HotelDetailVideoViewHolder target;

  @UiThread
  public HotelDetailVideoViewHolder_ViewBinding(HotelDetailVideoViewHolder target, View source) {
    this.target = target;

    target.postersView = Utils.findRequiredViewAsType(source, R.id.posters_view, "field 'postersView'", ViewPager.class);
    target.flowIndicator = Utils.findRequiredViewAsType(source, R.id.flow_indicator, "field 'flowIndicator'", CirclePageExIndicator.class);
    target.cardVideo = Utils.findRequiredViewAsType(source, R.id.card_video, "field 'cardVideo'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelDetailVideoViewHolder target = this.target;
    // unbind is one-shot: a second call throws because target has been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.postersView = null;
    target.flowIndicator = null;
    target.cardVideo = null;
  }
}
