/*
 * Holds a name and a route string. It is rebuilt from a Parcel by CREATOR, whose constructor reads
 * the two strings in the order writeToParcel writes them.
 */
package com.dratenia.hljmerchanthomelibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PunishInfo implements Parcelable {
    private String name;
    private String route;

    public String getName() {
        return name;
    }

    public String getRoute() {
        return route;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString and readString carry null as null, so an unset name or route stays null
        // after the round trip.
        dest.writeString(this.name);
        dest.writeString(this.route);
    }

    protected PunishInfo(Parcel in) {
        this.name = in.readString();
        this.route = in.readString();
    }

    public static final Creator<PunishInfo> CREATOR = new Creator<PunishInfo>() {
        @Override
        public PunishInfo createFromParcel(Parcel source) {
            return new PunishInfo(source);
        }

        @Override
        public PunishInfo[] newArray(int size) {
            return new PunishInfo[size];
        }
    };
}
