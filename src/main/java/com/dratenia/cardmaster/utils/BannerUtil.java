/*
 * Banner navigation helper used by the banner jump service; it reads only the poster's route and
 * its link.
 */
package com.dratenia.cardmaster.utils;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;

import org.json.JSONObject;

/**
 * Opens a banner's target: its route through the router, else its link in the web page screen.
 */
public class BannerUtil {

    public static void bannerJump(Context context, Poster poster, JSONObject params) {
        // A missing context or poster opens nothing.
        if (context == null || poster == null) {
            return;
        }
        // A non-empty route is used even when a link is also set. It is parsed as a Uri, and the
        // link is not read.
        if (!CommonUtil.isEmpty(poster.getRoute())) {
            ARouter.getInstance()
                    .build(Uri.parse(poster.getRoute()))
                    .navigation(context);
            return;
        }
        // A banner with neither a route nor a link opens nothing.
        if (CommonUtil.isEmpty(poster.getUrl())) {
            return;
        }
        ARouter.getInstance()
                .build("/web_lib/web_activity")
                .withString("path", poster.getUrl())
                .navigation(context);
    }
}
