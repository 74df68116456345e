/*
 * Resolves a theme attribute through resolveAttribute, following references, into a TypedValue.
 * Each getter then uses the resource id when there is one and otherwise the raw data, and returns
 * the caller's fallback, or null for the colour list, when the theme lacks the attribute.
 */
package com.dratenia.hljcommonlibrary.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

/**
 * Reads values of the current theme's attributes, with a fallback when the theme lacks one.
 */
public class ThemeUtil {

    public static int getAttrColor(Context context, int attr, int defaultColor) {
        TypedValue value = new TypedValue();
        if (!context.getTheme()
                .resolveAttribute(attr, value, true)) {
            return defaultColor;
        }
        // A nonzero resourceId means the attribute points at a colour resource, loaded through
        // ContextCompat; otherwise data holds a literal colour.
        if (value.resourceId != 0) {
            return ContextCompat.getColor(context, value.resourceId);
        }
        return value.data;
    }

    public static int getAttrResourceId(Context context, int attr, int defaultResourceId) {
        TypedValue value = new TypedValue();
        if (!context.getTheme()
                .resolveAttribute(attr, value, true) || value.resourceId == 0) {
            return defaultResourceId;
        }
        return value.resourceId;
    }

    /**
     * Returns the resource id exactly as getAttrResourceId does, not the raw data.
     */
    public static int getAttrValue(Context context, int attr, int defaultValue) {
        return getAttrResourceId(context, attr, defaultValue);
    }

    public static ColorStateList getAttrColorList(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme()
                .resolveAttribute(attr, value, true)) {
            return null;
        }
        if (value.resourceId != 0) {
            return ContextCompat.getColorStateList(context, value.resourceId);
        }
        // A literal colour becomes a list with that one colour for every state.
        return ColorStateList.valueOf(value.data);
    }
}
