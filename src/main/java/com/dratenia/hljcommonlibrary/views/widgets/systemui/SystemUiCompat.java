package com.dratenia.hljcommonlibrary.views.widgets.systemui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.Window;

/**
 * Status and navigation bar looks, through the implementation that fits the maker's system.
 */
public class SystemUiCompat {

    private static SystemUiCompatAndroidImpl impl;

    private static SystemUiCompatAndroidImpl impl() {
        if (impl == null) {
            impl = "OPPO".equalsIgnoreCase(Build.MANUFACTURER) ? new SystemUiCompatOppoImpl() :
                    new SystemUiCompatAndroidImpl();
        }
        return impl;
    }

    /**
     * Light bar with dark icons (true) or dark bar with light icons (false), drawn over by the
     * screen.
     */
    public static void setLightStatusBar(Context context, boolean isLightStatus) {
        Activity activity = activityOf(context);
        if (activity == null) {
            return;
        }
        impl().setLightStatusBarApi21(activity, activity.getWindow(), isLightStatus);
    }

    /**
     * The same for a window of its own, e.g. a dialog's.
     */
    public static void setLightStatusBar(Context context, Window window, boolean isLightStatus) {
        impl().setLightStatusBarApi21(context, window, isLightStatus);
    }

    public static void setNavigationBarColor(Context context, int color) {
        Activity activity = activityOf(context);
        if (activity != null) {
            activity.getWindow()
                    .setNavigationBarColor(color);
        }
    }

    /**
     * Whether the screen has a cut-out (notch) at its top.
     */
    public static boolean hasNotchP(Context context) {
        Activity activity = activityOf(context);
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        android.view.WindowInsets insets = activity.getWindow()
                .getDecorView()
                .getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
