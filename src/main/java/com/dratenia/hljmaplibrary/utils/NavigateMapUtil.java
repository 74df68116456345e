/*
 * Opens route directions to one destination in an installed map app. onNavigate probes three app
 * packages. It shows a bottom list when more than one is present, launches the single one
 * directly, or falls back to a generic geo intent that carries the address. Each app gets its own
 * URI built from the destination fields and a travel mode taken from type, where 0 means walking
 * and any other value means driving. A short toast reports a launch that fails on the single-app
 * and fallback paths.
 */
package com.dratenia.hljmaplibrary.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljmaplibrary.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NavigateMapUtil {

    int type;//0:walking  1:driving
    String address;
    String title;
    double latitude;
    double longitude;
    Context context;

    public NavigateMapUtil(Context context,
            String title,
            String address,
            double latitude,
            double longitude,
            int type) {
        this.context = context;
        this.title = title;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        this.type = type;
    }

    public void onNavigate() {
        final List<String> mapList = new ArrayList<>();
        // The labels added here are matched again as strings in setUpMapByMine, so any label
        // change must be made in both places.
        if (isInstallByread("com.baidu.BaiduMap")) {
            mapList.add("百度地图");
        }
        if (isInstallByread("com.autonavi.minimap")) {
            mapList.add("高德地图");
        }
        if (isInstallByread("com.tencent.map")) {
            mapList.add("腾讯地图");
        }
        // With two or three apps the user picks from a dialog, and list index i maps back to the
        // label at index i.
        if (mapList.size() > 1) {
            DialogUtil.createListBottomDialog(context,
                    mapList,
                    new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView,
                                View view,
                                int i,
                                long l) {
                            setUpMapByMine(mapList.get(i));
                        }
                    })
                    .show();
        } else {
            if (mapList.size() > 0) {
                try {
                    setUpMapByMine(mapList.get(0));
                } catch (Exception e) {
                    Toast.makeText(context, R.string.label_no_map, Toast.LENGTH_SHORT)
                            .show();
                }

            } else {
                try {
                    // The address goes into the URI encoded.
                    Uri uri = Uri.parse("geo:0,0?q=" + Uri.encode(address));
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(intent);
                } catch (Exception e) {
                    try {
                        Toast.makeText(context, R.string.label_no_map, Toast.LENGTH_SHORT)
                                .show();
                    } catch (Exception ex) {
                        Toast.makeText(context, R.string.label_no_map, Toast.LENGTH_SHORT)
                                .show();
                    }
                }
            }
        }
    }

    /**
     * An unknown label falls through to the default branch and does nothing.
     */
    void setUpMapByMine(String className) {
        switch (className) {
            case "百度地图":
                setUpBaiDuAPPByMine();
                break;
            case "高德地图":
                setUpGaoDeAPPByMine();
                break;
            case "腾讯地图":
                setUpQqAPPByMine();
                break;
            default:
        }
    }

    //百度地图APP
    void setUpBaiDuAPPByMine() {
        // Any type other than 0 gives driving; for example, type 1 and type 5 both produce
        // "driving".
        String drivertype = "";
        if (type == 0) {
            drivertype = "walking";
        } else {
            drivertype = "driving";
        }
        // title and address are encoded, the coordinates go in as they are, and coord_type is gcj02,
        // so the latitude and longitude are expected in that system.
        String uri = "baidumap://map/direction?origin=我的位置" + "&destination=name:" + Uri.encode(title) + "|latlng:"
                + latitude + "," + longitude + "|addr:" + Uri.encode(address) + "&coord_type=gcj02&mode=" + drivertype
                + "&src=示例应用" + "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        context.startActivity(intent);

    }

    //高德地图APP
    void setUpGaoDeAPPByMine() {
        // The t parameter is 2 when type is 0 and 0 for any other type.
        int drivertype = 0;
        if (type == 0) {
            drivertype = 2;
        } else {
            drivertype = 0;
        }
        // Only the address is sent as the destination name, and title is not used here. The
        // coordinates are appended in Java's default double form, so 39.9 becomes "39.9".
        Uri uri = Uri.parse("amapuri://route/plan/?sid=BGVIS1&did=BGVIS2&dlat=" + latitude + "&dlon="
                + longitude + "&dname=" + Uri.encode(address) + "&dev=" + 0 + "&t=" + drivertype + "");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }

    //腾讯地图APP
    void setUpQqAPPByMine() {
        String drivertype = "";
        if (type == 0) {
            drivertype = "walk";
        } else {
            drivertype = "drive";
        }
        // The encoded address fills both the to and dname parameters, and the coordinates are
        // joined as latitude,longitude.
        Uri uri = Uri.parse("qqmap://map/routeplan?type=" + drivertype + "&fromcoord=CurrentLocation"
                + "&to=" + Uri.encode(address) + "&tocoord=" + latitude + "," + longitude + "&dname=" + Uri.encode(address)
                + "&referer=YOUR_QQ_MAP_KEY");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }

    // Checks whether the app's data directory exists
    private boolean isInstallByread(String packageName) {
        return new File("/data/data/" + packageName).exists();
    }

}
