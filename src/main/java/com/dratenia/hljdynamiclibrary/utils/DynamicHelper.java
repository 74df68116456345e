package com.dratenia.hljdynamiclibrary.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;

import org.json.JSONObject;

/**
 * Sizes and resources named by dynamic styles.
 */
public class DynamicHelper {

    /**
     * A size object: "ratio" is a share of the screen width and "dp" a fixed part, both optional,
     * e.g. {"ratio": 0.5, "dp": -12} is half the screen less 12dp.
     */
    public static int getRatioSize(Context context, JSONObject sizeObj) {
        if (sizeObj == null) {
            return 0;
        }
        double ratio = sizeObj.optDouble("ratio", 0);
        double dp = sizeObj.optDouble("dp", 0);
        int screenWidth = context.getResources()
                .getDisplayMetrics().widthPixels;
        return (int) Math.round(screenWidth * ratio) + CommonUtil.dp2px(context, (float) dp);
    }

    public static int getDrawableId(Context context, String name) {
        return getResId(context, name, "drawable");
    }

    public static int getMipmapId(Context context, String name) {
        return getResId(context, name, "mipmap");
    }

    /**
     * The colour value of the named colour resource, 0 (transparent) when there is none.
     */
    public static int getColorId(Context context, String name) {
        int id = getResId(context, name, "color");
        return id == 0 ? 0 : ContextCompat.getColor(context, id);
    }

    private static int getResId(Context context, String name, String type) {
        if (name == null || name.isEmpty()) {
            return 0;
        }
        return context.getResources()
                .getIdentifier(name, type, context.getPackageName());
    }
}
