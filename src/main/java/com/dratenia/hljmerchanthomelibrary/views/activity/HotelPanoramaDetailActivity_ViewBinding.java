/*
 * Finds each of the activity's views by id in the source view and assigns them to its fields. It
 * also wires the share and back buttons to onShare and onBackPressed through debouncing click
 * listeners. unbind clears the fields and listeners and can run only once.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.views.widget.HljPanoramaView;
import com.dratenia.hljmerchanthomelibrary.views.widget.hotel.HotelVRHallView;
import com.dratenia.hljmerchanthomelibrary.views.widget.hotel.HotelVRSimpleHallView;

public class HotelPanoramaDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private HotelPanoramaDetailActivity target;

  private View ibShareView;

  private View ibBackView;

  @UiThread
  public HotelPanoramaDetailActivity_ViewBinding(HotelPanoramaDetailActivity target, View source) {
    this.target = target;

    // Throws if the id is not found or the view is not of the expected type; the message names the
    // field.
    target.panoramaView = Utils.findRequiredViewAsType(source, R.id.panorama_view, "field 'panoramaView'", HljPanoramaView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    View view;
    // The same ib_share view serves both the ibShare field and the onShare click handler, which is
    // why the message names both.
    view = Utils.findRequiredView(source, R.id.ib_share, "field 'ibShare' and method 'onShare'");
    target.ibShare = Utils.castView(view, R.id.ib_share, "field 'ibShare'", ImageButton.class);
    // Kept so unbind can detach the click listener.
    ibShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare(p0);
      }
    });
    target.actionLayout = Utils.findRequiredViewAsType(source, R.id.action_layout, "field 'actionLayout'", RelativeLayout.class);
    target.hotelHallView = Utils.findRequiredViewAsType(source, R.id.hotel_hall_view, "field 'hotelHallView'", HotelVRHallView.class);
    target.hotelVRSimpleHallView = Utils.findRequiredViewAsType(source, R.id.hotel_hall_simple_view, "field 'hotelVRSimpleHallView'", HotelVRSimpleHallView.class);
    // ib_back is only wired to a method and is never stored in a field of the activity.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onBackPressed'");
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelPanoramaDetailActivity target = this.target;
    // A second call throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.panoramaView = null;
    target.bottomLayout = null;
    target.ibShare = null;
    target.actionLayout = null;
    target.hotelHallView = null;
    target.hotelVRSimpleHallView = null;

    // Removing the listeners drops their references to the activity.
    ibShareView.setOnClickListener(null);
    ibShareView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
