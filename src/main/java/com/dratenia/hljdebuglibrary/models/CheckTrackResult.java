/*
 * Parcelable record of one verification run: an id, a name, an overall success flag and the list
 * of CheckTrackDetail entries. The list survives parceling because each entry is rebuilt through
 * CheckTrackDetail.CREATOR.
 */
package com.dratenia.hljdebuglibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CheckTrackResult implements Parcelable {
    private long id;
    /**
     * 本次验证名字
     */
    private String resultName;
    /**
     * 验证结果
     */
    private boolean isSuccess;

    /**
     * 验证详情列表
     */
    private List<CheckTrackDetail> checkTrackDetails;


    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }


    public List<CheckTrackDetail> getCheckTrackDetails() {
        return checkTrackDetails;
    }

    public void setCheckTrackDetails(List<CheckTrackDetail> checkTrackDetails) {
        this.checkTrackDetails = checkTrackDetails;
    }

    public String getResultName() {
        return resultName;
    }

    public void setResultName(String resultName) {
        this.resultName = resultName;
    }

    public CheckTrackResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the success byte, id, name, then the list, not field declaration order;
        // the Parcel constructor mirrors this order.
        dest.writeByte(this.isSuccess ? (byte) 1 : (byte) 0);
        dest.writeLong(this.id);
        dest.writeString(this.resultName);
        dest.writeTypedList(this.checkTrackDetails);
    }

    protected CheckTrackResult(Parcel in) {
        this.isSuccess = in.readByte() != 0;
        this.id = in.readLong();
        this.resultName = in.readString();
        // A list written as null by writeTypedList comes back as null here, otherwise as a new
        // ArrayList of rebuilt details.
        this.checkTrackDetails = in.createTypedArrayList(CheckTrackDetail.CREATOR);
    }

    public static final Creator<CheckTrackResult> CREATOR = new Creator<CheckTrackResult>() {
        @Override
        public CheckTrackResult createFromParcel(Parcel source) {
            return new CheckTrackResult(source);
        }

        @Override
        public CheckTrackResult[] newArray(int size) {
            return new CheckTrackResult[size];
        }
    };
}
