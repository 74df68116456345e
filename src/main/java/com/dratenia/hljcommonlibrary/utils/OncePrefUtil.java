package com.dratenia.hljcommonlibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Remembers one-time things (a hint shown, a notice closed) across launches.
 */
public class OncePrefUtil {

    private static final String FILE_NAME = "once_pref";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean hasDoneThis(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }

    public static void doneThis(Context context, String key) {
        sp(context).edit()
                .putBoolean(key, true)
                .apply();
    }

    /**
     * Whether the thing key was done for id (e.g. a notice of that id was closed).
     */
    public static boolean hasDoneThisById(Context context, String key, long id) {
        return sp(context).getStringSet(key, new HashSet<>())
                .contains(String.valueOf(id));
    }

    public static void doneThisById(Context context, String key, long id) {
        Set<String> ids = new HashSet<>(sp(context).getStringSet(key, new HashSet<>()));
        ids.add(String.valueOf(id));
        sp(context).edit()
                .putStringSet(key, ids)
                .apply();
    }
}
