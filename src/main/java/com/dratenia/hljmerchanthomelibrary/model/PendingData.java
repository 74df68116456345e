/*
 * Groups the review records of three merchant profile items: description, cover image and real
 * photos. Each is a PendingDataEntity that Gson parses from the keys "des", "cover_path" and
 * "real_photos". getDesReviewStatus and getRealPhotosReviewStatus reduce the matching entity's
 * status to one of PendingDataEntity's three audit codes. They return -1 when the entity is absent
 * or its status is any other value. The parcel holds the three entities in the order des,
 * coverPath, realPhotos, and any of them may be null.
 */
package com.dratenia.hljmerchanthomelibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 商家基本信息
 */

public class PendingData implements Parcelable {
    /**
     * With no annotation, Gson maps the JSON key "des" to this field by its name.
     */
    PendingDataEntity des;
    @SerializedName("cover_path")
    PendingDataEntity coverPath;
    @SerializedName("real_photos")
    PendingDataEntity realPhotos;


    public PendingDataEntity getDes() {
        return des;
    }

    /**
     * For example, a status of 1 returns AUDIT_SUCCESS (1), while a status of 2 matches no
     * constant and returns -1, as does a null des. Callers can therefore test for -1 to mean "no
     * known review state".
     */
    public int getDesReviewStatus() {
        if (des == null) {
            return -1;
        } else {
            switch (des.getStatus()) {
                case PendingDataEntity.AUDIT_WAITING:
                    return PendingDataEntity.AUDIT_WAITING;
                case PendingDataEntity.AUDIT_SUCCESS:
                    return PendingDataEntity.AUDIT_SUCCESS;
                case PendingDataEntity.AUDIT_FAILED:
                    return PendingDataEntity.AUDIT_FAILED;
                default:
                    return -1;
            }
        }
    }

    public PendingDataEntity getCoverPath() {
        return coverPath;
    }

    public PendingDataEntity getRealPhotos() {
        return realPhotos;
    }

    /**
     * Applies the same mapping as getDesReviewStatus to realPhotos: a null entity or an unlisted
     * status gives -1.
     */
    public int getRealPhotosReviewStatus() {
        if (realPhotos == null) {
            return -1;
        } else {
            switch (realPhotos.getStatus()) {
                case PendingDataEntity.AUDIT_WAITING:
                    return PendingDataEntity.AUDIT_WAITING;
                case PendingDataEntity.AUDIT_SUCCESS:
                    return PendingDataEntity.AUDIT_SUCCESS;
                case PendingDataEntity.AUDIT_FAILED:
                    return PendingDataEntity.AUDIT_FAILED;
                default:
                    return -1;
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records each entity's class name, or a null marker, so the constructor
        // can rebuild nulls using PendingDataEntity's class loader.
        dest.writeParcelable(this.des, flags);
        dest.writeParcelable(this.coverPath, flags);
        dest.writeParcelable(this.realPhotos, flags);
    }

    public PendingData() {
    }

    protected PendingData(Parcel in) {
        this.des = in.readParcelable(PendingDataEntity.class.getClassLoader());
        this.coverPath = in.readParcelable(PendingDataEntity.class.getClassLoader());
        this.realPhotos = in.readParcelable(PendingDataEntity.class.getClassLoader());
    }

    public static final Parcelable.Creator<PendingData> CREATOR = new Parcelable.Creator<PendingData>() {
        @Override
        public PendingData createFromParcel(Parcel source) {
            return new PendingData(source);
        }

        @Override
        public PendingData[] newArray(int size) {
            return new PendingData[size];
        }
    };
}
