/*
 * Parcelable holder of a list of hotel cases and a route string, parcelled as a typed list
 * followed by the route.
 */
package com.dratenia.hljmerchanthomelibrary.model.hotel;

import android.os.Parcel;
import android.os.Parcelable;

import com.dratenia.hljcommonlibrary.models.merchant.HotelCase;

import java.util.List;

public class HljHotelCase implements Parcelable {
    List<HotelCase> list;
    String route;

    public List<HotelCase> getList() {
        return list;
    }

    public String getRoute() {
        return route;
    }

    public HljHotelCase() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.list);
        dest.writeString(this.route);
    }

    protected HljHotelCase(Parcel in) {
        // Reads the list with HotelCase.CREATOR before the route, matching writeToParcel. A null
        // list written there comes back null, and getList does not replace it with an empty one.
        this.list = in.createTypedArrayList(HotelCase.CREATOR);
        this.route = in.readString();
    }

    public static final Creator<HljHotelCase> CREATOR = new Creator<HljHotelCase>() {
        @Override
        public HljHotelCase createFromParcel(Parcel source) {
            return new HljHotelCase(source);
        }

        @Override
        public HljHotelCase[] newArray(int size) {
            return new HljHotelCase[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
