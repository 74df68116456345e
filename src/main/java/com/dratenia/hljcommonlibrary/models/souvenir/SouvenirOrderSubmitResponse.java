/*
 * Holds the server's reply to submitting a souvenir order: an action string, the actual money and
 * a list of long ids. Gson fills it from JSON, and it travels between components as a Parcelable
 * with matching write and read order.
 */
package com.dratenia.hljcommonlibrary.models.souvenir;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SouvenirOrderSubmitResponse implements Parcelable {
    private String action;
    @SerializedName("actual_money")
    private float actualMoney;
    private List<Long> id;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public float getActualMoney() {
        return actualMoney;
    }

    public void setActualMoney(float actualMoney) {
        this.actualMoney = actualMoney;
    }

    public List<Long> getId() {
        return id;
    }

    public void setId(List<Long> id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.action);
        dest.writeFloat(this.actualMoney);
        // Each id is written as a generic tagged value, and the constructor reads these back with
        // readList.
        dest.writeList(this.id);
    }

    public SouvenirOrderSubmitResponse() {
    }

    protected SouvenirOrderSubmitResponse(Parcel in) {
        this.action = in.readString();
        this.actualMoney = in.readFloat();
        // The list is created before readList fills it, so the id field is not null after
        // unparcelling. A null list that was written out comes back empty.
        this.id = new ArrayList<Long>();
        // Long's class loader is passed to read the boxed values, which are appended in the order
        // they were written.
        in.readList(this.id, Long.class.getClassLoader());
    }

    public static final Parcelable.Creator<SouvenirOrderSubmitResponse> CREATOR =
            new Parcelable.Creator<SouvenirOrderSubmitResponse>() {
                @Override
                public SouvenirOrderSubmitResponse createFromParcel(Parcel source) {
                    return new SouvenirOrderSubmitResponse(source);
                }

                @Override
                public SouvenirOrderSubmitResponse[] newArray(int size) {
                    return new SouvenirOrderSubmitResponse[size];
                }
            };
}
