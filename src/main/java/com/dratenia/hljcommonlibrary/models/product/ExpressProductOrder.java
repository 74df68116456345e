/*
 * Pairs a list of shop order products with a list of express records and carries both across
 * Android parcels, while getProductIds joins the product ids into one comma-separated string.
 */
package com.dratenia.hljcommonlibrary.models.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;

import java.util.List;

public class ExpressProductOrder implements Parcelable{

    private List<ShopOrderProductBean> shopProduct;
    private List<ProductOrderExpressInfo> express;

    public List<ShopOrderProductBean> getShopProduct() {
        return shopProduct;
    }

    public void setShopProduct(List<ShopOrderProductBean> shopProduct) {
        this.shopProduct = shopProduct;
    }

    public List<ProductOrderExpressInfo> getExpress() {
        return express;
    }

    public void setExpress(List<ProductOrderExpressInfo> express) {
        this.express = express;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these two lists back in this same order, so swapping either
        // side breaks unparcelling; a null list is written as a marker and comes back null.
        dest.writeTypedList(this.shopProduct);
        dest.writeTypedList(this.express);
    }

    protected ExpressProductOrder(Parcel in) {
        this.shopProduct = in.createTypedArrayList(ShopOrderProductBean.CREATOR);
        this.express = in.createTypedArrayList(ProductOrderExpressInfo.CREATOR);
    }

    public static final Parcelable.Creator<ExpressProductOrder> CREATOR = new Parcelable.Creator<ExpressProductOrder>() {
        @Override
        public ExpressProductOrder createFromParcel(Parcel source) {
            return new ExpressProductOrder(source);
        }

        @Override
        public ExpressProductOrder[] newArray(int size) {
            return new ExpressProductOrder[size];
        }
    };

    /**
     * Appends a comma before every item except the first, so items with ids 3 and 7 give "3,7";
     * when isCollectionEmpty reports the list empty it returns null rather than an empty string.
     */
    public String getProductIds(){
        if (CommonUtil.isCollectionEmpty(shopProduct)){
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        boolean first=true;
        for (ShopOrderProductBean item:shopProduct){
            if (!first){
                stringBuilder.append(",");
            }
            first=false;
            stringBuilder.append(item.getId());
        }
        return stringBuilder.toString();

    }
}
