/*
 * Extends the shared Author model with a wedding city, city id, wedding day and pending value for
 * private-chat users, read from either snake_case or camelCase JSON keys. The Parcel form first
 * writes whatever Author writes and then this class's fields, and the Parcel constructor reads
 * them back in that same order after super(in).
 */
package com.dratenia.hljcommonlibrary.models.community.privatechat;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.models.Author;
import com.dratenia.hljcommonlibrary.models.communitythreads.CommunityGrowth;
import com.dratenia.hljcommonlibrary.utils.HljTimeUtils;

import org.joda.time.DateTime;

public class PrivateChatAuthor extends Author {

    /**
     * alternate lets Gson accept either wedding_city or weddingCity for this field; the other
     * alternates below work the same way.
     */
    @SerializedName(alternate = {"weddingCity"}, value = "wedding_city")
    String weddingCity;
    @SerializedName(alternate = {"weddingCid"}, value = "wedding_cid")
    long weddingCid;
    @SerializedName("weddingday")
    DateTime weddingDay;
    @SerializedName(alternate = {"isPending"}, value = "is_pending")
    int isPending;
    private CommunityGrowth growth;

    public DateTime getWeddingDay() {
        return weddingDay;
    }

    public void setWeddingDay(DateTime weddingDay) {
        this.weddingDay = weddingDay;
    }

    /**
     * Only a gender of exactly 1 counts as male; 0, 2 or any other value returns false.
     */
    public boolean isMale() {
        return gender == 1;
    }

    public int getIsPending() {
        return isPending;
    }

    public String getWeddingCity() {
        return weddingCity;
    }

    public void setWeddingCity(String weddingCity) {
        this.weddingCity = weddingCity;
    }

    public long getWeddingCid() {
        return weddingCid;
    }

    public void setWeddingCid(long weddingCid) {
        this.weddingCid = weddingCid;
    }

    @Override
    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setIsPending(int isPending) {
        this.isPending = isPending;
    }

    public PrivateChatAuthor() {
    }

    public CommunityGrowth getGrowth() {
        return growth;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's data must come first because super(in) in the constructor consumes it
        // before the fields below are read.
        super.writeToParcel(dest, flags);
        HljTimeUtils.writeDateTimeToParcel(dest, this.weddingDay);
        // gender is inherited but written here as well, after the wedding day; the constructor
        // reads it back at this same position.
        dest.writeInt(this.gender);
        dest.writeInt(this.isPending);
        dest.writeString(this.weddingCity);
        dest.writeLong(this.weddingCid);
    }

    /**
     * Reads back in writeToParcel order: parent data, wedding day, gender, pending value, city
     * name, then city id.
     */
    protected PrivateChatAuthor(Parcel in) {
        super(in);
        this.weddingDay = HljTimeUtils.readDateTimeToParcel(in);
        this.gender = in.readInt();
        this.isPending = in.readInt();
        this.weddingCity = in.readString();
        this.weddingCid = in.readLong();
    }

    public static final Parcelable.Creator<PrivateChatAuthor> CREATOR = new
            Parcelable.Creator<PrivateChatAuthor>() {
                @Override
                public PrivateChatAuthor createFromParcel(Parcel source) {
                    return new PrivateChatAuthor(source);
                }

                @Override
                public PrivateChatAuthor[] newArray(int size) {
                    return new PrivateChatAuthor[size];
                }
            };
}
