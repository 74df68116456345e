/*
 * Holds an id, two description strings and a route, filled from JSON by Gson and sent between
 * Android components as a Parcelable.
 */
package com.dratenia.hljmerchanthomelibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DetailWorkTrendyInfo implements Parcelable {

    private long id;
    /**
     * Snake-case JSON keys are mapped onto these camel-case fields. The id and route fields rely
     * on their own names.
     */
    @SerializedName("intent_desc")
    private String intentDesc;
    @SerializedName("intent_desc_hl")
    private String intentDescHl;
    private String route;

    public long getId() {
        return id;
    }

    public String getIntentDesc() {
        return intentDesc;
    }

    public String getIntentDescHl() {
        return intentDescHl;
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
        // The write order id, intentDesc, intentDescHl, route must match the read order in the
        // Parcel constructor. Swapping two writeString calls would silently swap the strings.
        dest.writeLong(this.id);
        dest.writeString(this.intentDesc);
        dest.writeString(this.intentDescHl);
        dest.writeString(this.route);
    }

    public DetailWorkTrendyInfo() {
    }

    protected DetailWorkTrendyInfo(Parcel in) {
        this.id = in.readLong();
        this.intentDesc = in.readString();
        this.intentDescHl = in.readString();
        this.route = in.readString();
    }

    /**
     * Android needs this static CREATOR to rebuild instances from a Parcel and to allocate typed
     * arrays.
     */
    public static final Parcelable.Creator<DetailWorkTrendyInfo> CREATOR = new Parcelable
            .Creator<DetailWorkTrendyInfo>() {
        @Override
        public DetailWorkTrendyInfo createFromParcel(Parcel source) {
            return new DetailWorkTrendyInfo(source);
        }

        @Override
        public DetailWorkTrendyInfo[] newArray(int size) {
            return new DetailWorkTrendyInfo[size];
        }
    };
}
