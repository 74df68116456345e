/*
 * Shows the shared map layout with the navigate button hidden and asks LocationUtil for the
 * device's location. On the callback it writes the address, puts a single marker at that point and
 * centers the camera there. The MapView is driven by this activity's lifecycle calls, and
 * LocationUtil's onDestroy runs before the map's.
 */
package com.dratenia.hljmaplibrary.views.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.MarkerOptions;
import com.dratenia.hljcommonlibrary.interfaces.OnCallbackListener;
import com.dratenia.hljcommonlibrary.models.Location;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljmaplibrary.HljMap;
import com.dratenia.hljmaplibrary.R;
import com.dratenia.hljmaplibrary.utils.LocationExtKt;
import com.dratenia.hljmaplibrary.utils.LocationUtil;

/**
 * The user's own place on the map, with its address, from one location fix.
 */
@Route(path = "/map_lib/location_map_activity")
public class LocationMapActivity extends HljBaseActivity {

    private MapView mapView;
    private final OnCallbackListener<Location> onLocation = new OnCallbackListener<Location>() {
        @Override
        public void onCallback(Location location) {
            ((TextView) findViewById(R.id.tv_address)).setText(location.getAddress());
            // Clearing first means a repeated callback still leaves only one marker.
            mapView.getMap()
                    .clear();
            mapView.getMap()
                    .addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R
                            .mipmap.icon_map_point))
                            .position(LocationExtKt.toLatLng(location)));
            // getZoomByDistance(500) is log2(40075016 / 500), about 16.3, which lies inside its 3
            // to 19 range.
            mapView.getMap()
                    .moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition
                            .fromLatLngZoom(LocationExtKt.toLatLng(location),
                                    HljMap.getZoomByDistance(500))));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigate_map___map);
        // The layout is shared with NavigateMapActivity; this screen offers no navigation.
        findViewById(R.id.btn_navigate).setVisibility(android.view.View.GONE);
        mapView = findViewById(R.id.map_view);
        // MapView needs its own onCreate with the saved state before the map is used, plus the
        // matching onResume, onPause, onSaveInstanceState and onDestroy below.
        mapView.onCreate(savedInstanceState);
        // mapView is assigned before this call because the callback draws on it.
        LocationUtil.INSTANCE.onLocation(this, onLocation);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        LocationUtil.INSTANCE.onDestroy();
        mapView.onDestroy();
        super.onDestroy();
    }
}
