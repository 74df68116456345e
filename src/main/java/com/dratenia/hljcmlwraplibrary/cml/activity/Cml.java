/*
 * Opens a page by URL. When the URL parses to a usable page, it starts HljCmlActivity; otherwise
 * it hands the URL to the environment's degrade adapter, if one is set.
 */
package com.dratenia.hljcmlwraplibrary.cml.activity;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.chameleon.sdk.CmlEnvironment;
import com.didi.chameleon.sdk.utils.Util;

import java.util.HashMap;

public class Cml {

    public static void launch(Activity activity, String url) {
        // Passes no options, so the intent gets no options extra.
        launchPage(activity, url, null);
    }

    public static void launchPage(@NonNull Activity activity, String url, HashMap<String, Object> options) {
        // An empty parse result means the URL is not a page this container can render.
        if (TextUtils.isEmpty(Util.parseCmlUrl(url))) {
            if (CmlEnvironment.getDegradeAdapter() != null) {
                CmlEnvironment.getDegradeAdapter()
                        .degradeActivity(activity, url, options, 3);
            }
            return;
        }
        new HljCmlActivity.LaunchSelf(activity, url).addOptions(options).launch();
    }

}
