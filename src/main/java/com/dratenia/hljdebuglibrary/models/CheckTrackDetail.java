/*
 * Parcelable holder comparing one track event's server value with its local value, plus a flag for
 * whether they matched. It can travel in Intents or Bundles; the Parcel constructor reads the
 * fields in the same order writeToParcel writes them.
 */
package com.dratenia.hljdebuglibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckTrackDetail implements Parcelable {
    /**
     * track埋点事件名
     */
    private String trackName;
    /**
     * 服务端返回值
     */
    private String httpTrackValue;
    /**
     * 本地返回值
     */
    private String localTrackValue;
    /**
     * 判断两个值是否相同
     */
    private boolean isCheckSuccess;

    public String getTrackName() {
        return trackName;
    }

    public String getHttpTrackValue() {
        return httpTrackValue;
    }

    public String getLocalTrackValue() {
        return localTrackValue;
    }

    public void setTrackName(String trackName) {
        this.trackName = trackName;
    }

    public void setHttpTrackValue(String httpTrackValue) {
        this.httpTrackValue = httpTrackValue;
    }

    public void setLocalTrackValue(String localTrackValue) {
        this.localTrackValue = localTrackValue;
    }


    public boolean isCheckSuccess() {
        return isCheckSuccess;
    }

    public void setCheckSuccess(boolean checkSuccess) {
        isCheckSuccess = checkSuccess;
    }

    public CheckTrackDetail() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.trackName);
        dest.writeString(this.httpTrackValue);
        dest.writeString(this.localTrackValue);
        // The flag is written as one byte, 1 for true and 0 for false; the constructor treats any
        // non-zero byte as true.
        dest.writeByte(this.isCheckSuccess ? (byte) 1 : (byte) 0);
    }

    /**
     * Must read in exactly the write order, three strings then the byte; reordering either side
     * silently shifts values into the wrong fields.
     */
    protected CheckTrackDetail(Parcel in) {
        this.trackName = in.readString();
        this.httpTrackValue = in.readString();
        this.localTrackValue = in.readString();
        this.isCheckSuccess = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild instances, including entries of the typed
     * list inside CheckTrackResult.
     */
    public static final Creator<CheckTrackDetail> CREATOR = new Creator<CheckTrackDetail>() {
        @Override
        public CheckTrackDetail createFromParcel(Parcel source) {
            return new CheckTrackDetail(source);
        }

        @Override
        public CheckTrackDetail[] newArray(int size) {
            return new CheckTrackDetail[size];
        }
    };
}
