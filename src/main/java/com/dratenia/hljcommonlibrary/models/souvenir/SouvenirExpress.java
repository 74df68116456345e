/*
 * A shipment record for a souvenir: carrier name and code, tracking number, creation time, state
 * text, status code and the list of tracking events. It is built from JSON through the
 * SerializedName keys or rebuilt from a Parcel. The nested ExpressDetail objects are written as a
 * typed list and read back through ExpressDetail.CREATOR.
 */
package com.dratenia.hljcommonlibrary.models.souvenir;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.utils.HljTimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class SouvenirExpress implements Parcelable{
    @SerializedName("tracking_no")
    private String trackingNo;
    @SerializedName("type_name")
    private String typeName;
    @SerializedName("type_code")
    private String typeCode;
    @SerializedName("created_at")
    private DateTime createdAt;
    private String state;
    private int status;

    private ArrayList<ExpressDetail> details;

    public String getTrackingNo() {
        return trackingNo;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public DateTime getCreatedAt() {
        return createdAt;
    }

    public String getState() {
        return state;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returns the stored list itself, typed as List, so a caller's edits change this object's
     * data.
     */
    public List<ExpressDetail> getDetails() {
        return details;
    }

    public SouvenirExpress() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.trackingNo);
        dest.writeString(this.typeName);
        dest.writeString(this.typeCode);
        HljTimeUtils.writeDateTimeToParcel(dest, this.createdAt);
        dest.writeString(this.state);
        dest.writeInt(this.status);
        dest.writeTypedList(this.details);
    }

    protected SouvenirExpress(Parcel in) {
        this.trackingNo = in.readString();
        this.typeName = in.readString();
        this.typeCode = in.readString();
        this.createdAt = HljTimeUtils.readDateTimeToParcel(in);
        this.state = in.readString();
        this.status = in.readInt();
        // Reading with ExpressDetail.CREATOR pairs with the writeTypedList call in writeToParcel.
        this.details = in.createTypedArrayList(ExpressDetail.CREATOR);
    }

    public static final Creator<SouvenirExpress> CREATOR = new Creator<SouvenirExpress>() {
        @Override
        public SouvenirExpress createFromParcel(Parcel source) {
            return new SouvenirExpress(source);
        }

        @Override
        public SouvenirExpress[] newArray(int size) {
            return new SouvenirExpress[size];
        }
    };
}
