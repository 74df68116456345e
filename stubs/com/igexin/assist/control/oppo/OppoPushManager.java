// Stand-in for Getui's vendor channel com.igexin.assist.control.oppo.OppoPushManager (not served by any
// registry): tells a oppo device by its maker.
package com.igexin.assist.control.oppo;

import android.content.Context;
import android.os.Build;

public class OppoPushManager {


    public static boolean checkOppoDevice(Context context) {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        for (String name : new String[]{"oppo", "oneplus", "realme"}) {
            if (maker.contains(name)) {
                return true;
            }
        }
        return false;
    }
}
