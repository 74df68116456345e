/*
 * Carries Gson-mapped display settings: whether something is shown, whether it is unlocked, and a
 * photo path for each lock state, all with read-only getters. It round-trips through a Parcel by
 * writing the two flags as bytes and then the two strings. The Parcel constructor reads them back
 * in exactly that order.
 */
package com.dratenia.hljcommonlibrary.models.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProductCatalogConfig implements Parcelable {
    @SerializedName("is_show")
    private boolean isShow;
    @SerializedName("is_unlock")
    private boolean isUnlock;
    @SerializedName("lock_photo")
    private String lockPhoto;
    @SerializedName("unlock_photo")
    private String unlockPhoto;

    public boolean isShow() {
        return isShow;
    }

    public boolean isUnlock() {
        return isUnlock;
    }

    public String getLockPhoto() {
        return lockPhoto;
    }

    public String getUnlockPhoto() {
        return unlockPhoto;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans go out as byte 1 or 0 through writeByte, and the reader treats any nonzero byte
        // as true.
        dest.writeByte(this.isShow ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isUnlock ? (byte) 1 : (byte) 0);
        dest.writeString(this.lockPhoto);
        dest.writeString(this.unlockPhoto);
    }

    /**
     * Public no-argument constructor lets Gson build an instance before filling the annotated
     * fields.
     */
    public ProductCatalogConfig() {
    }

    protected ProductCatalogConfig(Parcel in) {
        this.isShow = in.readByte() != 0;
        this.isUnlock = in.readByte() != 0;
        this.lockPhoto = in.readString();
        this.unlockPhoto = in.readString();
    }

    public static final Parcelable.Creator<ProductCatalogConfig> CREATOR = new Parcelable.Creator<ProductCatalogConfig>() {
        @Override
        public ProductCatalogConfig createFromParcel(Parcel source) {
            return new ProductCatalogConfig(source);
        }

        @Override
        public ProductCatalogConfig[] newArray(int size) {
            return new ProductCatalogConfig[size];
        }
    };
}
