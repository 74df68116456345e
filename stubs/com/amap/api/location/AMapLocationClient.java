// Stand-in for the AMap location SDK (a location device, not served): hands on to Android's own
// LocationManager (last known fix of the GPS, network or passive provider) and Geocoder, and
// reports on the main thread, once or every interval until stopped.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class AMapLocationClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation location = locate();
            if (option.onceLocation) {
                started = false;
            } else {
                handler.postDelayed(this, Math.max(option.interval, 1000));
            }
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        stopLocation();
        started = true;
        handler.post(locate);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(locate);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        Location fix = null;
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context
                    .LOCATION_SERVICE);
            String[] providers = {LocationManager.GPS_PROVIDER, LocationManager
                    .NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};
            for (int i = 0; fix == null && manager != null && i < providers.length; i++) {
                fix = manager.getLastKnownLocation(providers[i]);
            }
        } catch (SecurityException e) {
            fix = null;
        }
        if (fix == null) {
            // Any case without a last known fix, whether or not permission is granted, gives error
            // code 12 in this stub. The AMap SDK takes a fresh fix and reports other failures
            // under other codes.
            return new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
        }
        AMapLocation location = new AMapLocation(fix);
        if (option.needAddress && Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(context).getFromLocation(fix.getLatitude(),
                        fix.getLongitude(),
                        1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address a = addresses.get(0);
                    location.setPlace(a.getAdminArea(),
                            a.getLocality(),
                            a.getSubLocality(),
                            a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null);
                }
            } catch (Exception ignored) {
                // no address for this fix
            }
        }
        return location;
    }
}
