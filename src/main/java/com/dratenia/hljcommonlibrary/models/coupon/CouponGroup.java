/*
 * Merges several coupons into one group made of a comma-separated id string, a used flag and the
 * summed value, and passes it between Android components as a Parcelable. convertToCouponGroup
 * builds the ids and the value from CouponInfo items. The parcel constructor reads the three
 * fields in the same order writeToParcel writes them, so the two must change together.
 */
package com.dratenia.hljcommonlibrary.models.coupon;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 合并多张卡券为一个卡券组
 */

public class CouponGroup implements Parcelable {
    @SerializedName("ids")
    private String ids; // 卡券id的集合，多个id以逗号分隔
    @SerializedName("used")
    private boolean isUsed; // 已使用
    @SerializedName("value")
    private double value; // 合并后卡券金额

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public boolean isUsed() {
        return isUsed;
    }

    public void setUsed(boolean used) {
        isUsed = used;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    /**
     * Adds each coupon's value to the current value instead of resetting it, then strips the
     * single trailing comma; ids 3 and 7 worth 10 and 5 on a new group give "3,7" and 15. An empty
     * list gives an empty id string and leaves value unchanged.
     */
    public void convertToCouponGroup(List<CouponInfo> infos) {
        StringBuilder stringBuilder = new StringBuilder();
        for (CouponInfo info : infos) {
            stringBuilder.append(info.getId());
            stringBuilder.append(",");
            setValue(getValue() + info.getValue());
        }
        if (!TextUtils.isEmpty(stringBuilder) && stringBuilder.lastIndexOf(",") > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        setIds(stringBuilder.toString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ids);
        dest.writeByte(this.isUsed ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.value);
    }

    public CouponGroup() {
    }

    protected CouponGroup(Parcel in) {
        this.ids = in.readString();
        this.isUsed = in.readByte() != 0;
        this.value = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CouponGroup> CREATOR = new Parcelable.Creator<CouponGroup>() {
        @Override
        public CouponGroup createFromParcel(Parcel source) {
            return new CouponGroup(source);
        }

        @Override
        public CouponGroup[] newArray(int size) {
            return new CouponGroup[size];
        }
    };
}
