// Stand-in for Getui's vendor channel com.igexin.assist.control.xiaomi.MiuiPushManager (not served by any
// registry): tells a xiaomi device by its maker; the vendor's push SDK is not part of this build,
// so there is no vendor token.
package com.igexin.assist.control.xiaomi;

import android.content.Context;
import android.os.Build;

public class MiuiPushManager {

    public MiuiPushManager(Context context) {
    }

    public static boolean checkXMDevice(Context context) {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        for (String name : new String[]{"xiaomi"}) {
            if (maker.contains(name)) {
                return true;
            }
        }
        return false;
    }

    public String getToken(Context context) {
        return null;
    }
}
