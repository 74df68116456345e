/*
 * Holds one contract record: its number, category, contact name and mobile, uploaded contract
 * URLs, and a review status with reason. Category ids map to fixed display names through
 * PROPERTIES, and the status code maps to a label through getStatusStr. The class is Parcelable,
 * so writeToParcel and the Parcel constructor must write and read the same fields in the same
 * order.
 */
package com.dratenia.hljtrendylibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class TrendyContractInfo implements Parcelable {
    private String contractNo;
    private long trendyId;
    private long categoryId;
    private String userName;
    private String mobile;
    private List<String> contractUrlArr;
    private int status;
    private String reason;

    /**
     * getCategoryName returns index 0 for category 13 and index 1 for category 14, so reordering
     * or inserting entries changes those names. Double-brace initialization makes this an
     * anonymous ArrayList subclass.
     */
    public static List<String> PROPERTIES = new ArrayList<String>() {
        {
            add("婚宴酒店");
            add("婚戒首饰");
        }
    };

    public String getContractNo() {
        return contractNo;
    }

    public long getTrendyId() {
        return trendyId;
    }

    public void setTrendyId(long trendyId) {
        this.trendyId = trendyId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Returns an empty string, not null, for any category other than 13 or 14. For example,
     * categoryId 14 makes isHotel false and isJewelry true, giving PROPERTIES.get(1).
     */
    public String getCategoryName() {
        if (isHotel()) {
            return PROPERTIES.get(0);
        } else if (isJewelry()) {
            return PROPERTIES.get(1);
        }
        return "";
    }

    public boolean isHotel() {
        return categoryId == 13;
    }

    public boolean isJewelry() {
        return categoryId == 14;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public List<String> getContractUrlArr() {
        return contractUrlArr;
    }

    public void setContractUrlArr(List<String> contractUrlArr) {
        this.contractUrlArr = contractUrlArr;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Delegates to the static mapping with the stored status.
     */
    public String getStatusStr() {
        return getStatusStr(status);
    }

    public boolean isFailure() {
        return status == Status.FAILURE;
    }

    public String getReason() {
        return reason;
    }

    /**
     * Returns null for any code outside 1 to 3. That includes 0, the default of a freshly
     * constructed object, so callers that show the label should expect null.
     */
    public static String getStatusStr(@Status int status) {
        switch (status) {
            case Status.PASS:
                return "已通过";
            case Status.FAILURE:
                return "未通过";
            case Status.REVIEWING:
                return "待审核";
            default:
                return null;
        }
    }

    @IntDef({Status.PASS, Status.FAILURE, Status.REVIEWING})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
        int PASS = 1;
        int FAILURE = 2;
        int REVIEWING = 3;
    }

    public TrendyContractInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here is the wire order. It must match the Parcel constructor below exactly, or
     * values shift into the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.contractNo);
        dest.writeLong(this.trendyId);
        dest.writeLong(this.categoryId);
        dest.writeString(this.userName);
        dest.writeString(this.mobile);
        dest.writeStringList(this.contractUrlArr);
        dest.writeInt(this.status);
        dest.writeString(this.reason);
    }

    protected TrendyContractInfo(Parcel in) {
        this.contractNo = in.readString();
        this.trendyId = in.readLong();
        this.categoryId = in.readLong();
        this.userName = in.readString();
        this.mobile = in.readString();
        // createStringArrayList returns null when a null list was written, so a null
        // contractUrlArr round-trips as null.
        this.contractUrlArr = in.createStringArrayList();
        this.status = in.readInt();
        this.reason = in.readString();
    }

    /**
     * CREATOR is the static hook Android uses to rebuild instances from a Parcel; it simply calls
     * the protected Parcel constructor.
     */
    public static final Parcelable.Creator<TrendyContractInfo> CREATOR = new Parcelable.Creator<TrendyContractInfo>() {
        @Override
        public TrendyContractInfo createFromParcel(Parcel source) {
            return new TrendyContractInfo(source);
        }

        @Override
        public TrendyContractInfo[] newArray(int size) {
            return new TrendyContractInfo[size];
        }
    };
}
