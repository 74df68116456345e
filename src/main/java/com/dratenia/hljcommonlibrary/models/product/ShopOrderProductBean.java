/*
 * Carries one product line of a shop order: price amounts, SKU identity, order and refund status,
 * an optional refund record, header photos and an after-sale flag. No field has a SerializedName
 * annotation, so Gson maps each one under its own camel-case field name. Fifteen of the eighteen
 * fields have setters. merchantId, productCustomInfo and isAfterSale have none, so they change
 * only through the Parcel constructor or reflective deserialization. writeToParcel and the Parcel
 * constructor walk all eighteen fields in one shared order, which also nests the refund record and
 * the photo list.
 */
package com.dratenia.hljcommonlibrary.models.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.dratenia.hljcommonlibrary.models.Photo;

import java.util.List;

/**
 * 商品订单 商品详细信息bean
 */

public class ShopOrderProductBean implements Parcelable {
    private long id;
    private long merchantId;
    private long shopOrderSubId;
    private String title;
    private String skuName;
    private String productCustomInfo;//订制信息
    /**
     * Parceled with writeInt and readInt, so changing this field's type means changing both calls.
     */
    private int skuId;
    private double originalMoney;
    private double actualMoney;
    private double paidMoney;
    private int status;
    private int refundStatus;//退款状态
    private double redPacketMoney;
    private int quantity;
    private double changeBeforePrice;//变价前单价
    private ProductOrderRefundInfo shopOrderRefund;//退款单详情
    private List<Photo> headerPhotos;
    private boolean isAfterSale;//是否支持售后

    public String getProductCustomInfo() {
        return productCustomInfo;
    }

    public boolean isAfterSale() {
        return isAfterSale;
    }

    public long getId() {

        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getShopOrderSubId() {
        return shopOrderSubId;
    }

    public long getMerchantId() {
        return merchantId;
    }

    public void setShopOrderSubId(long shopOrderSubId) {
        this.shopOrderSubId = shopOrderSubId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public double getOriginalMoney() {
        return originalMoney;
    }

    public void setOriginalMoney(double originalMoney) {
        this.originalMoney = originalMoney;
    }

    public double getActualMoney() {
        return actualMoney;
    }

    public void setActualMoney(double actualMoney) {
        this.actualMoney = actualMoney;
    }

    public double getPaidMoney() {
        return paidMoney;
    }

    public void setPaidMoney(double paidMoney) {
        this.paidMoney = paidMoney;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public double getRedPacketMoney() {
        return redPacketMoney;
    }

    public void setRedPacketMoney(double redPacketMoney) {
        this.redPacketMoney = redPacketMoney;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public double getChangeBeforePrice() {
        return changeBeforePrice;
    }

    public void setChangeBeforePrice(double changeBeforePrice) {
        this.changeBeforePrice = changeBeforePrice;
    }

    public ProductOrderRefundInfo getShopOrderRefund() {
        return shopOrderRefund;
    }

    public void setShopOrderRefund(ProductOrderRefundInfo shopOrderRefund) {
        this.shopOrderRefund = shopOrderRefund;
    }

    public List<Photo> getHeaderPhotos() {
        return headerPhotos;
    }

    public void setHeaderPhotos(List<Photo> headerPhotos) {
        this.headerPhotos = headerPhotos;
    }

    /**
     * Leaves every numeric field at 0, every reference null and isAfterSale false until setters or
     * deserialization fill them.
     */
    public ShopOrderProductBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.merchantId);
        dest.writeLong(this.shopOrderSubId);
        dest.writeString(this.title);
        dest.writeString(this.skuName);
        dest.writeString(this.productCustomInfo);
        dest.writeInt(this.skuId);
        dest.writeDouble(this.originalMoney);
        dest.writeDouble(this.actualMoney);
        dest.writeDouble(this.paidMoney);
        dest.writeInt(this.status);
        dest.writeInt(this.refundStatus);
        dest.writeDouble(this.redPacketMoney);
        dest.writeInt(this.quantity);
        dest.writeDouble(this.changeBeforePrice);
        // The refund record is nested with writeParcelable, which also records its class name. The
        // reader therefore passes ProductOrderRefundInfo's class loader to resolve it, and a null
        // record comes back as null.
        dest.writeParcelable(this.shopOrderRefund, flags);
        // writeTypedList stores the photos without a class name for each item, so the reader must
        // rebuild them with Photo.CREATOR through createTypedArrayList.
        dest.writeTypedList(this.headerPhotos);
        dest.writeByte(this.isAfterSale ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields in the exact order writeToParcel wrote them. Adding, removing or reordering
     * a field on only one side shifts every later value. For example, an extra int written before
     * title would make title read from the wrong bytes.
     */
    protected ShopOrderProductBean(Parcel in) {
        this.id = in.readLong();
        this.merchantId = in.readLong();
        this.shopOrderSubId = in.readLong();
        this.title = in.readString();
        this.skuName = in.readString();
        this.productCustomInfo = in.readString();
        this.skuId = in.readInt();
        this.originalMoney = in.readDouble();
        this.actualMoney = in.readDouble();
        this.paidMoney = in.readDouble();
        this.status = in.readInt();
        this.refundStatus = in.readInt();
        this.redPacketMoney = in.readDouble();
        this.quantity = in.readInt();
        this.changeBeforePrice = in.readDouble();
        this.shopOrderRefund = in.readParcelable(ProductOrderRefundInfo.class.getClassLoader());
        this.headerPhotos = in.createTypedArrayList(Photo.CREATOR);
        this.isAfterSale = in.readByte() != 0;
    }

    /**
     * CREATOR lets the framework rebuild the bean through the protected Parcel constructor and
     * allocate typed arrays of it for list and array reads.
     */
    public static final Parcelable.Creator<ShopOrderProductBean> CREATOR = new Parcelable
            .Creator<ShopOrderProductBean>() {
        @Override
        public ShopOrderProductBean createFromParcel(Parcel source) {
            return new ShopOrderProductBean(source);
        }

        @Override
        public ShopOrderProductBean[] newArray(int size) {
            return new ShopOrderProductBean[size];
        }
    };
}
