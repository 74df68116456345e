/*
 * Pairs an entity type string with a RelateDetail. Gson fills them from "entity_type" (or
 * "entityType") and from "entity", and the pair travels between components as a Parcelable.
 * SET_MEAL and SHOP_PRODUCT are constants to compare against getEntityType.
 */
package com.dratenia.hljcommonlibrary.models.live;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 相关内容
 */

public class Relates implements Parcelable {
    public Relates() {
    }

    /**
     * The alternate name lets Gson accept the camel-case key as well as the snake-case one.
     */
    @SerializedName(value = "entity_type", alternate = "entityType")
    private String entityType;
    @SerializedName("entity")
    private RelateDetail relateDetail;
    public static final String SET_MEAL = "SetMeal";
    public static final String SHOP_PRODUCT = "ShopProduct";

    public String getEntityType() {
        // Gives "" instead of null, so callers can compare it with the constants without a null
        // check.
        return entityType == null ? "" : entityType;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public RelateDetail getRelateDetail() {
        return relateDetail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.entityType);
        // The detail is written as a nested Parcelable along with its class name, and a null
        // detail comes back as null.
        dest.writeParcelable(this.relateDetail, flags);
    }

    protected Relates(Parcel in) {
        this.entityType = in.readString();
        // Uses RelateDetail's class loader so the nested object can be found and rebuilt when it
        // is read.
        this.relateDetail = in.readParcelable(RelateDetail.class.getClassLoader());
    }

    public static final Parcelable.Creator<Relates> CREATOR = new Parcelable.Creator<Relates>() {
        @Override
        public Relates createFromParcel(Parcel source) {
            return new Relates(source);
        }

        @Override
        public Relates[] newArray(int size) {
            return new Relates[size];
        }
    };
}
