/*
 * Jewelry series entry that Gson fills from JSON and that can also be passed through a Parcel. The
 * getters soften missing data. A missing set_meal gives a count of 0, and a missing head_item is
 * replaced by an empty BaseImage. writeToParcel and the Parcel constructor must use the same field
 * order, or reading back shifts every later field.
 */
package com.dratenia.hljmerchanthomelibrary.model.jewelry;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseImage;

public class JewelrySeries implements Parcelable {
    @SerializedName("id")
    private long id;
    @SerializedName("title")
    private String title;
    @SerializedName("cover_path")
    private String coverPath;
    @SerializedName("set_meal")
    private JewelrySeriesSetMealInfo setMealInfo;
    @SerializedName("head_item")
    private BaseImage headItem;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverPath() {
        return coverPath;
    }

    /**
     * Delegates to the nested info when present. With set_meal {"set_meal_count":3} this returns
     * 3; with no set_meal it returns 0.
     */
    public int getSetMealCount() {
        return setMealInfo != null ? setMealInfo.getSetMealCount() : 0;
    }

    public BaseImage getHeadItem() {
        // The placeholder is stored, not just returned, so later calls and writeToParcel all see
        // the same instance.
        if (headItem == null) {
            headItem = new BaseImage();
        }
        return headItem;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is id, title, coverPath, setMealInfo, headItem. The Parcel constructor reads
        // in exactly this sequence.
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.coverPath);
        dest.writeParcelable(this.setMealInfo, flags);
        dest.writeParcelable(this.headItem, flags);
    }

    public JewelrySeries() {
    }

    protected JewelrySeries(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.coverPath = in.readString();
        // Each nested Parcelable is read with its own class loader so its CREATOR can be found.
        this.setMealInfo = in.readParcelable(JewelrySeriesSetMealInfo.class.getClassLoader());
        this.headItem = in.readParcelable(BaseImage.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<JewelrySeries> CREATOR = new Parcelable
            .Creator<JewelrySeries>() {
        @Override
        public JewelrySeries createFromParcel(Parcel source) {
            return new JewelrySeries(source);
        }

        @Override
        public JewelrySeries[] newArray(int size) {
            return new JewelrySeries[size];
        }
    };
}
