/*
 * Carries a membership offer (flag, price, jump path, order id and offer text) and passes it
 * between Android components as a Parcelable. The two string getters turn null into an empty
 * string, so callers never get null from them. The parcel still stores the raw null.
 */
package com.dratenia.hljcommonlibrary.models.coupon;

import android.os.Parcel;
import android.os.Parcelable;

public class MemberInfo implements Parcelable {

    /**
     * Kept as an int rather than a boolean; the class itself gives no meaning to particular
     * values.
     */
    private int isMember;           //是否开通了会员
    private double price;           //会员开通价格
    private String payPath;         //会员开通跳转地址
    private long orderId;           //订单id
    private String specialOffers;    //会员优惠

    public int getIsMember() {
        return isMember;
    }

    public void setIsMember(int isMember) {
        this.isMember = isMember;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getPayPath() {
        // A missing path reads as "", so callers can test emptiness without a null check.
        return payPath == null ? "" : payPath;
    }

    public void setPayPath(String payPath) {
        this.payPath = payPath;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getSpecialOffers() {
        return specialOffers == null ? "" : specialOffers;
    }

    public void setSpecialOffers(String specialOffers) {
        this.specialOffers = specialOffers;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.isMember);
        dest.writeDouble(this.price);
        dest.writeString(this.payPath);
        dest.writeLong(this.orderId);
        dest.writeString(this.specialOffers);
    }

    public MemberInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them (int, double, string, long,
     * string); reordering either side shifts every later value.
     */
    protected MemberInfo(Parcel in) {
        this.isMember = in.readInt();
        this.price = in.readDouble();
        this.payPath = in.readString();
        this.orderId = in.readLong();
        this.specialOffers = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<MemberInfo> CREATOR = new Parcelable.Creator<MemberInfo>() {
        @Override
        public MemberInfo createFromParcel(Parcel source) {
            return new MemberInfo(source);
        }

        @Override
        public MemberInfo[] newArray(int size) {
            return new MemberInfo[size];
        }
    };
}
