/*
 * Root view that keeps only the bottom system-window inset, zeroing left, top and right before
 * handing the insets on to SwipeActivityRootView.
 */
package com.dratenia.hljcommonlibrary.views.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SwipeActivityRootViewV20 extends SwipeActivityRootView {

    public SwipeActivityRootViewV20(@NonNull Context context) {
        super(context);
    }

    public SwipeActivityRootViewV20(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeActivityRootViewV20(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Final, so subclasses cannot change this inset filtering.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
    @Override
    public final WindowInsets onApplyWindowInsets(WindowInsets insets) {
        final int bottomInset;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            bottomInset = insets.getSystemWindowInsetBottom();
            // Insets of (0, 72, 0, 126) reach the superclass as (0, 0, 0, 126).
            return super.onApplyWindowInsets(insets.replaceSystemWindowInsets(0, 0, 0, bottomInset));
        } else {
            // Below KITKAT the insets are returned unchanged and the superclass method is not
            // called.
            return insets;
        }
    }
}
