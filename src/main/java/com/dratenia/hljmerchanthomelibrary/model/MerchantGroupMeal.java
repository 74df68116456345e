/*
 * Extends the shared BaseWork model, typed to BaseServerMerchant, with a collectors count and a
 * second category, both read from snake_case or camelCase JSON keys. The result is carried through
 * Android Parcels, with the base fields first.
 */
package com.dratenia.hljmerchanthomelibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.base_models.BaseWork;
import com.dratenia.hljcommonlibrary.models.SecondCategory;

public class MerchantGroupMeal extends BaseWork<BaseServerMerchant> implements Parcelable {

    @SerializedName(alternate = "collectorsCount", value = "collectors_count")
    private int collectorsCount;
    @SerializedName(alternate = "secondCategory", value = "second_category")
    private SecondCategory secondCategory;

    public int getCollectorsCount() {
        return collectorsCount;
    }

    public SecondCategory getSecondCategory() {
        return secondCategory;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class writes its fields first, and the Parcel constructor calls super(in) first
        // for the same reason. The two extra fields must come after the super calls and stay in
        // this order on both sides.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.collectorsCount);
        dest.writeParcelable(this.secondCategory, flags);
    }

    protected MerchantGroupMeal(Parcel in) {
        super(in);
        this.collectorsCount = in.readInt();
        // A null second category comes back as null, because writeParcelable marks a null value
        // and readParcelable returns null for it.
        this.secondCategory = in.readParcelable(SecondCategory.class.getClassLoader());
    }

    public static final Creator<MerchantGroupMeal> CREATOR = new Creator<MerchantGroupMeal>() {
        @Override
        public MerchantGroupMeal createFromParcel(Parcel source) {
            return new MerchantGroupMeal(source);
        }

        @Override
        public MerchantGroupMeal[] newArray(int size) {
            return new MerchantGroupMeal[size];
        }
    };
}
