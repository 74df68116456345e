package com.dratenia.cardmaster.utils;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;

import org.json.JSONObject;

/**
 * Opens a banner's target: its link in the web page screen.
 */
public class BannerUtil {

    public static void bannerJump(Context context, Poster poster, JSONObject params) {
        if (context == null || poster == null || CommonUtil.isEmpty(poster.getUrl())) {
            return;
        }
        ARouter.getInstance()
                .build("/web_lib/web_activity")
                .withString("path", poster.getUrl())
                .navigation(context);
    }
}
