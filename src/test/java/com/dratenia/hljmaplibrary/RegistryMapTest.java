/*
 * Builds two registration offices from JSON, routes to the registry map through ARouter with the
 * office list and start position 0, then launches the activity that Robolectric recorded from that
 * route. The title in the map's extra panel must first show the office at position 0. After a
 * click on the marker carrying the second office, the same title view must show that office. The
 * title view is fetched only once, so the last check needs the activity to update that view in
 * place.
 */
package com.dratenia.hljmaplibrary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.dratenia.hljcardlibrary.CardTests;
import com.dratenia.hljcommonlibrary.models.WeddingRegistrationOffice;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljmaplibrary.views.activities.RegistryMapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The registry-office map: each office gets a marker, the chosen one's name and address show
 * below the map, and a tap on another marker shows that office instead.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistryMapTest {

    /**
     * Builds an office by parsing JSON with the shared Gson instance, so the same field names the
     * app reads are used. The address is derived from the name: a name X gives the address "X路1号".
     * Only latitude differs between offices; longitude is fixed at 121.47.
     */
    private static WeddingRegistrationOffice office(String name, double latitude) {
        return GsonUtil.getGsonInstance()
                .fromJson("{\"name\":\"" + name + "\",\"address\":\"" + name + "路1号\","
                                + "\"business_time\":\"9:00-17:00\",\"latitude\":" + latitude
                                + ",\"longitude\":121.47}",
                        WeddingRegistrationOffice.class);
    }

    @Test
    public void aTappedMarkerShowsItsOffice() {
        ArrayList<WeddingRegistrationOffice> offices = new ArrayList<>();
        offices.add(office("黄浦区婚姻登记处", 31.23));
        offices.add(office("静安区婚姻登记处", 31.24));
        // A bare launcher activity gives ARouter a context to navigate from. Its shadow then
        // records the started intent, which the test reads and launches by hand.
        Activity launcher = Robolectric.buildActivity(Activity.class)
                .setup()
                .get();
        ARouter.getInstance()
                .build("/map_lib/registry_map_activity")
                .withParcelableArrayList("mapList", offices)
                .withInt("position", 0)
                .navigation(launcher);
        CardTests.settle();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(RegistryMapActivity.class.getName(),
                intent.getComponent()
                        .getClassName());
        // The recorded intent carries the route's extras, so the map activity built from it gets
        // the office list and position 0.
        Activity activity = Robolectric.buildActivity(RegistryMapActivity.class, intent)
                .setup()
                .get();
        CardTests.settle();
        TextView title = activity.findViewById(R.id.fl_extra)
                .findViewById(R.id.tv_title);
        assertEquals("黄浦区婚姻登记处", title.getText()
                .toString());

        AMap map = ((MapView) activity.findViewById(R.id.map_view)).getMap();
        // Markers are matched by the office object attached to them, not by their title. The
        // instanceof check skips any marker whose attached object is not an office.
        for (Marker marker : map.getMapScreenMarkers()) {
            if (marker.getObject() instanceof WeddingRegistrationOffice && "静安区婚姻登记处"
                    .equals(((WeddingRegistrationOffice) marker.getObject()).getName())) {
                map.performMarkerClick(marker);
            }
        }
        assertEquals("静安区婚姻登记处", title.getText()
                .toString());
    }
}
