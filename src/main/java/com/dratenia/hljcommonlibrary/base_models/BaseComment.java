/*
 * Holds a comment as parsed from JSON by Gson and lets it travel between Android components as a
 * Parcelable. Gson fills the three fields through their serialized names, and writeToParcel and
 * the Parcel constructor copy the same fields in the same order.
 */
package com.dratenia.hljcommonlibrary.base_models;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * A comment: its text and the user who wrote it.
 */
public class BaseComment implements Parcelable {

    @SerializedName("id")
    private long id;
    @SerializedName("content")
    private String content;
    @SerializedName("user")
    private BaseUser user;

    public BaseComment() {
    }

    public String getContent() {
        return content;
    }

    public BaseUser getUser() {
        return user;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads id, content and user back in exactly this order, so a new
        // field must be added at the same position in both places.
        dest.writeLong(this.id);
        dest.writeString(this.content);
        dest.writeParcelable(this.user, flags);
    }

    protected BaseComment(Parcel in) {
        this.id = in.readLong();
        this.content = in.readString();
        this.user = in.readParcelable(BaseUser.class.getClassLoader());
    }

    public static final Creator<BaseComment> CREATOR = new Creator<BaseComment>() {
        @Override
        public BaseComment createFromParcel(Parcel source) {
            return new BaseComment(source);
        }

        @Override
        public BaseComment[] newArray(int size) {
            return new BaseComment[size];
        }
    };
}
