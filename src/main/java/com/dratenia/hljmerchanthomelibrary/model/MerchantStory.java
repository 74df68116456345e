/*
 * Bundles achievement posters, real photos and a merchant summary from one JSON response, each
 * under a single fixed key, and passes them on as a Parcelable. The parcel order is posters,
 * photos, merchant, the same in writeToParcel and the Parcel constructor.
 */
package com.dratenia.hljmerchanthomelibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.models.Poster;

import java.util.List;

public class MerchantStory implements Parcelable {
    @SerializedName(value = "merchant_achievement")
    List<Poster> merchantAchievement;
    @SerializedName(value = "real_photos")
    List<Photo> realPhotos;
    @SerializedName(value = "merchant")
    MerchantStoryMerchant merchant;

    public List<Poster> getMerchantAchievement() {
        return merchantAchievement;
    }

    public List<Photo> getRealPhotos() {
        return realPhotos;
    }

    public MerchantStoryMerchant getMerchant() {
        return merchant;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null typed list is written as length -1 and read back as null; non-null lists come
        // back as new ArrayLists built with the Poster and Photo creators.
        dest.writeTypedList(this.merchantAchievement);
        dest.writeTypedList(this.realPhotos);
        dest.writeParcelable(this.merchant, flags);
    }

    public MerchantStory() {
    }

    /**
     * Reads the three values in the order writeToParcel writes them; the merchant is rebuilt with
     * MerchantStoryMerchant's class loader.
     */
    protected MerchantStory(Parcel in) {
        this.merchantAchievement = in.createTypedArrayList(Poster.CREATOR);
        this.realPhotos = in.createTypedArrayList(Photo.CREATOR);
        this.merchant = in.readParcelable(MerchantStoryMerchant.class.getClassLoader());
    }

    public static final Creator<MerchantStory> CREATOR = new Creator<MerchantStory>() {
        @Override
        public MerchantStory createFromParcel(Parcel source) {
            return new MerchantStory(source);
        }

        @Override
        public MerchantStory[] newArray(int size) {
            return new MerchantStory[size];
        }
    };
}
