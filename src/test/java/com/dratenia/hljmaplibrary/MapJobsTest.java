/*
 * Checks the map library through its routes and service. ARouter navigation is caught on a plain
 * caller Activity, the started intent is built into the map screen, and the test reads the
 * screen's address text and its map camera or markers. A Robolectric shadow replaces Geocoder, so
 * tests decide through a shared static list which addresses a reverse lookup returns. The location
 * tests also set a GPS last-known fix in the shadow LocationManager. The last test follows
 * LocationUtil: a fix reaches the callback only once the geocoder yields an address with a
 * locality, and no more fixes follow.
 */
package com.dratenia.hljmaplibrary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.dratenia.hljcommonlibrary.interfaces.OnCallbackListener;
import com.dratenia.hljcommonlibrary.models.Location;
import com.dratenia.hljcommonlibrary.modules.services.MapLibraryService;
import com.dratenia.hljmaplibrary.utils.LocationUtil;
import com.dratenia.hljmaplibrary.views.activities.LocationMapActivity;
import com.dratenia.hljmaplibrary.views.activities.NavigateMapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * The map jobs from the program's start: the navigate-map route shows the merchant's place and
 * address, the map service measures distances, and LocationUtil hands on only a fix with a city.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapJobsTest.AddressGeocoder.class)
public class MapJobsTest {

    /** The device's geocoder, answering with the addresses that a test gives. */
    @Implements(Geocoder.class)
    public static class AddressGeocoder {
        /**
         * Every getFromLocation call returns this same list, whatever the coordinates or max.
         * Tests clear or fill it to decide the answer.
         */
        static final List<Address> addresses = new ArrayList<>();

        @Implementation
        protected static boolean isPresent() {
            // Reporting a geocoder as present lets code that checks for one go on to call
            // getFromLocation.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            return addresses;
        }
    }

    @Test
    public void navigateMapRouteShowsThePlaceAndAddress() throws InterruptedException {
        Activity caller = Robolectric.buildActivity(Activity.class)
                .setup()
                .get();
        ARouter.getInstance()
                .build("/map_lib/navigate_map_activity")
                .withString("title", "Lakeside Hotel")
                .withString("address", "1 Lake Road")
                .withDouble("latitude", 30.25)
                .withDouble("longitude", 120.15)
                .navigation(caller);
        // the route's interceptors run on ARouter's executor, then it starts the screen on the
        // main thread
        Intent intent = null;
        // At most 100 rounds of 50 ms, about five seconds. If no intent arrives, intent stays null
        // and the next assertion fails.
        for (int i = 0; intent == null && i < 100; i++) {
            ShadowLooper.idleMainLooper();
            intent = shadowOf(caller).getNextStartedActivity();
            Thread.sleep(50);
        }
        assertEquals(NavigateMapActivity.class.getName(),
                intent.getComponent()
                        .getClassName());
        NavigateMapActivity activity = Robolectric.buildActivity(NavigateMapActivity.class,
                intent)
                .setup()
                .get();
        assertEquals("1 Lake Road",
                ((TextView) activity.findViewById(R.id.tv_address)).getText()
                        .toString());
        // The camera target must equal the coordinates passed on the route, with a delta of 0.
        CameraPosition camera = ((MapView) activity.findViewById(R.id.map_view)).getMap()
                .getCameraPosition();
        assertEquals(30.25, camera.target.latitude, 0);
        assertEquals(120.15, camera.target.longitude, 0);
    }

    @Test
    public void mapServiceMeasuresStraightLineDistance() {
        // The service is looked up from ARouter by its interface. One degree of latitude is
        // checked against 111195 m within 100 m.
        MapLibraryService service = ARouter.getInstance()
                .navigation(MapLibraryService.class);
        // one degree of latitude is about 111.2 km
        assertEquals(111195, service.calculateLineDistance(30, 120, 31, 120), 100);
        // Two identical points must measure exactly 0.
        assertEquals(0, service.calculateLineDistance(30, 120, 30, 120), 0);
    }

    @Test
    public void locationRouteShowsTheUsersPlaceAndAddress() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission
                .ACCESS_FINE_LOCATION);
        android.location.Location fix = new android.location.Location(LocationManager
                .GPS_PROVIDER);
        fix.setLatitude(30.25);
        fix.setLongitude(120.15);
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address address = new Address(Locale.CHINA);
        address.setLocality("Hangzhou");
        address.setAddressLine(0, "1 Lake Road");
        // Clearing the list first leaves exactly one address for this test's lookups.
        AddressGeocoder.addresses.clear();
        AddressGeocoder.addresses.add(address);
        Activity caller = Robolectric.buildActivity(Activity.class)
                .setup()
                .get();
        ARouter.getInstance()
                .build("/map_lib/location_map_activity")
                .navigation(caller);
        Intent intent = null;
        for (int i = 0; intent == null && i < 100; i++) {
            ShadowLooper.idleMainLooper();
            intent = shadowOf(caller).getNextStartedActivity();
            Thread.sleep(50);
        }
        Activity activity = Robolectric.buildActivity(LocationMapActivity.class, intent)
                .setup()
                .get();
        // Advancing the main looper by one second lets the delayed location and lookup work run
        // before the address and markers are read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("1 Lake Road",
                ((TextView) activity.findViewById(R.id.tv_address)).getText()
                        .toString());
        // Exactly one marker must be on the map for the user's place.
        assertEquals(1, ((MapView) activity.findViewById(R.id.map_view)).getMap()
                .getMapScreenMarkers()
                .size());
    }

    @Test
    public void locationUtilHandsOnOnlyAFixWithACity() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission
                .ACCESS_FINE_LOCATION);
        android.location.Location fix = new android.location.Location(LocationManager
                .GPS_PROVIDER);
        fix.setLatitude(30.25);
        fix.setLongitude(120.15);
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        List<Location> fixes = new ArrayList<>();
        // The callback collects each Location handed on, so the test can count them.
        OnCallbackListener<Location> callback = fixes::add;

        // no geocoder answer: the fix has no city and is not handed on
        LocationUtil.INSTANCE.onLocation(context, callback);
        ShadowLooper.idleMainLooper();
        assertEquals(0, fixes.size());

        Address address = new Address(Locale.CHINA);
        address.setLocality("Hangzhou");
        address.setAddressLine(0, "1 Lake Road");
        // The address is added without a new onLocation call. After one second, a later attempt
        // must find it and hand on one fix with its city and longitude.
        AddressGeocoder.addresses.add(address);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, fixes.size());
        assertEquals("Hangzhou", fixes.get(0)
                .getCity());
        assertEquals(120.15, fixes.get(0)
                .getLongitude(), 0);

        // after the first good fix the client is stopped
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // Five more seconds pass, and the count must still be one.
        assertEquals(1, fixes.size());
    }
}
