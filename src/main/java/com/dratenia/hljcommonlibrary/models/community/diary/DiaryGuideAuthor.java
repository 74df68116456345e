/*
 * Extends Author with wedding details (date, city name and numeric city id), a pending flag and a
 * growth record, filled from JSON by Gson, where most fields accept both snake_case and camelCase
 * keys. The object can also travel as a Parcelable: the parcel constructor reads back exactly what
 * writeToParcel writes, in the same order, after the Author part. growth has no parcel slot, so it
 * only arrives through JSON and is null on an unparcelled copy.
 */
package com.dratenia.hljcommonlibrary.models.community.diary;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.models.Author;
import com.dratenia.hljcommonlibrary.models.communitythreads.CommunityGrowth;
import com.dratenia.hljcommonlibrary.utils.HljTimeUtils;

import org.joda.time.DateTime;

public class DiaryGuideAuthor extends Author {

    @SerializedName("weddingday")
    DateTime weddingDay;
    @SerializedName(
            value = "is_pending",
            alternate = {"isPending"})
    int     isPending;
    private CommunityGrowth growth;
    @SerializedName(
            value = "wedding_city",
            alternate = {"weddingCity"})
    String weddingCity;
    @SerializedName(
            value = "wedding_cid",
            alternate = {"weddingCid"})
    long   weddingCid;

    public DateTime getWeddingDay() {
        return weddingDay;
    }

    public void setWeddingDay(DateTime weddingDay) {
        this.weddingDay = weddingDay;
    }

    /**
     * Only the value 1 counts as male; 0, 2 or any other code yields false.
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

    public CommunityGrowth getGrowth() {
        return growth;
    }

    /**
     * Each read must mirror a write in writeToParcel at the same position; adding a field on one
     * side only shifts every later value, so weddingCity, for example, would be read from the
     * isPending slot.
     */
    protected DiaryGuideAuthor(Parcel in) {
        super(in);
        this.weddingDay = HljTimeUtils.readDateTimeToParcel(in);
        this.gender = in.readInt();
        this.isPending = in.readInt();
        this.weddingCity = in.readString();
        this.weddingCid = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The date goes through the helper paired with readDateTimeToParcel, so both sides agree
        // on its encoding.
        HljTimeUtils.writeDateTimeToParcel(dest, this.weddingDay);
        dest.writeInt(this.gender);
        dest.writeInt(this.isPending);
        dest.writeString(this.weddingCity);
        dest.writeLong(this.weddingCid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public DiaryGuideAuthor() {
    }

    /**
     * Recreates instances through the protected constructor, which first lets Author consume its
     * own fields from the parcel.
     */
    public static final Parcelable.Creator<DiaryGuideAuthor> CREATOR = new Parcelable.Creator<DiaryGuideAuthor>() {
        @Override
        public DiaryGuideAuthor createFromParcel(Parcel source) {
            return new DiaryGuideAuthor(source);
        }

        @Override
        public DiaryGuideAuthor[] newArray(int size) {
            return new DiaryGuideAuthor[size];
        }
    };
}
