/*
 * Wraps a product sub order for one row of a catalog detail and lets callers attach a cart item,
 * recommendations and category context through setters. Only subOrder comes from JSON and goes
 * through the parcel; the transient fields live only on the instance where they were set. The
 * derived getters take data from cartItem first and fall back to subOrder. getStatusStr turns
 * ownership, cart and order state into a button label.
 */
package com.dratenia.hljcommonlibrary.models.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductCatalogDetailItem implements Parcelable {
    @SerializedName("sub_order")
    private ProductSubOrder subOrder;
    /**
     * Transient fields are skipped by Gson and not written by writeToParcel, so a copy rebuilt
     * from a parcel has them null, false or 0.
     */
    private transient List<ShopProduct> recommendList;
    private transient ShoppingCartItem cartItem;
    private transient boolean isMine;
    private transient boolean isInUserHidden;
    private transient String parentName; // 一级分类
    private transient String childName; // 二级分类
    private transient String childDescription; // 二级描述
    private transient long parentId; // 一级id
    private transient long childId; // 二级id


    public ProductSubOrder getSubOrder() {
        return subOrder;
    }

    public void setSubOrder(ProductSubOrder subOrder) {
        this.subOrder = subOrder;
    }

    public List<ShopProduct> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<ShopProduct> recommendList) {
        this.recommendList = recommendList;
    }

    public ShoppingCartItem getCartItem() {
        return cartItem;
    }

    public void setCartItem(ShoppingCartItem cartItem) {
        this.cartItem = cartItem;
    }

    public boolean isMine() {
        return isMine;
    }

    public void setMine(boolean mine) {
        isMine = mine;
    }

    public boolean isInUserHidden() {
        return isInUserHidden;
    }

    public void setInUserHidden(boolean inUserHidden) {
        isInUserHidden = inUserHidden;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getChildName() {
        return childName;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public String getChildDescription() {
        return childDescription;
    }

    public void setChildDescription(String childDescription) {
        this.childDescription = childDescription;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public long getChildId() {
        return childId;
    }

    public void setChildId(long childId) {
        this.childId = childId;
    }

    /**
     * Checks run in a fixed order: when isMine is false the first label comes back even if a cart
     * item exists; next a cart item wins over any order; then a missing or already commented sub
     * order, or one without a main order, gives null; otherwise the main order status picks a
     * label. For example, isMine true, no cart item and an uncommented sub order whose main order
     * has status 89 yields the second switch label.
     */
    public String getStatusStr() {
        if(!isMine){
            return "加入购物车";
        }
        if (cartItem != null) {
            return "立即购买";
        }
        if(subOrder==null||subOrder.isCommented()){
            return null;
        }
        ProductOrder productOrder=subOrder.getMainOrder();
        if(productOrder==null){
            return null;
        }
        // main order status codes
        switch (productOrder.getStatus()) {
            case 10:
                return "付款";
            case 89:
                return "确认收货";
            case 90:
                return  "评价";
            default:
                return null;
        }
    }

    /**
     * cartItem takes precedence over subOrder, and with neither present the quantity is 0.
     */
    public int getQuantity() {
        if(cartItem!=null){
            return cartItem.getQuantity();
        }
        if(subOrder!=null){
            return subOrder.getQuantity();
        }
        return 0;
    }

    /**
     * Same precedence as getQuantity: the cart product first, then the sub order's product, else
     * null.
     */
    public ShopProduct getProduct() {
        if(cartItem!=null){
            return cartItem.getProduct();
        }
        if(subOrder!=null){
            return subOrder.getProduct();
        }
        return null;
    }

    public Sku getSku() {
        if(cartItem!=null){
            return cartItem.getSku();
        }
        if(subOrder!=null){
            return subOrder.getSku();
        }
        return null;
    }

    /**
     * Only the sub order is asked for a comment; cartItem is not consulted here.
     */
    public ProductComment getComment(){
        if(subOrder!=null){
            return subOrder.getComment();
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only subOrder is parceled, and the Parcel constructor must read exactly this one value
        // back.
        dest.writeParcelable(this.subOrder, flags);
    }

    public ProductCatalogDetailItem() {
    }

    protected ProductCatalogDetailItem(Parcel in) {
        this.subOrder = in.readParcelable(ProductSubOrder.class.getClassLoader());
    }

    public static final Parcelable.Creator<ProductCatalogDetailItem> CREATOR = new Parcelable.Creator<ProductCatalogDetailItem>() {
        @Override
        public ProductCatalogDetailItem createFromParcel(Parcel source) {
            return new ProductCatalogDetailItem(source);
        }

        @Override
        public ProductCatalogDetailItem[] newArray(int size) {
            return new ProductCatalogDetailItem[size];
        }
    };
}
