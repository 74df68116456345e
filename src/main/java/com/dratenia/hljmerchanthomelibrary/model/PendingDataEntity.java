/*
 * Holds one review record for a merchant profile item: id, column name, entity type, reason text,
 * a numeric status and the submitted PendingDataDetail. PendingData compares getStatus against the
 * AUDIT_* constants declared here. setStatus is the only mutator, so a caller can change the
 * status locally. Parceling writes the scalar fields and strings first and the nested details
 * last, and the constructor reads them in the same order.
 */
package com.dratenia.hljmerchanthomelibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PendingDataEntity implements Parcelable {
    long id;
    String column;
    @SerializedName("entity_type")
    String entityType;
    String reason;
    /**
     * When the JSON has no "status" key the field stays 0, which equals AUDIT_WAITING.
     */
    int status;
    PendingDataDetail details;

    /**
     * These are the only codes defined here; 2 is not among them, and PendingData maps it and any
     * other value to -1.
     */
    public static final int AUDIT_WAITING = 0;
    public static final int AUDIT_SUCCESS = 1;
    public static final int AUDIT_FAILED = 3;

    public PendingDataEntity() {
    }

    public long getId() {
        return id;
    }

    public String getColumn() {
        return column;
    }

    public String getEntityType() {
        return entityType;
    }

    public String getReason() {
        return reason;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public PendingDataDetail getDetails() {
        return details;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.column);
        dest.writeString(this.entityType);
        dest.writeString(this.reason);
        dest.writeInt(this.status);
        // details may be null; readParcelable rebuilds it with PendingDataDetail's class loader.
        dest.writeParcelable(this.details, flags);
    }

    protected PendingDataEntity(Parcel in) {
        this.id = in.readLong();
        this.column = in.readString();
        this.entityType = in.readString();
        this.reason = in.readString();
        this.status = in.readInt();
        this.details = in.readParcelable(PendingDataDetail.class.getClassLoader());
    }

    public static final Parcelable.Creator<PendingDataEntity> CREATOR = new Parcelable
            .Creator<PendingDataEntity>() {
        @Override
        public PendingDataEntity createFromParcel(Parcel source) {
            return new PendingDataEntity(source);
        }

        @Override
        public PendingDataEntity[] newArray(int size) {
            return new PendingDataEntity[size];
        }
    };
}
