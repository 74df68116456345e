/*
 * Pairs a display-mode number with a list of Poster objects; Gson reads both, and a Parcel carries
 * both. isDoubleImage is the only logic. It compares the show type with 2, so a missing show_type
 * leaves the int at 0 and counts as a single image.
 */
package com.dratenia.hljcommonlibrary.models.merchant;

import android.os.Parcel;
import android.os.Parcelable;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MerchantRecommendPosterItem implements Parcelable {
    @SerializedName(value = "show_type", alternate = "showType")
    private int showType;
    /**
     * The JSON key is posters itself, with no alternate name; an absent key leaves the list null.
     */
    private List<Poster> posters;

    /**
     * Show type 2 lays two images side by side; the others show one.
     */
    public boolean isDoubleImage() {
        return showType == 2;
    }

    public int getShowType() {
        return showType;
    }

    public List<Poster> getPosters() {
        return posters;
    }

    public MerchantRecommendPosterItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.showType);
        // Posters follow showType as a typed list, and the constructor reads them back with
        // Poster.CREATOR, so the int-then-list order must match in both methods.
        dest.writeTypedList(this.posters);
    }

    protected MerchantRecommendPosterItem(Parcel in) {
        this.showType = in.readInt();
        this.posters = in.createTypedArrayList(Poster.CREATOR);
    }

    public static final Creator<MerchantRecommendPosterItem> CREATOR = new Creator<MerchantRecommendPosterItem>() {
        @Override
        public MerchantRecommendPosterItem createFromParcel(Parcel source) {
            return new MerchantRecommendPosterItem(source);
        }

        @Override
        public MerchantRecommendPosterItem[] newArray(int size) {
            return new MerchantRecommendPosterItem[size];
        }
    };
}
