/*
 * A hotel case built on BaseWork, adding a date, share info, marks, media items and a route.
 * getMarks and getMedias create an empty list when parsing left none, so they never return null.
 * The horizontal and vertical media lists are transient, filled by callers and skipped by both
 * Gson and parceling. writeToParcel appends its fields after the superclass state, and the Parcel
 * constructor reads them in the same order.
 */
package com.dratenia.hljcommonlibrary.models.merchant;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseMark;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.base_models.BaseWork;
import com.dratenia.hljcommonlibrary.models.ShareInfo;

import java.util.ArrayList;
import java.util.List;

public class HotelCase extends BaseWork<BaseServerMerchant> {
    @SerializedName(value = "date")
    private String date;
    @SerializedName(value = "share")
    private ShareInfo share;
    @SerializedName("marks")
    private List<BaseMark> marks;
    @SerializedName("mediaItems")
    private List<BaseMedia> medias;
    /**
     * Gson ignores transient fields, and these two are never parceled either, so they start as
     * null after parsing or unparceling.
     */
    private transient List<BaseMedia> horizontalMedias;
    private transient List<BaseMedia> verticalMedias;
    @SerializedName("route")
    String route;

    public String getDate() {
        return date;
    }

    public ShareInfo getShare() {
        return share;
    }

    public List<BaseMark> getMarks() {
        // The created list is stored, so callers can add to it and the additions stay on the
        // object.
        if (marks == null) {
            marks = new ArrayList<>();
        }
        return marks;
    }

    public String getRoute() {
        return route;
    }

    public List<BaseMedia> getMedias() {
        if (medias == null) {
            medias = new ArrayList<>();
        }
        return medias;
    }

    public List<BaseMedia> getHorizontalMedias() {
        // Unlike its vertical counterpart, this may return null until the setter has been called.
        return horizontalMedias;
    }

    public void setHorizontalMedias(List<BaseMedia> horizontalMedias) {
        // Null is swapped for an empty list before storing, so after any set call the getter never
        // returns null.
        if (horizontalMedias == null) {
            horizontalMedias = new ArrayList<>();
        }
        this.horizontalMedias = horizontalMedias;
    }

    public List<BaseMedia> getVerticalMedias() {
        if (verticalMedias == null) {
            verticalMedias = new ArrayList<>();
        }
        return verticalMedias;
    }

    public void setVerticalMedias(List<BaseMedia> verticalMedias) {
        // Null is stored as given, but getVerticalMedias replaces it with an empty list on the
        // next read.
        this.verticalMedias = verticalMedias;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is superclass state, date, share, marks, medias, route. The constructor must
        // match it.
        super.writeToParcel(dest, flags);
        dest.writeString(this.date);
        dest.writeParcelable(this.share, flags);
        dest.writeTypedList(this.marks);
        dest.writeTypedList(this.medias);
        dest.writeString(this.route);
    }

    public HotelCase() {
    }

    protected HotelCase(Parcel in) {
        super(in);
        this.date = in.readString();
        this.share = in.readParcelable(ShareInfo.class.getClassLoader());
        this.marks = in.createTypedArrayList(BaseMark.CREATOR);
        // A null list written by writeTypedList comes back as null, so getMedias still has to
        // handle a missing list.
        this.medias = in.createTypedArrayList(BaseMedia.CREATOR);
        this.route = in.readString();
    }

    public static final Creator<HotelCase> CREATOR = new Creator<HotelCase>() {
        @Override
        public HotelCase createFromParcel(Parcel source) {
            return new HotelCase(source);
        }

        @Override
        public HotelCase[] newArray(int size) {
            return new HotelCase[size];
        }
    };
}
