/*
 * Groups the two option lists of a quote form, each a list of QuoteStyle, with a display name for
 * each list. It is filled only by Gson or by Parcel construction and offers getters alone.
 * QuoteData walks both lists when it resets selections.
 */
package com.dratenia.hljcommonlibrary.models.offer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuoteFormInfo implements Parcelable {
    @SerializedName("first")
    private List<QuoteStyle> first;
    @SerializedName("second")
    private List<QuoteStyle> second;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("second_name")
    private String secondName;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList calls QuoteStyle.writeToParcel for each item; a null list is written as a
        // marker that reads back as null.
        dest.writeTypedList(this.first);
        dest.writeTypedList(this.second);
        dest.writeString(this.firstName);
        dest.writeString(this.secondName);
    }

    public QuoteFormInfo() {
    }

    protected QuoteFormInfo(Parcel in) {
        // Read order matches writeToParcel: first list, second list, then the two names; a null
        // list comes back null.
        this.first = in.createTypedArrayList(QuoteStyle.CREATOR);
        this.second = in.createTypedArrayList(QuoteStyle.CREATOR);
        this.firstName = in.readString();
        this.secondName = in.readString();
    }

    public static final Creator<QuoteFormInfo> CREATOR = new Creator<QuoteFormInfo>() {
        @Override
        public QuoteFormInfo createFromParcel(Parcel source) {return new QuoteFormInfo(source);}

        @Override
        public QuoteFormInfo[] newArray(int size) {return new QuoteFormInfo[size];}
    };

    public List<QuoteStyle> getFirst() {
        return first;
    }

    public List<QuoteStyle> getSecond() {
        return second;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getSecondName() {
        return secondName;
    }
}
