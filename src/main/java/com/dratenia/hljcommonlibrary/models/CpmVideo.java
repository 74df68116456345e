/*
 * Gson and Parcelable model of a video entry. It holds a button list, an entity title, an id, a
 * poster, a title, a video and two cpm strings. Several getters return empty values in place of
 * null. getPoster also copies cpm, cpmType and title onto the poster before returning it, so the
 * poster carries the parent's values. writeToParcel and the Parcel constructor handle the same
 * eight fields in the same order.
 */
package com.dratenia.hljcommonlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CpmVideo implements Parcelable {

    @SerializedName("button_list")
    private ArrayList<HljCpmEntityBtn> buttonList;

    @SerializedName("entity_title")
    private String entityTitle;

    @SerializedName("cpm_id")
    private long cpmId;

    private Poster poster;
    private String title;
    private Video video;

    @SerializedName("cpm")
    private String cpm;

    @SerializedName("cpm_type")
    private String cpmType;

    public Video getVideo() {
        return video;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    /**
     * Returns a new empty list when unset. Items added to that list are not stored, because the
     * field stays null.
     */
    public ArrayList<HljCpmEntityBtn> getButtonList() {return buttonList==null?new ArrayList<>():buttonList;}

    public void setButtonList(ArrayList<HljCpmEntityBtn> buttonList) {
        this.buttonList = buttonList;
    }

    public String getEntityTitle() {
        return entityTitle==null?"":entityTitle;
    }

    public void setEntityTitle(String entityTitle) {
        this.entityTitle = entityTitle;
    }

    public long getCpmId() {
        return cpmId;
    }

    public Poster getPoster() {
        // Changes the stored poster on every call. It copies the raw title, which may be null, not
        // the empty-string fallback of getTitle.
        if(poster!=null){
            poster.setCpm(cpm);
            poster.setCpmType(cpmType);
            poster.setTitle(title);
        }
        return poster;
    }

    public void setPoster(Poster poster) {
        this.poster = poster;
    }

    public String getTitle() {
        return title==null?"":title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Unlike the title getters, cpm and cpmType can return null.
     */
    public String getCpm() {
        return cpm;
    }

    public void setCpm(String cpm) {
        this.cpm = cpm;
    }

    public String getCpmType() {
        return cpmType;
    }

    public void setCpmType(String cpmType) {
        this.cpmType = cpmType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list survives the round trip: createTypedArrayList reads it back as null.
        dest.writeTypedList(this.buttonList);
        dest.writeString(this.entityTitle);
        dest.writeLong(this.cpmId);
        // Nested Parcelables are written with their class names. The constructor reads them back
        // with each class's own loader.
        dest.writeParcelable(this.poster, flags);
        dest.writeString(this.title);
        dest.writeParcelable(this.video, flags);
        dest.writeString(this.cpm);
        dest.writeString(this.cpmType);
    }

    public CpmVideo() {
    }

    protected CpmVideo(Parcel in) {
        // Reads the fields in exactly the order writeToParcel wrote them.
        this.buttonList = in.createTypedArrayList(HljCpmEntityBtn.CREATOR);
        this.entityTitle = in.readString();
        this.cpmId = in.readLong();
        this.poster = in.readParcelable(Poster.class.getClassLoader());
        this.title = in.readString();
        this.video = in.readParcelable(Video.class.getClassLoader());
        this.cpm = in.readString();
        this.cpmType = in.readString();
    }

    public static final Creator<CpmVideo> CREATOR = new Creator<CpmVideo>() {
        @Override
        public CpmVideo createFromParcel(Parcel source) {
            return new CpmVideo(source);
        }

        @Override
        public CpmVideo[] newArray(int size) {
            return new CpmVideo[size];
        }
    };
}
