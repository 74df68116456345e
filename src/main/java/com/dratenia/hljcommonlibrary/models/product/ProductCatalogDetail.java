/*
 * Models one catalog node from the server: its id, name, description and three flags, a children
 * list of the same type that forms a tree, and lists of detail items, recommended shop products,
 * cart items and sub orders. Gson fills it through the SerializedName keys. It is Parcelable,
 * nesting each list through its element type's CREATOR. Getters return the stored lists
 * themselves, so a caller that edits one changes this object.
 */
package com.dratenia.hljcommonlibrary.models.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductCatalogDetail implements Parcelable {
    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("have_cart")
    private boolean haveCart;
    @SerializedName("have_order")
    private boolean haveOrder;
    @SerializedName("is_in_user_hidden")
    private boolean isInUserHidden;
    /**
     * Recursive: each child is itself a ProductCatalogDetail and is parcelled with this class's
     * own CREATOR.
     */
    @SerializedName("children")
    private List<ProductCatalogDetail> children;
    @SerializedName("product_lists")
    private List<ProductCatalogDetailItem> items;
    @SerializedName("recommend_list")
    private List<ShopProduct> recommendList;
    @SerializedName("user_shop_cart_list")
    private List<ShoppingCartItem> cartList;
    @SerializedName("user_shop_order_sub_list")
    private List<ProductSubOrder> orderList;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public boolean isHaveCart() {
        return haveCart;
    }

    public boolean isHaveOrder() {
        return haveOrder;
    }

    public boolean isInUserHidden() {
        return isInUserHidden;
    }

    public List<ProductCatalogDetail> getChildren() {
        return children;
    }

    public List<ProductCatalogDetailItem> getItems() {
        return items;
    }

    public List<ShopProduct> getRecommendList() {
        return recommendList;
    }

    public List<ShoppingCartItem> getCartList() {
        return cartList;
    }

    public List<ProductSubOrder> getOrderList() {
        return orderList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, one long, two strings, three booleans as bytes and then five typed
        // lists, must match the Parcel constructor exactly; writeTypedList marks a null list so it
        // reads back as null, not empty.
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeByte(this.haveCart ? (byte) 1 : (byte) 0);
        dest.writeByte(this.haveOrder ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isInUserHidden ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.children);
        dest.writeTypedList(this.items);
        dest.writeTypedList(this.recommendList);
        dest.writeTypedList(this.cartList);
        dest.writeTypedList(this.orderList);
    }

    /**
     * No-argument constructor for Gson and for building an instance directly.
     */
    public ProductCatalogDetail() {
    }

    protected ProductCatalogDetail(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.description = in.readString();
        this.haveCart = in.readByte() != 0;
        this.haveOrder = in.readByte() != 0;
        this.isInUserHidden = in.readByte() != 0;
        // children is read with this class's own CREATOR, so a nested tree is rebuilt recursively
        // one level at a time.
        this.children = in.createTypedArrayList(ProductCatalogDetail.CREATOR);
        this.items = in.createTypedArrayList(ProductCatalogDetailItem.CREATOR);
        this.recommendList = in.createTypedArrayList(ShopProduct.CREATOR);
        this.cartList = in.createTypedArrayList(ShoppingCartItem.CREATOR);
        this.orderList = in.createTypedArrayList(ProductSubOrder.CREATOR);
    }

    public static final Parcelable.Creator<ProductCatalogDetail> CREATOR = new Parcelable.Creator<ProductCatalogDetail>() {
        @Override
        public ProductCatalogDetail createFromParcel(Parcel source) {
            return new ProductCatalogDetail(source);
        }

        @Override
        public ProductCatalogDetail[] newArray(int size) {
            return new ProductCatalogDetail[size];
        }
    };
}
