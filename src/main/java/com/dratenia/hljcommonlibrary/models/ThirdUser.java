/*
 * Holds a third-party account's avatar URL, nickname and creation time, which Gson reads from
 * JSON, and moves them between Android components as a Parcelable. The Joda DateTime field is not
 * a type Parcel handles, so HljTimeUtils helpers write and read it.
 */
package com.dratenia.hljcommonlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.utils.HljTimeUtils;

import org.joda.time.DateTime;

public class ThirdUser implements Parcelable {

    @SerializedName("headimgurl")
    private String headImgUrl;
    @SerializedName("nickname")
    private String nickname;
    /**
     * Gson accepts either key name for the creation time.
     */
    @SerializedName(value = "created_at", alternate = "createdAt")
    private DateTime createdAt;

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public DateTime getCreatedAt() {
        return createdAt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.headImgUrl);
        dest.writeString(this.nickname);
        // Fields are written in a fixed order that the Parcel constructor must read back
        // identically, so adding a field means changing both methods together.
        HljTimeUtils.writeDateTimeToParcel(dest, this.createdAt);
    }

    public ThirdUser() {
    }

    protected ThirdUser(Parcel in) {
        this.headImgUrl = in.readString();
        this.nickname = in.readString();
        this.createdAt = HljTimeUtils.readDateTimeToParcel(in);
    }

    public static final Creator<ThirdUser> CREATOR = new Creator<ThirdUser>() {
        @Override
        public ThirdUser createFromParcel(Parcel source) {
            return new ThirdUser(source);
        }

        @Override
        public ThirdUser[] newArray(int size) {
            return new ThirdUser[size];
        }
    };
}
