/*
 * Wraps the private preferences file share_data. Every write goes through an editor and apply(),
 * so the in-memory values change at once and the file is written in the background. Each getter
 * returns the caller's default for a missing key. putHashMapData serializes a map with the shared
 * Gson and passes the JSON through put, so it is stored as a String and read back with getString.
 */
package com.dratenia.hljcommonlibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Values kept in the app's shared preferences file.
 */
public class SPUtils {

    public static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores a String, Integer, Boolean, Float or Long; any other value as its text.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        // A null value removes the key, so put(key, null) acts like remove.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Doubles, Shorts and any other type are stored as their toString text, so they must
            // be read back with getString and parsed.
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public static String getString(Context context, String key, String defaultValue) {
        return sp(context).getString(key, defaultValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return sp(context).getBoolean(key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return sp(context).getInt(key, defaultValue);
    }

    /**
     * The stored type must match the getter: SharedPreferences throws ClassCastException when,
     * say, a value saved through put as an Integer is read with getLong.
     */
    public static long getLong(Context context, String key, long defaultValue) {
        return sp(context).getLong(key, defaultValue);
    }

    public static void remove(Context context, String key) {
        sp(context).edit()
                .remove(key)
                .apply();
    }

    /**
     * Stores a map as JSON text.
     */
    public static void putHashMapData(Context context, String key, Map<String, ?> map) {
        put(context,
                key,
                GsonUtil.getGsonInstance()
                        .toJson(map));
    }
}
