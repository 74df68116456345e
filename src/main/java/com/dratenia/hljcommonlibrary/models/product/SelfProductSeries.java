/*
 * Holds one product series record, filled from JSON through Gson annotations and passed between
 * Android components as a Parcelable. The snake-case keys product_num, is_enable, created_at and
 * updated_at fill camel-case fields, and id, title, picture and deleted map under their own names.
 * The Parcel constructor reads the eight fields in exactly the order writeToParcel writes them,
 * and CREATOR is the entry point the framework uses to rebuild instances.
 */
package com.dratenia.hljcommonlibrary.models.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

public class SelfProductSeries implements Parcelable {

    private long id;
    private String title;
    @SerializedName("product_num")
    private int productNum;
    private String picture;
    @SerializedName("is_enable")
    private boolean isEnable;
    @SerializedName("created_at")
    private DateTime createdAt;
    @SerializedName("updated_at")
    private DateTime updatedAt;
    private boolean deleted;
    /**
     * Sets only id, title and picture. productNum stays 0, both flags stay false and both
     * timestamps stay null until deserialization or the Parcel constructor fills them.
     */
    public SelfProductSeries(long id, String title, String picture) {
        this.id = id;
        this.title = title;
        this.picture = picture;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getProductNum() {
        return productNum;
    }

    public String getPicture() {
        return picture;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public DateTime getCreatedAt() {
        return createdAt;
    }

    public DateTime getUpdatedAt() {
        return updatedAt;
    }

    public boolean isDeleted(){
        return deleted;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeInt(this.productNum);
        dest.writeString(this.picture);
        // Booleans travel as a single byte, 1 for true and 0 for false, and the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.isEnable ? (byte) 1 : (byte) 0);
        // Both timestamps go through Java serialization, so the reader must cast readSerializable
        // back to DateTime at this same position in the sequence.
        dest.writeSerializable(this.createdAt);
        dest.writeSerializable(this.updatedAt);
        dest.writeByte(this.deleted ? (byte) 1 : (byte) 0);
    }

    public SelfProductSeries() {
    }

    protected SelfProductSeries(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.productNum = in.readInt();
        this.picture = in.readString();
        this.isEnable = in.readByte() != 0;
        this.createdAt = (DateTime) in.readSerializable();
        this.updatedAt = (DateTime) in.readSerializable();
        this.deleted = in.readByte() != 0;
    }

    public static final Creator<SelfProductSeries> CREATOR = new Creator<SelfProductSeries>() {
        @Override
        public SelfProductSeries createFromParcel(Parcel source) {
            return new SelfProductSeries(source);
        }

        @Override
        public SelfProductSeries[] newArray(int size) {
            return new SelfProductSeries[size];
        }
    };
}
