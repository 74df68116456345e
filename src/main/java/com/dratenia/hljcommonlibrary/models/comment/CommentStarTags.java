/*
 * Groups five lists of BaseMark tags, one for each star level, mapped by Gson from the JSON keys
 * "one" to "five". Each getter replaces a null field with a new empty list and stores it, so
 * callers get a live list they can add to. getCurMarks maps a zero-based index onto those getters.
 * The lists are parceled in the fixed order one through five and are read back in that same order.
 */
package com.dratenia.hljcommonlibrary.models.comment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseMark;

import java.util.ArrayList;
import java.util.List;

public class CommentStarTags implements Parcelable {
    @SerializedName(value = "one")
    private List<BaseMark> oneTags;
    @SerializedName(value = "two")
    private List<BaseMark> twoTags;
    @SerializedName(value = "three")
    private List<BaseMark> threeTags;
    @SerializedName(value = "four")
    private List<BaseMark> fourTags;
    @SerializedName(value = "five")
    private List<BaseMark> fiveTags;

    public List<BaseMark> getOneTags() {
        if (oneTags == null) {
            oneTags = new ArrayList<>();
        }
        return oneTags;
    }

    public List<BaseMark> getTwoTags() {
        if (twoTags == null) {
            twoTags = new ArrayList<>();
        }
        return twoTags;
    }

    public List<BaseMark> getThreeTags() {
        if (threeTags == null) {
            threeTags = new ArrayList<>();
        }
        return threeTags;
    }

    public List<BaseMark> getFourTags() {
        if (fourTags == null) {
            fourTags = new ArrayList<>();
        }
        return fourTags;
    }

    public List<BaseMark> getFiveTags() {
        if (fiveTags == null) {
            fiveTags = new ArrayList<>();
        }
        return fiveTags;
    }

    /**
     * startTag is zero-based: 0 returns the "one" list, 2 the "three" list and 4 the "five" list.
     * Any other value, negatives included, returns a fresh list that is attached to no field, so
     * items added to it are not kept.
     */
    public List<BaseMark> getCurMarks(int startTag) {
        switch (startTag) {
            case 0:
                return getOneTags();
            case 1:
                return getTwoTags();
            case 2:
                return getThreeTags();
            case 3:
                return getFourTags();
            case 4:
                return getFiveTags();
            default:
                return new ArrayList<>();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(
            Parcel dest,
            int flags) {
        // Writes the raw fields rather than the getters, so a list that was never fetched stays
        // null. writeTypedList marks a null list, and createTypedArrayList restores it as null
        // rather than as an empty list.
        dest.writeTypedList(this.oneTags);
        dest.writeTypedList(this.twoTags);
        dest.writeTypedList(this.threeTags);
        dest.writeTypedList(this.fourTags);
        dest.writeTypedList(this.fiveTags);
    }

    public CommentStarTags() {
    }

    protected CommentStarTags(Parcel in) {
        this.oneTags = in.createTypedArrayList(BaseMark.CREATOR);
        this.twoTags = in.createTypedArrayList(BaseMark.CREATOR);
        this.threeTags = in.createTypedArrayList(BaseMark.CREATOR);
        this.fourTags = in.createTypedArrayList(BaseMark.CREATOR);
        this.fiveTags = in.createTypedArrayList(BaseMark.CREATOR);
    }

    public static final Parcelable.Creator<CommentStarTags> CREATOR = new Parcelable
            .Creator<CommentStarTags>() {
        @Override
        public CommentStarTags createFromParcel(Parcel source) {
            return new CommentStarTags(source);
        }

        @Override
        public CommentStarTags[] newArray(int size) {
            return new CommentStarTags[size];
        }
    };
}
