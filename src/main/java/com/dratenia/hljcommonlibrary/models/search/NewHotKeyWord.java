/*
 * Holds one hot search keyword as Gson reads it from JSON, with title, description, category, rank
 * image, posters and a hot flag, and passes it between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor handle the six fields in the same order, because a
 * Parcel is read back by position; CREATOR is how the platform rebuilds instances.
 */
package com.dratenia.hljcommonlibrary.models.search;

import android.os.Parcel;
import android.os.Parcelable;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.google.gson.annotations.SerializedName;

public class NewHotKeyWord implements Parcelable {
    private String title;
    private String description;
    private String category;
    @SerializedName(value = "rank_image", alternate = "rankImage")
    private String rankImage;
    private Poster posters;
    /**
     * Gson fills this flag from any of is_hot, isHot or hot; with no such key it stays false.
     */
    @SerializedName(value = "is_hot", alternate = {"isHot", "hot"})
    private boolean hot;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCategory() {
        return category;
    }

    public String getRankImage() {
        return rankImage;
    }

    public Poster getPosters() {
        return posters;
    }

    public boolean isHot() {
        return hot;
    }

    public NewHotKeyWord() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.category);
        dest.writeString(this.rankImage);
        dest.writeParcelable(this.posters, flags);
        // The flag travels as one byte, 1 or 0; the constructor turns any non-zero byte back into
        // true.
        dest.writeByte(this.hot ? (byte) 1 : (byte) 0);
    }

    protected NewHotKeyWord(Parcel in) {
        this.title = in.readString();
        this.description = in.readString();
        this.category = in.readString();
        this.rankImage = in.readString();
        this.posters = in.readParcelable(Poster.class.getClassLoader());
        this.hot = in.readByte() != 0;
    }

    public static final Creator<NewHotKeyWord> CREATOR = new Creator<NewHotKeyWord>() {
        @Override
        public NewHotKeyWord createFromParcel(Parcel source) {
            return new NewHotKeyWord(source);
        }

        @Override
        public NewHotKeyWord[] newArray(int size) {
            return new NewHotKeyWord[size];
        }
    };
}
