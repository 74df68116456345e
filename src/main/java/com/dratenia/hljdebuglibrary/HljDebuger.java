/*
 * Adds a class-name label to each activity's window once install has run. install registers one
 * set of lifecycle callbacks, and only the resume callback does any work. It adds a small TextView
 * to the decor view and tags it, so that later resumes of the same activity find the label and
 * skip adding another.
 */
package com.dratenia.hljdebuglibrary;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * UI 调试：装上后，每个页面的右下角标出它的类名
 */
public class HljDebuger {

    /**
     * Static flag set on the first install. Later calls return at once, so the callbacks are
     * registered only one time per process.
     */
    private static boolean installed;

    public static void install(Application application) {
        if (installed) {
            return;
        }
        installed = true;
        application.registerActivityLifecycleCallbacks(new Application
                .ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(
                    @NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                ViewGroup decor = (ViewGroup) activity.getWindow()
                        .getDecorView();
                // The class object itself serves as the tag. A label added on an earlier resume is
                // found when the activity comes back to the foreground, so a second label is never
                // stacked on top.
                if (decor.findViewWithTag(HljDebuger.class) != null) {
                    return;
                }
                TextView label = new TextView(activity);
                label.setTag(HljDebuger.class);
                label.setText(activity.getClass()
                        .getName());
                label.setTextSize(10);
                label.setTextColor(Color.WHITE);
                // A semi-transparent black background keeps the white text readable over any page.
                label.setBackgroundColor(Color.parseColor("#99000000"));
                // The decor view is a FrameLayout, so FrameLayout params with bottom and end
                // gravity place the label in the bottom end corner, above the page content.
                decor.addView(label,
                        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                Gravity.BOTTOM | Gravity.END));
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(
                    @NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
    }
}
