/*
 * Passes the device size request unchanged to CommonUtil.getDeviceSize.
 */
package com.dratenia.widget_master;

import android.content.Context;
import android.graphics.Point;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;

/**
 * Device facts for the widgets.
 */
public class Utils {

    public static Point getDeviceSize(Context context) {
        return CommonUtil.getDeviceSize(context);
    }
}
