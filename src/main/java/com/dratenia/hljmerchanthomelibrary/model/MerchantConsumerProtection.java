/*
 * Carries a list of text items and a dynamic action string, read from JSON under "items" and under
 * "dynamic_action" or "dynamicAction", and passes them through Android Parcels. Both getters
 * return the fields directly, so either can be null when the JSON leaves it out.
 */
package com.dratenia.hljmerchanthomelibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MerchantConsumerProtection implements Parcelable {
    private List<String> items;
    @SerializedName(value = "dynamic_action", alternate = {"dynamicAction"})
    private String dynamicAction;

    public List<String> getItems() {
        return items;
    }

    public String getDynamicAction() {
        return dynamicAction;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a marker that createStringArrayList turns back into null; the
        // constructor must read the list first and the string second.
        dest.writeStringList(this.items);
        dest.writeString(this.dynamicAction);
    }

    protected MerchantConsumerProtection(Parcel in) {
        this.items = in.createStringArrayList();
        this.dynamicAction = in.readString();
    }

    public static final Creator<MerchantConsumerProtection> CREATOR = new Creator<MerchantConsumerProtection>() {
        @Override
        public MerchantConsumerProtection createFromParcel(Parcel source) {
            return new MerchantConsumerProtection(source);
        }

        @Override
        public MerchantConsumerProtection[] newArray(int size) {
            return new MerchantConsumerProtection[size];
        }
    };
}
