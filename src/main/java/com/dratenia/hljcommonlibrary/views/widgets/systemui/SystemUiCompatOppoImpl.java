/*
 * Switches the status bar icon tint on Oppo devices by toggling a vendor visibility bit on the
 * decor view, in place of the stock Android handling from the parent class. Light mode sets the
 * bit, dark mode clears it, and below API 21 the call does nothing.
 */
package com.dratenia.hljcommonlibrary.views.widgets.systemui;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

class SystemUiCompatOppoImpl extends SystemUiCompatAndroidImpl {

    // Oppo-specific system UI visibility flag for dark status bar icons
    private static final int SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT = 0x10;

    @Override
    protected void setLightStatusBarApi21(Context context, Window window, boolean isLightStatus) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(Color.TRANSPARENT);
            // The transparent colour only shows once the translucent flag is cleared and the
            // window draws the system bar backgrounds itself.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decorView = window.getDecorView();
            int vis = decorView.getSystemUiVisibility();
            vis = isLightStatus ? vis | SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT : vis & ~SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT;
            // Writes back only on a real change, so repeated calls with the same mode make no
            // visibility update.
            if (vis != decorView.getSystemUiVisibility()) {
                decorView.setSystemUiVisibility(vis);
            }
        }
    }
}
