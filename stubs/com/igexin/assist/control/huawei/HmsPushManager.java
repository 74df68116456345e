// Stand-in for Getui's vendor channel com.igexin.assist.control.huawei.HmsPushManager (not served by any
// registry): tells a huawei device by its maker.
package com.igexin.assist.control.huawei;

import android.content.Context;
import android.os.Build;

public class HmsPushManager {


    public static boolean checkHWDevice(Context context) {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        for (String name : new String[]{"huawei", "honor"}) {
            if (maker.contains(name)) {
                return true;
            }
        }
        return false;
    }
}
