/*
 * Connects the header holder to its views. The constructor looks up the map, the location text and
 * two containers by id and stores them in the holder's fields. It also sets click listeners on the
 * location-description row and on the map overlay, which call the holder's onLocationDes and
 * onLocation. unbind undoes all of this once.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.dratenia.hljmerchanthomelibrary.R;

public class MerchantStoryDescriptionDetailFragment$HeaderViewHolder_ViewBinding implements Unbinder {
  private MerchantStoryDescriptionDetailFragment.HeaderViewHolder target;

  private View rlLocationDesView;

  private View viewMapClickView;

  @UiThread
  public MerchantStoryDescriptionDetailFragment$HeaderViewHolder_ViewBinding(
      final MerchantStoryDescriptionDetailFragment.HeaderViewHolder target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    View view;
    // One view serves as both the rlLocationDes field and a click source, so it is fetched once
    // and then cast. Its reference is kept in rlLocationDesView so that unbind can remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_location_des, "field 'rlLocationDes' and method 'onLocationDes'");
    target.rlLocationDes = Utils.castView(view, R.id.rl_location_des, "field 'rlLocationDes'", RelativeLayout.class);
    rlLocationDesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationDes();
      }
    });
    // view_map_click has no field in the holder and is only a click target, so only its view
    // reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.view_map_click, "method 'onLocation'");
    viewMapClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocation();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantStoryDescriptionDetailFragment.HeaderViewHolder target = this.target;
    // Clearing target first makes a second call throw, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.tvLocation = null;
    target.rlContent = null;
    target.rlLocationDes = null;

    rlLocationDesView.setOnClickListener(null);
    rlLocationDesView = null;

    viewMapClickView.setOnClickListener(null);
    viewMapClickView = null;
  }
}
