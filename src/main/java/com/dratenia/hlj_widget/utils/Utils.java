package com.dratenia.hlj_widget.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Size conversions of the widgets.
 */
public class Utils {

    /** dp to px with the system's density, for sizes set before any view exists. */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dp2px(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
