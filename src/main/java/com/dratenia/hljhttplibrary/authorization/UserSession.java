package com.dratenia.hljhttplibrary.authorization;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dratenia.hljcommonlibrary.models.User;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;

/**
 * The signed-in user, kept as JSON in the app's preferences so that it is restored on the next
 * start. No user (null) means signed out.
 */
public class UserSession {

    private static final String PREF_FILE = "hlj_user_session";
    private static final String PREF_USER = "user_json";

    private static UserSession instance;

    private User user;
    private String userJson;
    private UserConverterDelegate converterDelegate = new CustomerUserConverter();

    public static synchronized UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    public synchronized User getUser(Context context) {
        if (context == null) {
            return user;
        }
        // Parsed again only when the stored JSON changed.
        String json = getPreferences(context).getString(PREF_USER, null);
        if (!TextUtils.equals(json, userJson)) {
            user = TextUtils.isEmpty(json) ? null : converterDelegate.fromJson(json);
            userJson = json;
        }
        return user;
    }

    public long getUserId(Context context) {
        User user = getUser(context);
        return user == null ? 0 : user.getId();
    }

    /**
     * Keeps the user (null signs out) in memory and in the preferences.
     */
    public synchronized void setUser(Context context, User user) {
        this.user = user;
        userJson = user == null ? null : GsonUtil.getGsonInstance()
                .toJson(user);
        SharedPreferences.Editor editor = getPreferences(context).edit();
        if (userJson == null) {
            editor.remove(PREF_USER);
        } else {
            editor.putString(PREF_USER, userJson);
        }
        editor.apply();
    }

    private SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext()
                .getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    }
}
