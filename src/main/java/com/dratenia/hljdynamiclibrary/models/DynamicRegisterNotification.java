package com.dratenia.hljdynamiclibrary.models;

import org.json.JSONObject;

/**
 * A reminder that an action registers: its name, when it is due and how long it lasts. A null
 * object leaves every field at its default.
 */
public class DynamicRegisterNotification {
    private String name;
    private long inviteTime;
    private int useTime;

    public DynamicRegisterNotification(JSONObject jsonObj) {
        if (jsonObj != null) {
            name = jsonObj.optString("name");
            inviteTime = jsonObj.optLong("invite_time");
            useTime = jsonObj.optInt("use_time");
        }
    }

    public String getName() {
        return name;
    }

    public long getInviteTime() {
        return inviteTime;
    }

    public int getUseTime() {
        return useTime;
    }
}
