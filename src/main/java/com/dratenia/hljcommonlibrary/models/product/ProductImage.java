/*
 * Extends the shared BaseImage with a list of ProductSpot markers and the id of the combination it
 * belongs to, and keeps both across Parcel transfer. Subclass data is appended after BaseImage's
 * own Parcel data and read back in that order.
 */
package com.dratenia.hljcommonlibrary.models.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseImage;

import java.util.List;

public class ProductImage extends BaseImage {

    /**
     * Gson fills this list from the JSON key "content".
     */
    @SerializedName("content")
    List<ProductSpot> productSpots;
    private long combinationId;

    public long getCombinationId() {
        return combinationId;
    }

    public void setCombinationId(long combinationId) {
        this.combinationId = combinationId;
    }

    public List<ProductSpot> getProductSpots() {
        return productSpots;
    }

    public void setProductSpots(List<ProductSpot> productSpots) {
        this.productSpots = productSpots;
    }

    public ProductImage() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first because the Parcel constructor calls super(in) before it reads the
        // spots and the id.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.productSpots);
        dest.writeLong(this.combinationId);
    }

    protected ProductImage(Parcel in) {
        super(in);
        // A null list written by writeTypedList comes back as null, not as an empty list.
        this.productSpots = in.createTypedArrayList(ProductSpot.CREATOR);
        this.combinationId = in.readLong();
    }

    public static final Parcelable.Creator<ProductImage> CREATOR = new Parcelable
            .Creator<ProductImage>() {
        @Override
        public ProductImage createFromParcel(Parcel source) {return new ProductImage(source);}

        @Override
        public ProductImage[] newArray(int size) {return new ProductImage[size];}
    };
}
