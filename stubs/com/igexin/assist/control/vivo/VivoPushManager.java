// Stand-in for Getui's vendor channel com.igexin.assist.control.vivo.VivoPushManager (not served by any
// registry): tells a vivo device by its maker; the vendor's push SDK is not part of this build,
// so there is no vendor token.
package com.igexin.assist.control.vivo;

import android.content.Context;
import android.os.Build;

public class VivoPushManager {

    public VivoPushManager(Context context) {
    }

    public static boolean checkVivoDevice(Context context) {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        for (String name : new String[]{"vivo"}) {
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
