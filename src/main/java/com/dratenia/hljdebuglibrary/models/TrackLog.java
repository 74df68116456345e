/*
 * Parcelable model of one track log entry returned by getTracks. Gson maps the snake_case JSON
 * keys onto fields through SerializedName, while id maps by its own name. The Parcel constructor
 * reads the long id and then six strings in the order writeToParcel writes them.
 */
package com.dratenia.hljdebuglibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TrackLog implements Parcelable {
    private long id;
    /**
     * track_data is kept as a raw string and is not parsed by this class.
     */
    @SerializedName("track_data")
    private String trackData;
    @SerializedName("track_location")
    private String trackLocation;
    @SerializedName("event_type")
    private String eventType;
    @SerializedName("element_tag")
    private String elementTag;
    @SerializedName("cpm_source")
    private String cpmSource;
    @SerializedName("app_name")
    private String appName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTrackData() {
        return trackData;
    }

    public void setTrackData(String trackData) {
        this.trackData = trackData;
    }

    public String getTrackLocation() {
        return trackLocation;
    }

    public void setTrackLocation(String trackLocation) {
        this.trackLocation = trackLocation;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getElementTag() {
        return elementTag;
    }

    public void setElementTag(String elementTag) {
        this.elementTag = elementTag;
    }

    public String getCpmSource() {
        return cpmSource;
    }

    public void setCpmSource(String cpmSource) {
        this.cpmSource = cpmSource;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public TrackLog() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id goes first as a long, then the strings in declaration order. A new field must go at
        // the same position in both this method and the Parcel constructor, or every later field
        // reads a shifted value.
        dest.writeLong(this.id);
        dest.writeString(this.trackData);
        dest.writeString(this.trackLocation);
        dest.writeString(this.eventType);
        dest.writeString(this.elementTag);
        dest.writeString(this.cpmSource);
        dest.writeString(this.appName);
    }

    /**
     * Reads back exactly what writeToParcel wrote: one long, then trackData, trackLocation,
     * eventType, elementTag, cpmSource and appName.
     */
    protected TrackLog(Parcel in) {
        this.id = in.readLong();
        this.trackData = in.readString();
        this.trackLocation = in.readString();
        this.eventType = in.readString();
        this.elementTag = in.readString();
        this.cpmSource = in.readString();
        this.appName = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild TrackLog objects, including inside lists.
     */
    public static final Creator<TrackLog> CREATOR = new Creator<TrackLog>() {
        @Override
        public TrackLog createFromParcel(Parcel source) {
            return new TrackLog(source);
        }

        @Override
        public TrackLog[] newArray(int size) {
            return new TrackLog[size];
        }
    };
}
