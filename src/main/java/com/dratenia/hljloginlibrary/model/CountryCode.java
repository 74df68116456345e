/*
 * Holds one country's name, dialling code and index letter as Gson reads them, and carries them
 * between screens as a Parcelable.
 */
package com.dratenia.hljloginlibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A country or region a phone number can belong to: its name, its dialling code (without "+")
 * and the letter its name is listed under.
 */
public class CountryCode implements Parcelable {

    @SerializedName("name")
    private String name;
    @SerializedName("code")
    private String code;
    /**
     * Gson reads either first_character or firstCharacter.
     */
    @SerializedName(value = "first_character", alternate = {"firstCharacter"})
    private String firstCharacter;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getFirstCharacter() {
        return firstCharacter;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor below, which reads the same three
        // strings back in that order.
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(firstCharacter);
    }

    protected CountryCode(Parcel in) {
        name = in.readString();
        code = in.readString();
        firstCharacter = in.readString();
    }

    /**
     * Android rebuilds parceled instances through this static CREATOR; newArray returns an array
     * of nulls of the requested size.
     */
    public static final Creator<CountryCode> CREATOR = new Creator<CountryCode>() {
        @Override
        public CountryCode createFromParcel(Parcel in) {
            return new CountryCode(in);
        }

        @Override
        public CountryCode[] newArray(int size) {
            return new CountryCode[size];
        }
    };
}
