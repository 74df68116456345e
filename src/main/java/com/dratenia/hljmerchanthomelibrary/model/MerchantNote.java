/*
 * Note model filled by Gson from either snake_case or camelCase keys and passed between Android
 * components as a Parcelable. statisticData supplies the id and a fixed type tag for statistics
 * reporting. The parcel order is id, title, creation time, then media list, and the Parcel
 * constructor reads them back in that order.
 */
package com.dratenia.hljmerchanthomelibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.base_models.StatisticModelInterface;
import com.dratenia.hljcommonlibrary.utils.HljTimeUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public class MerchantNote implements Parcelable,StatisticModelInterface {

    private long id;
    private String title;

    @SerializedName(value = "created_at", alternate = "createdAt")
    private DateTime createdAt;

    @SerializedName(value = "note_media",alternate = "noteMedia")
    private List<BaseMedia> noteMedia;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public DateTime getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(DateTime createdAt) {
        this.createdAt = createdAt;
    }

    public List<BaseMedia> getNoteMedia() {
        return noteMedia;
    }


    /**
     * Builds a new map on each call, with the note id under data_id and the constant Note under
     * data_type.
     */
    @Override
    public Map<String, Object> statisticData() {
        Map<String, Object> data = new HashMap<>();
        data.put("data_id", id);
        data.put("data_type", "Note");
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.title);
        // Parcel has no DateTime writer, so HljTimeUtils handles it; the matching read helper must
        // be called at the same position in the constructor.
        HljTimeUtils.writeDateTimeToParcel(dest, this.createdAt);
        dest.writeTypedList(this.noteMedia);
    }

    protected MerchantNote(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.createdAt = HljTimeUtils.readDateTimeToParcel(in);
        // Media items are rebuilt with BaseMedia.CREATOR; a list written as null comes back as
        // null.
        this.noteMedia = in.createTypedArrayList(BaseMedia.CREATOR);
    }

    public MerchantNote(){}

    public static final Creator<MerchantNote> CREATOR = new Creator<MerchantNote>() {
        @Override
        public MerchantNote createFromParcel(Parcel source) {
            return new MerchantNote(source);
        }

        @Override
        public MerchantNote[] newArray(int size) {
            return new MerchantNote[size];
        }
    };
}
