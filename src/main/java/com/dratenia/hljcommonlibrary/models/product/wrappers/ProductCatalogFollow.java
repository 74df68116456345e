/*
 * Holds one followed product catalog record that Gson fills from the serialized names and that
 * Android can pass between components as a Parcelable. The parcel constructor reads the fields in
 * exactly the order writeToParcel writes them: id, userId, the delete flag as one byte, then the
 * nested catalog. CREATOR rebuilds each instance through that constructor.
 */
package com.dratenia.hljcommonlibrary.models.product.wrappers;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.models.product.ProductCatalog;

@SuppressWarnings("unused")
public class ProductCatalogFollow implements Parcelable {
    private long id;
    @SerializedName("user_id")
    private long userId;
    @SerializedName("is_delete")
    private boolean isDelete;
    @SerializedName("goods_lists_detail")
    private ProductCatalog productCatalog;

    public long getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public ProductCatalog getProductCatalog() {
        return productCatalog;
    }


    public ProductCatalogFollow() {
    }

    protected ProductCatalogFollow(Parcel in) {
        id = in.readLong();
        userId = in.readLong();
        // The flag travels as a byte, so any nonzero byte reads back as true.
        isDelete = in.readByte() != 0;
        // Uses ProductCatalog's class loader so the nested Parcelable can be rebuilt. A null
        // catalog written by writeParcelable reads back as null.
        productCatalog = in.readParcelable(ProductCatalog.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(userId);
        dest.writeByte((byte) (isDelete ? 1 : 0));
        // This write must stay last to match the read order in the parcel constructor. Reordering
        // fields on only one side corrupts every value read after the change.
        dest.writeParcelable(productCatalog, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProductCatalogFollow> CREATOR = new Creator<ProductCatalogFollow>() {
        @Override
        public ProductCatalogFollow createFromParcel(Parcel in) {
            return new ProductCatalogFollow(in);
        }

        @Override
        public ProductCatalogFollow[] newArray(int size) {
            return new ProductCatalogFollow[size];
        }
    };
}
