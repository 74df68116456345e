/*
 * Work model that adds a list of marks, read from the JSON key marks, to the base work data. The
 * marks travel through an Android Parcel after the base class fields, and reading must follow the
 * same order.
 */
package com.dratenia.hljmerchanthomelibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseMark;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.base_models.BaseWork;

import java.util.ArrayList;
import java.util.List;

public class RecommendCase extends BaseWork<BaseServerMerchant>{

    @SerializedName("marks")
    private List<BaseMark> marks;

    /**
     * Creates and keeps an empty list when marks was absent, so callers can iterate or add without
     * null checks; a list created here is also the one that later gets parcelled.
     */
    public List<BaseMark> getMarks() {
        if (marks == null) {
            marks = new ArrayList<>();
        }
        return marks;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the superclass fields so that the Parcel constructor below reads them back
        // in the same position.
        dest.writeTypedList(this.marks);
    }

    public RecommendCase() {
    }

    protected RecommendCase(Parcel in) {
        super(in);
        // A null list written by writeToParcel comes back as null here, not as an empty list;
        // getMarks covers that case.
        this.marks = in.createTypedArrayList(BaseMark.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<RecommendCase> CREATOR =
            new Parcelable.Creator<RecommendCase>() {
                @Override
                public RecommendCase createFromParcel(Parcel source) {
                    return new RecommendCase(source);
                }

                @Override
                public RecommendCase[] newArray(int size) {
                    return new RecommendCase[size];
                }
            };
}
