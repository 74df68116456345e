/*
 * Holds a contact's kind, phone and hx_im account as parsed from JSON. It offers getters only, and
 * passes through a Parcel as an int and two strings, in that order.
 */
package com.dratenia.hljcommonlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * A customer-service contact: its kind, phone and chat account.
 */
public class Support implements Parcelable {

    @SerializedName("kind")
    private int kind;
    @SerializedName("phone")
    private String phone;
    /**
     * Accepts hx_im or hxIm.
     */
    @SerializedName(value = "hx_im", alternate = {"hxIm"})
    private String hxIm;

    public Support() {
    }

    public int getKind() {
        return kind;
    }

    public String getPhone() {
        return phone;
    }

    public String getHxIm() {
        return hxIm;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the int and then the two strings, so this order must match
        // it.
        dest.writeInt(this.kind);
        dest.writeString(this.phone);
        dest.writeString(this.hxIm);
    }

    protected Support(Parcel in) {
        this.kind = in.readInt();
        this.phone = in.readString();
        this.hxIm = in.readString();
    }

    public static final Creator<Support> CREATOR = new Creator<Support>() {
        @Override
        public Support createFromParcel(Parcel source) {
            return new Support(source);
        }

        @Override
        public Support[] newArray(int size) {
            return new Support[size];
        }
    };
}
