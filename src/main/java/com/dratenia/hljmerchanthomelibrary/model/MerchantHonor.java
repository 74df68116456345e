/*
 * Holds one merchant honor entry: a title, a route and a url. It implements Parcelable so it can
 * be passed between Android components. The title and route getters return an empty string in
 * place of null. getUrl returns the raw value, which may be null.
 */
package com.dratenia.hljmerchanthomelibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MerchantHonor implements Parcelable {

    private String title;
    private String route;
    private String url;

    public MerchantHonor() {
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The accessor pair is named Routing but reads and writes the route field. Gson, with no
     * annotations here, would map the key route.
     */
    public String getRouting() {
        return route == null ? "" : route;
    }

    public void setRouting(String route) {
        this.route = route;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The raw fields are written, so a null title or route stays null after the round trip.
        // The getters still turn it into an empty string.
        dest.writeString(this.title);
        dest.writeString(this.route);
        dest.writeString(this.url);
    }

    protected MerchantHonor(Parcel in) {
        this.title = in.readString();
        this.route = in.readString();
        this.url = in.readString();
    }

    public static final Creator<MerchantHonor> CREATOR = new Creator<MerchantHonor>() {
        @Override
        public MerchantHonor createFromParcel(Parcel source) {
            return new MerchantHonor(source);
        }

        @Override
        public MerchantHonor[] newArray(int size) {
            return new MerchantHonor[size];
        }
    };
}
