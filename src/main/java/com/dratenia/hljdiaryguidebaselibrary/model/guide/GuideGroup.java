/*
 * Holds one guide group that Gson reads from JSON and that Android passes between components as a
 * Parcelable. Gson fills the fields through their SerializedName keys, and title also accepts a
 * "name" key. writeToParcel and the Parcel constructor copy the same seven fields in one fixed
 * order, and both sides must keep that order. Only title, describe and watchCount have setters;
 * the other fields are set only by Gson or by unparcelling.
 */
package com.dratenia.hljdiaryguidebaselibrary.model.guide;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GuideGroup implements Parcelable {

    @SerializedName(value = "id")
    private long id;
    @SerializedName(value = "content_group_guide_id")
    private long contentGroupGuideId;
    @SerializedName(value = "title", alternate = "name")
    private String title;
    @SerializedName(value = "describe")
    private String describe;
    @SerializedName(value = "cover_path")
    private String coverPath;
    @SerializedName(value = "watch_count")
    private int watchCount;
    @SerializedName(value = "gradient_colors")
    private List<String> gradientColors;


    public long getId() {
        return id;
    }

    public long getContentGroupGuideId() {
        return contentGroupGuideId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public int getWatchCount() {
        return watchCount;
    }

    public void setWatchCount(int watchCount) {
        this.watchCount = watchCount;
    }

    public List<String> getGradientColors() {
        return gradientColors;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.contentGroupGuideId);
        dest.writeString(this.title);
        dest.writeString(this.describe);
        dest.writeString(this.coverPath);
        dest.writeStringList(this.gradientColors);
        dest.writeInt(this.watchCount);
    }

    public GuideGroup() {
    }

    protected GuideGroup(Parcel in) {
        this.id = in.readLong();
        this.contentGroupGuideId = in.readLong();
        this.title = in.readString();
        this.describe = in.readString();
        this.coverPath = in.readString();
        // createStringArrayList returns null when a null list was written, so a missing
        // gradientColors comes back as null rather than as an empty list.
        this.gradientColors = in.createStringArrayList();
        this.watchCount = in.readInt();
    }

    /**
     * These are static constants, not instance state, so neither the parcel nor Gson carries them.
     */
    public static final transient int TYPE_GUIDE = 1;
    public static final transient int TYPE_WORK = 2;


    public static final Creator<GuideGroup> CREATOR = new Creator<GuideGroup>() {
        @Override
        public GuideGroup createFromParcel(Parcel source) {
            return new GuideGroup(source);
        }

        @Override
        public GuideGroup[] newArray(int size) {
            return new GuideGroup[size];
        }
    };
}
