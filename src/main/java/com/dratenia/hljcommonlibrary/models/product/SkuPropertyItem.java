/*
 * Represents one selectable value of a SKU property, with an optional photo and per-item selection
 * state for the UI. parentId holds the shop_product_property_id value. Server data arrives through
 * Gson under several key spellings. canCheck, isChecked and isAllSingle are transient, so neither
 * Gson nor writeToParcel carries them. Both timestamps pass through HljTimeUtils helpers in each
 * direction, and the Parcel constructor reads the eight stored fields in the order writeToParcel
 * writes them.
 */
package com.dratenia.hljcommonlibrary.models.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.utils.HljTimeUtils;

import org.joda.time.DateTime;

public class SkuPropertyItem implements Parcelable {
    private long id;
    @SerializedName(value = "created_at", alternate = "createdAt")
    private DateTime createdAt;
    @SerializedName(value = "updated_at", alternate = "updatedAt")
    private DateTime updatedAt;
    @SerializedName("title")
    private String title;
    @SerializedName(value = "shop_product_property_id", alternate = "shopProductPropertyId")
    private long parentId;
    @SerializedName("weight")
    private int weight;
    @SerializedName(
            value = "cover_path",
            alternate = {"cover_image", "coverPath", "photo", "coverImage"})
    private Photo photo;
    /**
     * Kept as the raw String from JSON; nothing in this class converts it to a boolean.
     */
    @SerializedName("deleted")
    private String deleted;
    /**
     * These flags are transient and never parceled, so an item rebuilt from JSON or from a Parcel
     * starts with canCheck true, isChecked false and isAllSingle false, whatever the source item
     * held.
     */
    private transient boolean canCheck = true;//是否可选
    private transient boolean isChecked;//选中
    private transient boolean isAllSingle;//是否所有sku都不可选；

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Photo getPhoto() {
        return photo;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isCanCheck() {
        return canCheck;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCanCheck(boolean canCheck) {
        this.canCheck = canCheck;
    }

    public boolean isAllSingle() {
        return isAllSingle;
    }

    public void setAllSingle(boolean allSingle) {
        isAllSingle = allSingle;
    }

    public long getParentId() {
        return parentId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        // Dates use the HljTimeUtils helpers instead of writeSerializable, and the matching
        // readDateTimeToParcel calls must stay in the same two positions.
        HljTimeUtils.writeDateTimeToParcel(dest, this.createdAt);
        HljTimeUtils.writeDateTimeToParcel(dest, this.updatedAt);
        dest.writeString(this.title);
        dest.writeLong(this.parentId);
        dest.writeInt(this.weight);
        dest.writeParcelable(this.photo, flags);
        dest.writeString(this.deleted);
    }

    public SkuPropertyItem() {
    }

    protected SkuPropertyItem(Parcel in) {
        this.id = in.readLong();
        this.createdAt = HljTimeUtils.readDateTimeToParcel(in);
        this.updatedAt = HljTimeUtils.readDateTimeToParcel(in);
        this.title = in.readString();
        this.parentId = in.readLong();
        this.weight = in.readInt();
        // The photo is nested with writeParcelable, so it is resolved with Photo's class loader,
        // and a photo written as null comes back as null.
        this.photo = in.readParcelable(Photo.class.getClassLoader());
        this.deleted = in.readString();
    }

    public static final Parcelable.Creator<SkuPropertyItem> CREATOR = new Parcelable
            .Creator<SkuPropertyItem>() {
        @Override
        public SkuPropertyItem createFromParcel(Parcel source) {
            return new SkuPropertyItem(source);
        }

        @Override
        public SkuPropertyItem[] newArray(int size) {
            return new SkuPropertyItem[size];
        }
    };
}
