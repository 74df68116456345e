/*
 * Holds the comment figures that Gson reads from either snake_case or camelCase keys, and carries
 * them between Android components in a Parcel. writeToParcel and the Parcel constructor move the
 * four numbers in one fixed order (double, float, int, int), so any new field must be added at the
 * same place in both.
 */
package com.dratenia.hljcommonlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * A merchant's comment figures: score, good-rate and good-comment count.
 */
public class CommentStatistics implements Parcelable {

    /**
     * goodRate is a double while score is a float; the parcel writes each at its own width, so the
     * read calls must use the same types.
     */
    @SerializedName(value = "good_rate", alternate = {"goodRate"})
    private double goodRate;
    @SerializedName("score")
    private float score;
    @SerializedName(value = "total_good_count", alternate = {"totalGoodCount"})
    private int totalGoodCount;
    @SerializedName(value = "total_count", alternate = {"totalCount"})
    private int totalCount;

    public CommentStatistics() {
    }

    public double getGoodRate() {
        return goodRate;
    }

    public float getScore() {
        return score;
    }

    public int getTotalGoodCount() {
        return totalGoodCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.goodRate);
        dest.writeFloat(this.score);
        dest.writeInt(this.totalGoodCount);
        dest.writeInt(this.totalCount);
    }

    /**
     * Reads back exactly what writeToParcel wrote, in the same order; reading a field out of turn
     * would shift every later value.
     */
    protected CommentStatistics(Parcel in) {
        this.goodRate = in.readDouble();
        this.score = in.readFloat();
        this.totalGoodCount = in.readInt();
        this.totalCount = in.readInt();
    }

    public static final Creator<CommentStatistics> CREATOR = new Creator<CommentStatistics>() {
        @Override
        public CommentStatistics createFromParcel(Parcel source) {
            return new CommentStatistics(source);
        }

        @Override
        public CommentStatistics[] newArray(int size) {
            return new CommentStatistics[size];
        }
    };
}
