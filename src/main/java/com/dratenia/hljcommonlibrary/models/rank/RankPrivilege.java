/*
 * Wraps a ranked merchant's shop gift data so Gson can read it from shop_gift_object and Android
 * can pass it in a Parcel. Its single field is written and read as one nested Parcelable, which
 * keeps the write and read sides in step.
 */
package com.dratenia.hljcommonlibrary.models.rank;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class RankPrivilege implements Parcelable {
    @SerializedName("shop_gift_object")
    private RankShopGiftObj shopGiftObj;

    public RankShopGiftObj getShopGiftObj() {
        return shopGiftObj;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.shopGiftObj, flags);
    }

    public RankPrivilege() {
    }

    protected RankPrivilege(Parcel in) {
        // Reads with RankShopGiftObj's class loader to match the type written by writeParcelable.
        // A null gift object written earlier reads back as null.
        this.shopGiftObj = in.readParcelable(RankShopGiftObj.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RankPrivilege> CREATOR = new Creator<RankPrivilege>() {
        @Override
        public RankPrivilege createFromParcel(Parcel source) {
            return new RankPrivilege(source);
        }

        @Override
        public RankPrivilege[] newArray(int size) {
            return new RankPrivilege[size];
        }
    };
}
