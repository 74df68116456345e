/*
 * A single overridable method makes a window's status bar transparent, lets the content lay out
 * behind it, and switches dark status-bar icons on or off. The flags already set on the decor view
 * are kept.
 */
package com.dratenia.hljcommonlibrary.views.widgets.systemui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * The platform's way: a transparent status bar, and SYSTEM_UI_FLAG_LIGHT_STATUS_BAR for dark
 * icons on a light bar.
 */
class SystemUiCompatAndroidImpl {

    protected void setLightStatusBarApi21(Context context, Window window, boolean isLightStatus) {
        window.setStatusBarColor(Color.TRANSPARENT);
        // Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets
        // setStatusBarColor take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        // LAYOUT_FULLSCREEN with LAYOUT_STABLE draws content under the bar.
        int vis = decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View
                .SYSTEM_UI_FLAG_LAYOUT_STABLE;
        vis = isLightStatus ? vis | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : vis & ~View
                .SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        // Skips the call when the flags are unchanged.
        if (vis != decorView.getSystemUiVisibility()) {
            decorView.setSystemUiVisibility(vis);
        }
    }
}
