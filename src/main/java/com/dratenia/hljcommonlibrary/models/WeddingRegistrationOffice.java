/*
 * Holds an office's id, name, address, opening hours and coordinates as parsed from JSON, for
 * display and map placement. It passes through a Parcel as a long, three strings and two doubles,
 * in that order.
 */
package com.dratenia.hljcommonlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * A marriage registration office: its address, opening hours and place on the map.
 */
public class WeddingRegistrationOffice implements Parcelable {

    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;
    @SerializedName("address")
    private String address;
    @SerializedName(value = "business_time", alternate = {"businessTime"})
    private String businessTime;
    /**
     * Latitude and longitude default to 0.0 when the JSON lacks them, and that cannot be told
     * apart from a real zero coordinate.
     */
    @SerializedName("latitude")
    private double latitude;
    @SerializedName("longitude")
    private double longitude;

    public WeddingRegistrationOffice() {
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getBusinessTime() {
        return businessTime;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads back in this order. id has no getter, but it must still be
        // written here to keep that order intact.
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.address);
        dest.writeString(this.businessTime);
        // Coordinates are written as doubles, so they keep full precision through the Parcel.
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
    }

    protected WeddingRegistrationOffice(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.address = in.readString();
        this.businessTime = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
    }

    public static final Creator<WeddingRegistrationOffice> CREATOR = new Creator<WeddingRegistrationOffice>() {
        @Override
        public WeddingRegistrationOffice createFromParcel(Parcel source) {
            return new WeddingRegistrationOffice(source);
        }

        @Override
        public WeddingRegistrationOffice[] newArray(int size) {
            return new WeddingRegistrationOffice[size];
        }
    };
}
