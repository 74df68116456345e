/*
 * Holds one souvenir order as Gson fills it from JSON keys, exposes it through getters, and
 * carries it between Android components as a Parcelable. getShowPrice picks a display price by
 * falling back from the sku to the product, and getSkuName builds a labelled sku string.
 * writeToParcel and the Parcel constructor are a pair that must handle the same fields in the same
 * order, and CREATOR calls that constructor.
 */
package com.dratenia.hljcommonlibrary.models.souvenir;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseProduct;
import com.dratenia.hljcommonlibrary.base_models.BaseUser;
import com.dratenia.hljcommonlibrary.models.MinProgramShareInfo;
import com.dratenia.hljcommonlibrary.models.product.Sku;
import com.dratenia.hljcommonlibrary.utils.HljTimeUtils;

import org.joda.time.DateTime;

public class SouvenirOrder implements Parcelable{

    private long id;
    private int quantity;
    private Sku sku;
    @SerializedName("order_no")
    private String orderNo;
    private String agent;
    private String acknowledgment;
    @SerializedName("guest_name")
    private String guestName;
    private int status;
    @SerializedName("paid_money")
    private float paidMoney;
    @SerializedName("created_at")
    private DateTime createdAt;
    @SerializedName("paid_time")
    private DateTime paidTime;
    private SouvenirExpress express;
    private BaseUser guest;
    private BaseProduct product;
    private MinProgramShareInfo share;

    public long getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public Sku getSku() {
        return sku;
    }

    /**
     * Puts a fixed label in front of the sku name, and returns null when there is no sku instead
     * of a bare label.
     */
    public String getSkuName() {
        if (sku != null) {
            return "规格：" + sku.getName();
        }
        return null;
    }

    /**
     * Returns the first usable source in order: the sku show price if above zero, then the sku
     * sale price if above zero, then the product's show price, else 0. For example, a sku with
     * show price 0 and sale price 88 yields 88.
     */
    public double getShowPrice() {
        if (sku != null && sku.getShowPrice() > 0) {
            return sku.getShowPrice();
        }

        if (sku != null && sku.getSalePrice() > 0) {
            return sku.getSalePrice();
        }

        // Reached only when no sku price is above zero, and the product value is returned without
        // a further check.
        if (product != null) {
            return product.getShowPrice();
        }

        // Zero when no sku price is above zero and there is no product.
        return 0;
    }

    public int getStatus() {
        return status;
    }

    public DateTime getCreatedAt() {
        return createdAt;
    }

    public float getPaidMoney() {
        return paidMoney;
    }

    public String getAgent() {
        return agent;
    }

    public DateTime getPaidTime() {
        return paidTime;
    }

    public String getAcknowledgment() {
        return acknowledgment;
    }

    public int getQuantity() {
        return quantity;
    }

    public BaseUser getGuest() {
        return guest;
    }

    public String getGuestName() {
        return guestName;
    }

    public SouvenirExpress getExpress() {
        return express;
    }

    public BaseProduct getProduct() {
        return product;
    }

    public MinProgramShareInfo getShare() {
        return share;
    }

    public void setGuestName(String guestName) {
        this.guestName = guestName;
    }

    public SouvenirOrder() {
    }


    /**
     * The field order here is the wire format, and the Parcel constructor reads the same sequence.
     * Any field that is added, removed or moved must change in both places, or every later field
     * is read from the wrong position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.orderNo);
        dest.writeInt(this.status);
        // DateTime values go through the HljTimeUtils helper, so the constructor must read them
        // with its matching read method.
        HljTimeUtils.writeDateTimeToParcel(dest, this.createdAt);
        dest.writeFloat(this.paidMoney);
        dest.writeString(this.agent);
        HljTimeUtils.writeDateTimeToParcel(dest, this.paidTime);
        dest.writeString(this.acknowledgment);
        dest.writeInt(this.quantity);
        // writeParcelable records the class name with each nested object, so the reader resolves
        // it with the class loader it is given.
        dest.writeParcelable(this.sku, flags);
        dest.writeParcelable(this.guest, flags);
        dest.writeString(this.guestName);
        dest.writeParcelable(this.express, flags);
        dest.writeParcelable(this.product, flags);
        dest.writeParcelable(this.share, flags);
    }

    /**
     * Used by CREATOR to rebuild an order, reading fields in exactly the order writeToParcel wrote
     * them.
     */
    protected SouvenirOrder(Parcel in) {
        this.id = in.readLong();
        this.orderNo = in.readString();
        this.status = in.readInt();
        this.createdAt = HljTimeUtils.readDateTimeToParcel(in);
        this.paidMoney = in.readFloat();
        this.agent = in.readString();
        this.paidTime = HljTimeUtils.readDateTimeToParcel(in);
        this.acknowledgment = in.readString();
        this.quantity = in.readInt();
        this.sku = in.readParcelable(Sku.class.getClassLoader());
        this.guest = in.readParcelable(BaseUser.class.getClassLoader());
        this.guestName = in.readString();
        this.express = in.readParcelable(SouvenirExpress.class.getClassLoader());
        this.product = in.readParcelable(BaseProduct.class.getClassLoader());
        this.share = in.readParcelable(MinProgramShareInfo.class.getClassLoader());
    }

    public static final Creator<SouvenirOrder> CREATOR = new Creator<SouvenirOrder>() {
        @Override
        public SouvenirOrder createFromParcel(Parcel source) {
            return new SouvenirOrder(source);
        }

        @Override
        public SouvenirOrder[] newArray(int size) {
            return new SouvenirOrder[size];
        }
    };

    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
