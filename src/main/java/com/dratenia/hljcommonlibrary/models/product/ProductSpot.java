/*
 * Holds one product spot record (a name, a product id, two floats, a price and an int) and lets
 * Android pass it between components by flattening it into a Parcel and rebuilding it through
 * CREATOR.
 */
package com.dratenia.hljcommonlibrary.models.product;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductSpot implements Parcelable {
    private String markName;
    private long productId;
    private float x;
    private float y;
    private double actualPrice;
    private int leftRight;

    public String getMarkName() {
        return markName;
    }

    public void setMarkName(String markName) {
        this.markName = markName;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public double getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(double actualPrice) {
        this.actualPrice = actualPrice;
    }

    public int getLeftRight() {
        return leftRight;
    }

    public void setLeftRight(int leftRight) {
        this.leftRight = leftRight;
    }

    public ProductSpot() {
    }


    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor reads back in the same
        // order, so adding, removing or reordering a field here needs the same change there, or
        // later values are read as the wrong type; a null markName comes back as null.
        dest.writeString(this.markName);
        dest.writeLong(this.productId);
        dest.writeFloat(this.x);
        dest.writeFloat(this.y);
        dest.writeDouble(this.actualPrice);
        dest.writeInt(this.leftRight);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them.
     */
    protected ProductSpot(Parcel in) {
        this.markName = in.readString();
        this.productId = in.readLong();
        this.x = in.readFloat();
        this.y = in.readFloat();
        this.actualPrice = in.readDouble();
        this.leftRight = in.readInt();
    }

    /**
     * Android rebuilds instances through this; newArray only allocates an array of nulls of the
     * requested size.
     */
    public static final Parcelable.Creator<ProductSpot> CREATOR = new Parcelable
            .Creator<ProductSpot>() {
        @Override
        public ProductSpot createFromParcel(Parcel source) {
            return new ProductSpot(source);
        }

        @Override
        public ProductSpot[] newArray(int size) {
            return new ProductSpot[size];
        }
    };
}
