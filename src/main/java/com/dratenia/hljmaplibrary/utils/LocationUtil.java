/*
 * Performs a one-shot location lookup through the AMap client and reports the first usable fix.
 * onLocation stores the callback weakly and starts a fresh client with high-accuracy, GPS-first
 * options. Each fix arrives in onLocationChanged, which ignores fixes that are null, carry a
 * nonzero error code or have no city. The first fix that passes is converted to the shared
 * Location model and sent to the callback if it is still reachable, and then onDestroy stops the
 * client. As an enum singleton it tracks one request at a time, and a new call replaces the
 * earlier callback.
 */
package com.dratenia.hljmaplibrary.utils;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.dratenia.hljcommonlibrary.HljCommon;
import com.dratenia.hljcommonlibrary.interfaces.OnCallbackListener;
import com.dratenia.hljcommonlibrary.models.Location;

import java.lang.ref.WeakReference;

public enum LocationUtil implements AMapLocationListener {
    INSTANCE;

    private AMapLocationClient aMapLocationClient;
    /**
     * Held weakly so the singleton does not keep a caller such as an Activity alive; if the caller
     * is collected before a fix arrives, the result is dropped.
     */
    private WeakReference<OnCallbackListener<Location>> onCallbackWeakReference;

    public void onLocation(Context context, OnCallbackListener<Location> callback) {
        onCallbackWeakReference = new WeakReference<>(callback);
        // Every call builds a new client; the previous one is stopped and released first.
        if (aMapLocationClient != null) {
            aMapLocationClient.stopLocation();
            aMapLocationClient.onDestroy();
        }
        aMapLocationClient = initLocationClient(context);
        aMapLocationClient.startLocation();
    }

    private AMapLocationClient initLocationClient(Context context) {
        AMapLocationClient aMapLocationClient = new AMapLocationClient(context);
        aMapLocationClient.setLocationOption(initLocationClientOption());
        aMapLocationClient.setLocationListener(this);
        return aMapLocationClient;
    }

    private AMapLocationClientOption initLocationClientOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setGpsFirst(true);
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // The client keeps locating every 1000 ms until a fix passes the checks in
        // onLocationChanged and onDestroy stops it.
        option.setInterval(1000);
        option.setNeedAddress(true);
        option.setMockEnable(true);
        if (HljCommon.debug) {
            option.setMockEnable(true);
        }
        return option;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation == null) {
            return;
        }
        if (aMapLocation.getErrorCode() != 0) {
            return;
        }
        if (TextUtils.isEmpty(aMapLocation.getCity())) {
            return;
        }
        if (onCallbackWeakReference != null && onCallbackWeakReference.get() != null) {
            onCallbackWeakReference.get()
                    .onCallback(convertToLocation(aMapLocation));
        }
        // Runs even when the callback is gone, so the client stops after the first usable fix
        // whether or not anyone received it.
        onDestroy();
    }

    private Location convertToLocation(AMapLocation aMapLocation) {
        Location location = new Location();
        location.setCity(aMapLocation.getCity());
        location.setProvince(aMapLocation.getProvince());
        location.setDistrict(aMapLocation.getDistrict());
        location.setAddress(aMapLocation.getAddress());
        location.setLatitude(aMapLocation.getLatitude());
        location.setLongitude(aMapLocation.getLongitude());
        return location;
    }

    public void onDestroy() {
        onCallbackWeakReference = null;

        if (aMapLocationClient != null) {
            aMapLocationClient.stopLocation();
            aMapLocationClient.onDestroy();
        }
    }
}
