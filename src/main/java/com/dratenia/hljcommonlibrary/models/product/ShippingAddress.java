/*
 * Holds a buyer's delivery address: a record id, buyer name, mobile number and four address parts
 * from province down to street. Gson accepts the buyer name under either key spelling, and
 * toString joins the address parts into one line. All seven fields go through parcels in
 * declaration order.
 */
package com.dratenia.hljcommonlibrary.models.product;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import com.google.gson.annotations.SerializedName;

public class ShippingAddress implements Parcelable {
    private long id;
    @SerializedName(value = "buyer_name", alternate = "buyerName")
    private String buyerName;
    private String mobile;
    private String province;
    private String city;
    private String area;
    private String street;

    /**
     * The full address, province to street, skipping empty parts.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Parts are joined in this fixed order with no separator, and buyer name and mobile are
        // left out; province "A", city null, area "C" and street "D" give "ACD", and four empty
        // parts give "".
        for (String part : new String[]{province, city, area, street}) {
            if (!TextUtils.isEmpty(part)) {
                builder.append(part);
            }
        }
        return builder.toString();
    }

    public long getId() {
        return id;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getStreet() {
        return street;
    }

    public ShippingAddress() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel constructor reads these seven values back in this same order.
        dest.writeLong(this.id);
        dest.writeString(this.buyerName);
        dest.writeString(this.mobile);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.area);
        dest.writeString(this.street);
    }

    protected ShippingAddress(Parcel in) {
        this.id = in.readLong();
        this.buyerName = in.readString();
        this.mobile = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.area = in.readString();
        this.street = in.readString();
    }

    public static final Creator<ShippingAddress> CREATOR = new Creator<ShippingAddress>() {
        @Override
        public ShippingAddress createFromParcel(Parcel source) {
            return new ShippingAddress(source);
        }

        @Override
        public ShippingAddress[] newArray(int size) {
            return new ShippingAddress[size];
        }
    };
}
