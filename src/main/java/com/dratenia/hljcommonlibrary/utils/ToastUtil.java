package com.dratenia.hljcommonlibrary.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

/**
 * The toasts the screens show. One toast at a time: a new one replaces the one on screen.
 */
public class ToastUtil {

    private static Toast toast;

    /**
     * Shows msg, or the string resId when msg is empty; nothing when both are missing.
     */
    public static void showToast(Context context, String msg, int resId) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            if (resId == 0) {
                return;
            }
            msg = context.getString(resId);
        }
        show(context, msg, Gravity.NO_GRAVITY);
    }

    /**
     * A toast in the middle of the screen.
     */
    public static void showCustomToast(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        show(context, msg, Gravity.CENTER);
    }

    public static void showCustomToast(Context context, int resId) {
        if (context == null || resId == 0) {
            return;
        }
        showCustomToast(context, context.getString(resId));
    }

    public static void showNoIconToast(Context context, String msg) {
        showCustomToast(context, msg);
    }

    /**
     * Tells which goods a received coupon applies to.
     */
    public static void showCouponToast(Context context, String scope) {
        if (TextUtils.isEmpty(scope)) {
            return;
        }
        showCustomToast(context, scope);
    }

    /**
     * "title +N积分", with where the points came from when given.
     */
    public static void showIntegralAddToast(
            Context context, String title, String sourceTitle, int integral) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(sourceTitle)) {
            builder.append(sourceTitle)
                    .append(' ');
        }
        if (!TextUtils.isEmpty(title)) {
            builder.append(title)
                    .append(' ');
        }
        builder.append('+')
                .append(integral)
                .append("积分");
        showCustomToast(context, builder.toString());
    }

    private static void show(Context context, String msg, int gravity) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        if (gravity != Gravity.NO_GRAVITY) {
            toast.setGravity(gravity, 0, 0);
        }
        toast.show();
    }
}
