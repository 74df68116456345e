/*
 * Builds, once at construction, the inherited headerMap in insertion order. Values read then (app
 * version, user id, mock user name) are not refreshed, so a header made before sign-in carries no
 * userid.
 */
package com.dratenia.hljhttplibrary.entities;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import com.dratenia.hljhttplibrary.HljHttp;
import com.dratenia.hljhttplibrary.authorization.UserSession;

import java.util.LinkedHashMap;

/**
 * The headers every request of the app carries: device, app version, the signed-in user and the
 * debug mock user name.
 */
public class HljHttpHeader extends HljHttpHeaderBase {

    public HljHttpHeader(Context context) {
        headerMap = new LinkedHashMap<>();
        headerMap.put("devicekind", "android");
        headerMap.put("phone-model", Build.MODEL == null ? "" : Build.MODEL);
        // A failed package lookup is only printed, and the remaining headers are still added.
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            if (info.versionName != null) {
                headerMap.put("appver", info.versionName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long userId = UserSession.getInstance()
                .getUserId(context);
        // getUserId gives 0 when signed out, so no userid header is sent then.
        if (userId > 0) {
            headerMap.put("userid", String.valueOf(userId));
        }
        if (!TextUtils.isEmpty(HljHttp.getMockUserName())) {
            headerMap.put("mock-user-name", HljHttp.getMockUserName());
        }
    }
}
