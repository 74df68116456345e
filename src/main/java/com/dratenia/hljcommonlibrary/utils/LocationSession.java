package com.dratenia.hljcommonlibrary.utils;

import android.content.Context;
import android.text.TextUtils;

import com.dratenia.hljcommonlibrary.models.City;
import com.dratenia.hljcommonlibrary.models.Location;

/**
 * The user's chosen city and last known location, kept in shared preferences (keys "city" and
 * "location", as JSON) by whoever sets them. Until a city is chosen the city is an empty one
 * (id 0); the location is null until one is known.
 */
public class LocationSession {

    private static final String PREF_CITY = "city";
    private static final String PREF_LOCATION = "location";

    private static volatile LocationSession instance;

    public static LocationSession getInstance() {
        if (instance == null) {
            synchronized (LocationSession.class) {
                if (instance == null) {
                    instance = new LocationSession();
                }
            }
        }
        return instance;
    }

    public City getCity(Context context) {
        City city = read(context, PREF_CITY, City.class);
        return city == null ? new City() : city;
    }

    /**
     * The chosen city's id, 0 when none was chosen.
     */
    public long getCid(Context context) {
        City city = getCity(context);
        return city == null ? 0 : city.getCid();
    }

    public Location getLocation(Context context) {
        return read(context, PREF_LOCATION, Location.class);
    }

    private <T> T read(Context context, String key, Class<T> type) {
        String json = SPUtils.getString(context, key, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GsonUtil.getGsonInstance()
                    .fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
