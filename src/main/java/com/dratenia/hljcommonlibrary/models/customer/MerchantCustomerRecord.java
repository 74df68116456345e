/*
 * A follow-up record for a merchant's customer, filled by Gson from snake_case JSON keys and
 * passed between Android components as a Parcelable. getStatusString turns the numeric status into
 * a display label. writeToParcel and the Parcel constructor must keep the same field order. Any
 * new field needs a matching write and read at the same position.
 */
package com.dratenia.hljcommonlibrary.models.customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.models.merchant.MerchantSupport;
import com.dratenia.hljcommonlibrary.utils.HljTimeUtils;

import org.joda.time.DateTime;

public class MerchantCustomerRecord implements Parcelable {

    String      remark;
    boolean     deleted;
    long        id;
    @SerializedName("customer_id")
    long        customerId;
    @SerializedName("operator_id")
    long        operatorId;
    @SerializedName("initial_status")
    int         initialStatus;
    int         status;
    @SerializedName("created_at")
    DateTime    createdAt;
    MerchantSupport operator;

    /**
     * Maps status 1 to 5 onto fixed labels. Any other value, such as the default 0 of an unset
     * record or 6, returns an empty string rather than null, so callers can show the result
     * directly.
     */
    public String getStatusString() {
        switch (status) {
            case 1:
                return "待处理";
            case 2:
                return "跟进中";
            case 3:
                return "预约到店";
            case 4:
                return "跟进完成";
            case 5:
                return "不再跟进";
            default:
                return "";
        }
    }

    public String getRemark() {
        return remark;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public long getId() {
        return id;
    }

    public long getCustomerId() {
        return customerId;
    }

    public long getOperatorId() {
        return operatorId;
    }

    public int getInitialStatus() {
        return initialStatus;
    }

    public int getStatus() {
        return status;
    }

    public DateTime getCreatedAt() {
        return createdAt;
    }

    public MerchantSupport getOperator() {
        return operator;
    }

    public MerchantCustomerRecord() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.remark);
        // The flag is stored as a single byte, 1 or 0, and the constructor reads any non-zero byte
        // back as true.
        dest.writeByte(this.deleted ? (byte) 1 : (byte) 0);
        dest.writeLong(this.id);
        dest.writeLong(this.customerId);
        dest.writeLong(this.operatorId);
        dest.writeInt(this.initialStatus);
        dest.writeInt(this.status);
        // createdAt goes through HljTimeUtils instead of a plain write, so the constructor must
        // read it with HljTimeUtils.readDateTimeToParcel at this same position.
        HljTimeUtils.writeDateTimeToParcel(dest, this.createdAt);
        dest.writeParcelable(this.operator, flags);
    }

    protected MerchantCustomerRecord(Parcel in) {
        this.remark = in.readString();
        this.deleted = in.readByte() != 0;
        this.id = in.readLong();
        this.customerId = in.readLong();
        this.operatorId = in.readLong();
        this.initialStatus = in.readInt();
        this.status = in.readInt();
        this.createdAt = HljTimeUtils.readDateTimeToParcel(in);
        // Passing MerchantSupport's class loader lets the nested Parcelable be rebuilt; a null
        // operator written by writeParcelable reads back as null.
        this.operator = in.readParcelable(MerchantSupport.class.getClassLoader());
    }

    public static final Creator<MerchantCustomerRecord> CREATOR = new Creator<MerchantCustomerRecord>() {
        @Override
        public MerchantCustomerRecord createFromParcel(Parcel source) {
            return new MerchantCustomerRecord(source);
        }

        @Override
        public MerchantCustomerRecord[] newArray(int size) {
            return new MerchantCustomerRecord[size];
        }
    };
}
