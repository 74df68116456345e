/*
 * Distance option that pairs a numeric distance with its display name, which is read from the
 * "distance_name" key.
 */
package com.dratenia.hljmerchanthomelibrary.model.hotel;

import com.google.gson.annotations.SerializedName;

public class LocalDistance {
    long distance;
    @SerializedName("distance_name")
    String distanceName;

    public long getDistance() {
        return distance;
    }

    public String getDistanceName() {
        return distanceName;
    }
}
