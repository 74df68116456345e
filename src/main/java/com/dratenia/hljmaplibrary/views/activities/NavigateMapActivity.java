/*
 * Reads the place's title, address and coordinates from the intent, shows the title and address,
 * marks the point and centers the camera there at the zoom from getZoomByDistance(500). The
 * navigate button hands the same values to NavigateMapUtil. When the intent carries a positive
 * merchant_id, a BaseServerMerchant is built from the merchant_ extras and shown in
 * NavigateMapMerchantFragment in fl_extra. The MapView follows this activity's lifecycle.
 */
package com.dratenia.hljmaplibrary.views.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljmaplibrary.HljMap;
import com.dratenia.hljmaplibrary.R;
import com.dratenia.hljmaplibrary.utils.NavigateMapUtil;
import com.dratenia.hljmaplibrary.views.fragments.NavigateMapMerchantFragment;

/**
 * A merchant's place on the map, its address, a button that starts navigation in a map app and,
 * for a merchant, the chat and reservation bar.
 */
@Route(path = "/map_lib/navigate_map_activity")
public class NavigateMapActivity extends HljBaseActivity {

    private MapView mapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigate_map___map);
        final String title = getIntent().getStringExtra("title");
        final String address = getIntent().getStringExtra("address");
        // Missing coordinates default to 0, which puts the marker at latitude 0, longitude 0.
        final double latitude = getIntent().getDoubleExtra("latitude", 0);
        final double longitude = getIntent().getDoubleExtra("longitude", 0);
        setTitle(title);
        ((TextView) findViewById(R.id.tv_address)).setText(address);
        mapView = findViewById(R.id.map_view);
        // MapView must get onCreate with the saved state before getMap is used.
        mapView.onCreate(savedInstanceState);
        AMap aMap = mapView.getMap();
        aMap.getUiSettings()
                .setZoomControlsEnabled(false);
        LatLng latLng = new LatLng(latitude, longitude);
        aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap
                .icon_map_point))
                .position(latLng)
                .draggable(false))
                .showInfoWindow();
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(latLng,
                HljMap.getZoomByDistance(500))));
        findViewById(R.id.btn_navigate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new NavigateMapUtil is built on each tap from the values read in onCreate; the
                // final 1 is passed through as given.
                new NavigateMapUtil(NavigateMapActivity.this,
                        title,
                        address,
                        latitude,
                        longitude,
                        1).onNavigate();
            }
        });
        long merchantId = getIntent().getLongExtra("merchant_id", 0);
        // Zero, the default when the extra is absent, means a plain place with no merchant bar.
        if (merchantId > 0) {
            // The merchant's name, address and coordinates reuse the place's title, address and
            // coordinates. Ids and the chat value missing from the intent become 0, and a missing
            // logo path becomes null.
            BaseServerMerchant merchant = new BaseServerMerchant();
            merchant.setId(merchantId);
            merchant.setUserId(getIntent().getLongExtra("merchant_user_id", 0));
            merchant.setName(title);
            merchant.setLogoPath(getIntent().getStringExtra("merchant_logo_path"));
            merchant.setAddress(address);
            merchant.setLatitude(latitude);
            merchant.setLongitude(longitude);
            merchant.setShopType(getIntent().getIntExtra("merchant_shop_type", 0));
            merchant.setPropertyId(getIntent().getLongExtra("merchant_property_id", 0));
            merchant.setUserChatPlatform(getIntent().getIntExtra("merchant_user_chat", 0));
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_extra, NavigateMapMerchantFragment.newInstance(merchant))
                    .commitAllowingStateLoss();
        }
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
        // Forwarded so the MapView releases its map when the activity is destroyed.
        mapView.onDestroy();
        super.onDestroy();
    }
}
