/*
 * Carries one merchant activity record: ids, image path, review status, review reason and the
 * nested MerchantEvent read from the "activity" key. It also implements Parcelable so it can
 * travel between Android components. writeToParcel and the Parcel constructor must handle the
 * fields in the same order and with the same types. CREATOR is how the platform rebuilds
 * instances.
 */
package com.dratenia.hljmerchanthomelibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MerchantHomeEvent implements Parcelable {

    /**
     * These values match the raw codes 1, 2 and 3 that MerchantHomeCheckStatus reads from its
     * merchant_activity block. There they mean under review, passed and rejected.
     */
    public static final int CHECK_ING = 1;
    public static final int CHECK_PASSED = 2;
    public static final int CHECK_FAILED = 3;

    long merchantId;
    long merchantActivityId;
    String imagePath;
    int status;
    String reason;
    /**
     * Gson fills this field from the JSON key "activity" instead of the field name.
     */
    @SerializedName("activity")
    MerchantEvent merchantActivity;

    public MerchantHomeEvent() {
    }

    public long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }

    public long getMerchantActivityId() {
        return merchantActivityId;
    }

    public void setMerchantActivityId(long merchantActivityId) {
        this.merchantActivityId = merchantActivityId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public MerchantEvent getMerchantActivity() {
        return merchantActivity;
    }

    public void setMerchantActivity(MerchantEvent merchantActivity) {
        this.merchantActivity = merchantActivity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.merchantId);
        dest.writeLong(this.merchantActivityId);
        dest.writeString(this.imagePath);
        dest.writeInt(this.status);
        dest.writeString(this.reason);
        // The nested event is written with the same flags. It is read back through MerchantEvent's
        // class loader, so its Parcelable data must follow right after reason.
        dest.writeParcelable(this.merchantActivity, flags);
    }

    /**
     * Reads must keep the writeToParcel order exactly: long, long, string, int, string, then the
     * parcelable. Any change in order or type would shift every later value.
     */
    protected MerchantHomeEvent(Parcel in) {
        this.merchantId = in.readLong();
        this.merchantActivityId = in.readLong();
        this.imagePath = in.readString();
        this.status = in.readInt();
        this.reason = in.readString();
        this.merchantActivity = in.readParcelable(MerchantEvent.class.getClassLoader());
    }

    public static final Creator<MerchantHomeEvent> CREATOR = new Creator<MerchantHomeEvent>() {
        @Override
        public MerchantHomeEvent createFromParcel(Parcel source) {
            return new MerchantHomeEvent(source);
        }

        @Override
        public MerchantHomeEvent[] newArray(int size) {
            return new MerchantHomeEvent[size];
        }
    };
}
