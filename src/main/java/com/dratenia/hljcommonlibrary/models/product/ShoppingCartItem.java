/*
 * One entry of a shopping cart: a product, the SKU chosen for it and a quantity. Gson fills the
 * fields by name, and the item travels through parcels as the product, then the SKU, then the
 * quantity.
 */
package com.dratenia.hljcommonlibrary.models.product;

import android.os.Parcel;
import android.os.Parcelable;

public class ShoppingCartItem implements Parcelable {
    private ShopProduct product;
    private Sku sku;
    private int quantity;

    public ShopProduct getProduct() {
        return product;
    }

    public Sku getSku() {
        return sku;
    }

    public int getQuantity() {
        return quantity;
    }

    public ShoppingCartItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.product, flags);
        dest.writeParcelable(this.sku, flags);
        dest.writeInt(this.quantity);
    }

    /**
     * Reads in the write order; a product or SKU that was written as null comes back as null.
     */
    protected ShoppingCartItem(Parcel in) {
        this.product = in.readParcelable(ShopProduct.class.getClassLoader());
        this.sku = in.readParcelable(Sku.class.getClassLoader());
        this.quantity = in.readInt();
    }

    public static final Creator<ShoppingCartItem> CREATOR = new Creator<ShoppingCartItem>() {
        @Override
        public ShoppingCartItem createFromParcel(Parcel source) {
            return new ShoppingCartItem(source);
        }

        @Override
        public ShoppingCartItem[] newArray(int size) {
            return new ShoppingCartItem[size];
        }
    };
}
