/*
 * Diary summary with post and watch counts, author and cover image path, read by Gson and passed
 * as a Parcelable. post_count, watch_count and cover_path are mapped with SerializedName, while
 * id, title and user match their keys by field name. The parcel order is id, title, postCount,
 * watchCount, user, coverPath.
 */
package com.dratenia.hljmerchanthomelibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseAuthor;
import com.dratenia.hljcommonlibrary.base_models.BaseUser;

public class MerchantStoryDiary implements Parcelable {
    long id;
    String title;
    @SerializedName(value = "post_count")
    int postCount;
    @SerializedName(value = "watch_count")
    int watchCount;
    BaseAuthor user;
    @SerializedName(value = "cover_path")
    String coverPath;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getPostCount() {
        return postCount;
    }

    public int getWatchCount() {
        return watchCount;
    }

    public BaseAuthor getUser() {
        return user;
    }

    /**
     * Returns coverPath; the getter name differs from the field name.
     */
    public String getCover() {
        return coverPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeInt(this.postCount);
        dest.writeInt(this.watchCount);
        // writeParcelable records the concrete class of user so the reader can rebuild that class.
        dest.writeParcelable(this.user, flags);
        dest.writeString(this.coverPath);
    }

    public MerchantStoryDiary() {
    }

    /**
     * Reads in the same order writeToParcel writes; the user is loaded with BaseUser's class
     * loader and stored in the BaseAuthor field.
     */
    protected MerchantStoryDiary(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.postCount = in.readInt();
        this.watchCount = in.readInt();
        this.user = in.readParcelable(BaseUser.class.getClassLoader());
        this.coverPath = in.readString();
    }

    public static final Creator<MerchantStoryDiary> CREATOR = new Creator<MerchantStoryDiary>() {
        @Override
        public MerchantStoryDiary createFromParcel(Parcel source) {
            return new MerchantStoryDiary(source);
        }

        @Override
        public MerchantStoryDiary[] newArray(int size) {
            return new MerchantStoryDiary[size];
        }
    };
}
