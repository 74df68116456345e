/*
 * Models a property with an id, a name and an optional parent category of the same type, and
 * offers static checks that sort a raw property id into groups by comparing it with fixed
 * constants. Instances move between Android components as Parcelables, and each one carries its
 * category nested inside it.
 */
package com.dratenia.hljcommonlibrary.base_models;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseProperty implements Parcelable {
    long id;
    protected String name;
    BaseProperty category;

    public boolean isMansDress(){
        // True only when a category is set and its id equals the constant that isWeddingPhoto also
        // tests. A null category returns false.
        return category!=null&&category.id==7l;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public BaseProperty getCateogty() {
        return category;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCategory(BaseProperty category) {
        this.category = category;
    }


    public static boolean isMc(long propertyId) {
        return propertyId == 11l;
    }

    public static boolean isWeddingDress(long propertyId) {
        return propertyId == 12l;
    }

    public static boolean isWeddingDressPhoto(long propertyId) {
        return propertyId == 6l;
    }

    public static boolean isFloralDessert(long propertyId) {
        return propertyId == 15l;
    }

    public static boolean isJewelry(long propertyId) {
        return propertyId == 14l;
    }

    public static boolean isWeddingMakeup(long propertyId) {
        return propertyId == 9l;
    }

    public static boolean isWeddingPhoto(long propertyId) {
        return propertyId == 7l;
    }

    /**
     * Matches the four ids tested singly by isMc, isWeddingPhoto, isWeddingShooting and
     * isWeddingMakeup, so one id can pass this check and a single-id check together.
     */
    public static boolean isFourRole(long propertyId) {
        return propertyId == 11l || propertyId == 7l ||
                propertyId == 8l || propertyId == 9l;
    }

    public static boolean isWeddingPlan(long propertyId) {
        return propertyId == 2l;
    }

    public static boolean isWeddingShooting(long propertyId) {
        return propertyId == 8l;
    }

    public static boolean isLvPai(long propertyId) {
        return propertyId == 998l || propertyId == 999l;
    }

    /**
     * Groups the ids that isWeddingDressPhoto, isWeddingPlan and isWeddingDress each test alone.
     */
    public static boolean isContent(long propertyId) {
        return propertyId == 6l ||
                propertyId == 2l || propertyId == 12l;
    }
    public static boolean isHotel(long propertyId) {
        return propertyId==13l;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor field for field. writeParcelable writes
        // the category together with its own category, so a whole chain of categories is written,
        // and a null category reads back as null.
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeParcelable(this.category, flags);
    }

    public BaseProperty() {
    }

    protected BaseProperty(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        // readParcelable needs a class loader to resolve the class that was written for the nested
        // category.
        this.category = in.readParcelable(BaseProperty.class.getClassLoader());
    }

    public static final Parcelable.Creator<BaseProperty> CREATOR = new Parcelable
            .Creator<BaseProperty>() {
        @Override
        public BaseProperty createFromParcel(Parcel source) {
            return new BaseProperty(source);
        }

        @Override
        public BaseProperty[] newArray(int size) {
            return new BaseProperty[size];
        }
    };

}
