/*
 * Single-instance switch that reports whether a feature subject is closed for the APK's channel:
 * it counts as closed while that channel's stored deadline is still in the future.
 */
package com.dratenia.hljhttplibrary.utils;

import android.content.Context;

import com.dratenia.hljcommonlibrary.models.User;
import com.dratenia.hljcommonlibrary.models.customer.CustomerUser;
import com.dratenia.hljcommonlibrary.utils.ChannelUtil;
import com.dratenia.hljhttplibrary.authorization.UserSession;

import java.util.Map;

import org.joda.time.DateTime;

public enum AuditSwitch {
    INSTANCE;

    /**
     * Keyed by subject, then by channel, to a deadline; while this map is null, every subject
     * reads as open.
     */
    Map<String, Map<String, DateTime>> switchMap;

    public boolean isClosed(Context context, String subject) {
        try {
            if (switchMap == null) {
                return false;
            }
            // For financial, a signed-in user that isn't a CustomerUser is always open, and one
            // fixed user id is always closed.
            if (subject.equals("financial")) {
                User user = UserSession.getInstance()
                        .getUser(context);
                if (user != null && !(user instanceof CustomerUser)) {
                    return false;
                }
                if (user != null && user.getId() == 346815) {
                    return true;
                }
            }

            Map<String, DateTime> channelMap = switchMap.get(subject);
            if (channelMap == null) {
                return false;
            }
            String channel = ChannelUtil.getChannelFromApk(context);
            // A deadline one hour ahead gives true and one already passed gives false; a channel
            // missing from the map is open.
            if (channelMap.get(channel) != null) {
                return channelMap.get(channel)
                        .isAfterNow();
            }
        } catch (Exception e) {
            // Any failure while checking reads as open.
            e.printStackTrace();
        }


        return false;
    }

}
