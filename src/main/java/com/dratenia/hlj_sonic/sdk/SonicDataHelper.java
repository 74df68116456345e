package com.dratenia.hlj_sonic.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What Sonic records of each cached session (its id, the SHA1 and size of its html), kept in the app's
 * preferences.
 */
public class SonicDataHelper {

    private static final String PREFS = "sonic_session_data";

    public static class SessionData {
        public String sessionId;
        public String htmlSha1;
        public long htmlSize;

        public void reset() {
            sessionId = null;
            htmlSha1 = null;
            htmlSize = 0;
        }
    }

    private static SharedPreferences prefs() {
        Context context = SonicEngine.getInstance()
                .getRuntime()
                .getContext();
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The recorded data of a session; empty (no id) when none is recorded. */
    public static SessionData getSessionData(String sessionId) {
        SharedPreferences prefs = prefs();
        SessionData data = new SessionData();
        data.sessionId = prefs.getString(sessionId + "_id", null);
        data.htmlSha1 = prefs.getString(sessionId + "_sha1", null);
        data.htmlSize = prefs.getLong(sessionId + "_size", 0);
        return data;
    }

    public static void saveSessionData(String sessionId, SessionData data) {
        prefs().edit()
                .putString(sessionId + "_id", data.sessionId)
                .putString(sessionId + "_sha1", data.htmlSha1)
                .putLong(sessionId + "_size", data.htmlSize)
                .apply();
    }

    public static void removeSessionData(String sessionId) {
        prefs().edit()
                .remove(sessionId + "_id")
                .remove(sessionId + "_sha1")
                .remove(sessionId + "_size")
                .apply();
    }

    public static void saveResourceData(String url, String sha1, long length) {
        prefs().edit()
                .putString("res_" + url + "_sha1", sha1)
                .putLong("res_" + url + "_size", length)
                .apply();
    }

    public static String getResourceSha1(String url) {
        return prefs().getString("res_" + url + "_sha1", null);
    }
}
