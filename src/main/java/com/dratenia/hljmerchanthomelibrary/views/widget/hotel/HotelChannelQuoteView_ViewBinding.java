/*
 * Connects the view's fields to its inflated layout and routes clicks on four of those views to
 * the view's handlers. The constructor looks up every required view by id and fails if one is
 * missing or has the wrong type. It keeps its own references to the clickable views, so that
 * unbind can detach their listeners and clear the target's fields.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.hotel;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class HotelChannelQuoteView_ViewBinding implements Unbinder {
  private HotelChannelQuoteView target;

  private View tvCalculation;

  private View rlLocation;

  private View rlDate;

  private View tvCity;

  /**
   * Each lookup names its field in the message, so a missing view or a wrong type reports which
   * binding failed.
   */
  @UiThread
  public HotelChannelQuoteView_ViewBinding(final HotelChannelQuoteView target, View source) {
    this.target = target;

    View view;
    target.tvSelectLocation = Utils.findRequiredViewAsType(source, R.id.tv_select_location, "field 'tvSelectLocation'", TextView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_calculation, "field 'tvCalculation' and method 'onSeekClick'");
    target.tvCalculation = Utils.castView(view, R.id.tv_calculation, "field 'tvCalculation'", TextView.class);
    tvCalculation = view;
    // Debouncing listeners ignore rapid repeat taps, so a handler does not run twice from one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSeekClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_location, "field 'rlLocation' and method 'onSelectCityClick'");
    target.rlLocation = view;
    rlLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectCityClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_date, "field 'rlDate' and method 'showChannelDialog'");
    target.rlDate = view;
    rlDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showChannelDialog();
      }
    });
    // The city text and the location row both call onSelectCityClick, so either one opens the
    // picker.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onSelectCityClick'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectCityClick();
      }
    });
    target.llHxTip = Utils.findRequiredView(source, R.id.ll_hx_tip, "field 'llHxTip'");
    target.selectCityTrack = Utils.findRequiredView(source, R.id.select_city_track, "field 'selectCityTrack'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelChannelQuoteView target = this.target;
    // A second unbind throws, because the target is set to null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectLocation = null;
    target.tvSelect = null;
    target.tvCalculation = null;
    target.rlLocation = null;
    target.rlDate = null;
    target.tvCity = null;
    target.llHxTip = null;
    target.selectCityTrack = null;

    // Removes the click listeners so the detached views no longer call into the target.
    tvCalculation.setOnClickListener(null);
    tvCalculation = null;
    rlLocation.setOnClickListener(null);
    rlLocation = null;
    rlDate.setOnClickListener(null);
    rlDate = null;
    tvCity.setOnClickListener(null);
    tvCity = null;
  }
}
