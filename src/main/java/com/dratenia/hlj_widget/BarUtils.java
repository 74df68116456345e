package com.dratenia.hlj_widget;

import android.content.Context;

/**
 * Status bar size and dp conversion of the toolbars.
 */
public class BarUtils {

    /** The height of the status bar, from the system's status_bar_height dimension, or 0 without it. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int dp2px(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
