/*
 * Models a shop product that Gson reads from JSON and that passes between Android components as a
 * parcel. It holds id and title, the cover as both a path and a Photo, a long photo, prices and
 * shipping fee, collect and publish flags, slogans, a work rule, creation time and a delivery time
 * type. Only id and cover image have setters; the other fields are set by Gson or by the parcel
 * constructor. writeToParcel and the parcel constructor walk all seventeen fields in the same
 * order, each with the Parcel call that matches its type.
 */
package com.dratenia.hljcommonlibrary.models.product;

import android.os.Parcel;
import android.os.Parcelable;
import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.models.WorkRule;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.joda.time.DateTime;

public class ShopProduct implements Parcelable {
    private long id;
    private String title;
    /**
     * Each SerializedName lets Gson accept the snake_case key or its camel case alternate; the
     * boolean fields below also accept the name without "is".
     */
    @SerializedName(value = "cover_path", alternate = "coverPath")
    private String coverPath;
    @SerializedName(value = "cover_image", alternate = "coverImage")
    private Photo coverImage;
    @SerializedName(value = "long_photo", alternate = "longPhoto")
    private BaseImage longPhoto;
    @SerializedName(value = "photos_tag", alternate = "photosTag")
    private String photosTag;
    @SerializedName(value = "show_price", alternate = "showPrice")
    private double showPrice;
    @SerializedName(value = "market_price", alternate = "marketPrice")
    private double marketPrice;
    /**
     * The JSON key is matched exactly as spelled here, so a fee sent under any other spelling
     * leaves this at 0.
     */
    @SerializedName(value = "shiping_fee", alternate = "shipingFee")
    private double shipingFee;
    @SerializedName(value = "collect_count", alternate = "collectCount")
    private int collectCount;
    @SerializedName(value = "is_collect", alternate = {"isCollect", "collect"})
    private boolean collect;
    @SerializedName(value = "is_published", alternate = {"isPublished", "published"})
    private boolean published;
    @SerializedName(value = "is_new_published", alternate = {"isNewPublished", "newPublished"})
    private boolean newPublished;
    private List<String> slogans;
    private WorkRule rule;
    @SerializedName(value = "created_at", alternate = "createdAt")
    private DateTime createdAt;
    @SerializedName(value = "deliver_time_type", alternate = "deliverTimeType")
    private int deliverTimeType;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public Photo getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(Photo coverImage) {
        this.coverImage = coverImage;
    }

    public BaseImage getLongPhoto() {
        return longPhoto;
    }

    public String getPhotosTag() {
        return photosTag;
    }

    public double getShowPrice() {
        return showPrice;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public double getShipingFee() {
        return shipingFee;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public boolean isCollect() {
        return collect;
    }

    public boolean isPublished() {
        return published;
    }

    public boolean isNewPublished() {
        return newPublished;
    }

    public List<String> getSlogans() {
        return slogans;
    }

    public WorkRule getRule() {
        return rule;
    }

    public DateTime getCreatedAt() {
        return createdAt;
    }

    public int getDeliverTimeType() {
        return deliverTimeType;
    }

    public ShopProduct() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.coverPath);
        dest.writeParcelable(this.coverImage, flags);
        dest.writeParcelable(this.longPhoto, flags);
        dest.writeString(this.photosTag);
        dest.writeDouble(this.showPrice);
        dest.writeDouble(this.marketPrice);
        dest.writeDouble(this.shipingFee);
        dest.writeInt(this.collectCount);
        // Each boolean is stored as one byte, 1 or 0, and read back as true for any non-zero byte.
        dest.writeByte(this.collect ? (byte) 1 : (byte) 0);
        dest.writeByte(this.published ? (byte) 1 : (byte) 0);
        dest.writeByte(this.newPublished ? (byte) 1 : (byte) 0);
        // A null list is written as a marker that createStringArrayList turns back into null, so a
        // null list and an empty list stay distinct.
        dest.writeStringList(this.slogans);
        dest.writeParcelable(this.rule, flags);
        // DateTime goes through Java serialization, which is why the constructor casts what
        // readSerializable returns; a null time reads back as null.
        dest.writeSerializable(this.createdAt);
        dest.writeInt(this.deliverTimeType);
    }

    /**
     * Reads fields in the exact order writeToParcel wrote them; adding, removing or moving a field
     * on only one side misaligns every later read.
     */
    protected ShopProduct(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.coverPath = in.readString();
        // Nested parcelables are read with their own class loader so the parcel can locate their
        // Creator.
        this.coverImage = in.readParcelable(Photo.class.getClassLoader());
        this.longPhoto = in.readParcelable(BaseImage.class.getClassLoader());
        this.photosTag = in.readString();
        this.showPrice = in.readDouble();
        this.marketPrice = in.readDouble();
        this.shipingFee = in.readDouble();
        this.collectCount = in.readInt();
        this.collect = in.readByte() != 0;
        this.published = in.readByte() != 0;
        this.newPublished = in.readByte() != 0;
        this.slogans = in.createStringArrayList();
        this.rule = in.readParcelable(WorkRule.class.getClassLoader());
        this.createdAt = (DateTime) in.readSerializable();
        this.deliverTimeType = in.readInt();
    }

    public static final Creator<ShopProduct> CREATOR = new Creator<ShopProduct>() {
        @Override
        public ShopProduct createFromParcel(Parcel source) {
            return new ShopProduct(source);
        }

        @Override
        public ShopProduct[] newArray(int size) {
            return new ShopProduct[size];
        }
    };
}
