/*
 * Holds a topic's id, title, summary, list image and view count as parsed from JSON. It passes
 * through a Parcel as a long, three strings and an int, in that order.
 */
package com.dratenia.hljcommonlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * A topic page: title, summary, list picture and views.
 */
public class TopicUrl implements Parcelable {

    @SerializedName("id")
    private long id;
    @SerializedName(value = "good_title", alternate = {"goodTitle"})
    private String goodTitle;
    @SerializedName("summary")
    private String summary;
    @SerializedName(value = "list_img", alternate = {"listImg"})
    private String listImg;
    /**
     * Stays 0 when the JSON lacks both keys.
     */
    @SerializedName(value = "watch_count", alternate = {"watchCount"})
    private int watchCount;

    public TopicUrl() {
    }

    public String getGoodTitle() {
        return goodTitle;
    }

    public String getSummary() {
        return summary;
    }

    public String getListImg() {
        return listImg;
    }

    public int getWatchCount() {
        return watchCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in this exact order, so the two methods
        // must change together.
        dest.writeLong(this.id);
        dest.writeString(this.goodTitle);
        dest.writeString(this.summary);
        dest.writeString(this.listImg);
        dest.writeInt(this.watchCount);
    }

    /**
     * id has no getter, but it is still read here to keep the following fields aligned with what
     * writeToParcel wrote.
     */
    protected TopicUrl(Parcel in) {
        this.id = in.readLong();
        this.goodTitle = in.readString();
        this.summary = in.readString();
        this.listImg = in.readString();
        this.watchCount = in.readInt();
    }

    public static final Creator<TopicUrl> CREATOR = new Creator<TopicUrl>() {
        @Override
        public TopicUrl createFromParcel(Parcel source) {
            return new TopicUrl(source);
        }

        @Override
        public TopicUrl[] newArray(int size) {
            return new TopicUrl[size];
        }
    };
}
