/*
 * Describes one line of a product order: the parent order, the product and SKU bought, the
 * quantity, and whether and how it was commented. Gson fills it from JSON with snake or camel case
 * keys. writeToParcel and the parcel constructor copy the same six fields in one shared order.
 */
package com.dratenia.hljcommonlibrary.models.product;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

public class ProductSubOrder implements Parcelable {
    @SerializedName(value = "main_order", alternate = "mainOrder")
    private ProductOrder mainOrder;
    private ShopProduct product;
    private Sku sku;
    private int quantity;
    /**
     * Any of the three keys sets the flag; with none of them present it stays false.
     */
    @SerializedName(value = "is_commented", alternate = {"isCommented", "commented"})
    private boolean commented;
    private ProductComment comment;

    public ProductOrder getMainOrder() {
        return mainOrder;
    }

    public ShopProduct getProduct() {
        return product;
    }

    public Sku getSku() {
        return sku;
    }

    public int getQuantity() {
        return quantity;
    }

    public boolean isCommented() {
        return commented;
    }

    public ProductComment getComment() {
        return comment;
    }

    public ProductSubOrder() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.mainOrder, flags);
        dest.writeParcelable(this.product, flags);
        dest.writeParcelable(this.sku, flags);
        dest.writeInt(this.quantity);
        // The flag travels as byte 1 or 0, and the constructor reads any non-zero byte as true.
        dest.writeByte(this.commented ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.comment, flags);
    }

    /**
     * Must read the fields in exactly the order they were written; each nested object is read with
     * its own class loader so the parcel can find its Creator.
     */
    protected ProductSubOrder(Parcel in) {
        this.mainOrder = in.readParcelable(ProductOrder.class.getClassLoader());
        this.product = in.readParcelable(ShopProduct.class.getClassLoader());
        this.sku = in.readParcelable(Sku.class.getClassLoader());
        this.quantity = in.readInt();
        this.commented = in.readByte() != 0;
        this.comment = in.readParcelable(ProductComment.class.getClassLoader());
    }

    public static final Creator<ProductSubOrder> CREATOR = new Creator<ProductSubOrder>() {
        @Override
        public ProductSubOrder createFromParcel(Parcel source) {
            return new ProductSubOrder(source);
        }

        @Override
        public ProductSubOrder[] newArray(int size) {
            return new ProductSubOrder[size];
        }
    };
}
