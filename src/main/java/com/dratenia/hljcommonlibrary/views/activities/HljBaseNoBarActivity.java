/*
 * Activity base that hides the inherited title bar after the parent onCreate. It lets callers set
 * a background colour on customRootView's drawerContentLayout.
 */
package com.dratenia.hljcommonlibrary.views.activities;

import android.os.Bundle;

import androidx.annotation.ColorInt;

/**
 * 取消标题栏
 */

public class HljBaseNoBarActivity extends HljBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideTitleBar();
    }

    public void setStatusBarPaddingColor(@ColorInt int color) {
        customRootView.drawerContentLayout.setBackgroundColor(color);
    }
}
