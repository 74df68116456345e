/*
 * Wraps one list of names that Gson fills from list_names or listNames, and copies it through a
 * Parcel as a string list; HotelMenu keeps a list of these and rebuilds them through CREATOR.
 */
package com.dratenia.hljcommonlibrary.models.merchant;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HotelMenuSet implements Parcelable {
    @SerializedName(value = "list_names", alternate = "listNames")
    private ArrayList<String> listNames;

    public ArrayList<String> getListNames() {
        return listNames;
    }

    public HotelMenuSet() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written with length -1, and createStringArrayList turns that back into
        // null, not into an empty list.
        dest.writeStringList(this.listNames);
    }

    protected HotelMenuSet(Parcel in) {
        this.listNames = in.createStringArrayList();
    }

    public static final Creator<HotelMenuSet> CREATOR = new Creator<HotelMenuSet>() {
        @Override
        public HotelMenuSet createFromParcel(Parcel source) {
            return new HotelMenuSet(source);
        }

        @Override
        public HotelMenuSet[] newArray(int size) {
            return new HotelMenuSet[size];
        }
    };
}
