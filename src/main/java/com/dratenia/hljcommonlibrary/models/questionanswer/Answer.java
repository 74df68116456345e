/*
 * Represents an answer to a question with its text, summary, cover, up count, like type, top and
 * rewrite-style flags, and author. Gson reads the author from either "user" or "author", and the
 * other multi-word fields from snake or camel case keys. Up count and like type have setters, so
 * they can change after parsing; every other field has only a getter. The nine fields go through
 * parcels in declaration order.
 */
package com.dratenia.hljcommonlibrary.models.questionanswer;

import android.os.Parcel;
import android.os.Parcelable;
import com.dratenia.hljcommonlibrary.models.modelwrappers.QaAuthor;
import com.google.gson.annotations.SerializedName;

public class Answer implements Parcelable {
    private long id;
    private String content;
    private String summary;
    @SerializedName(value = "cover_path", alternate = "coverPath")
    private String coverPath;
    @SerializedName(value = "up_count", alternate = "upCount")
    private int upCount;
    @SerializedName(value = "like_type", alternate = "likeType")
    private int likeType;
    /**
     * Any of "is_top", "isTop" or "top" sets the flag; if none is present it stays false.
     */
    @SerializedName(value = "is_top", alternate = {"isTop", "top"})
    private boolean top;
    @SerializedName(value = "is_rewrite_style", alternate = {"isRewriteStyle", "rewriteStyle"})
    private boolean rewriteStyle;
    @SerializedName(value = "user", alternate = "author")
    private QaAuthor user;

    public long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getSummary() {
        return summary;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public int getUpCount() {
        return upCount;
    }

    public int getLikeType() {
        return likeType;
    }

    /**
     * Setting the count leaves likeType as it is; each has its own setter.
     */
    public void setUpCount(int upCount) {
        this.upCount = upCount;
    }

    public void setLikeType(int likeType) {
        this.likeType = likeType;
    }

    public boolean isTop() {
        return top;
    }

    public boolean isRewriteStyle() {
        return rewriteStyle;
    }

    public QaAuthor getUser() {
        return user;
    }

    public Answer() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.content);
        dest.writeString(this.summary);
        dest.writeString(this.coverPath);
        dest.writeInt(this.upCount);
        dest.writeInt(this.likeType);
        // Each boolean goes as one byte, 1 or 0, top first and then rewriteStyle, and the
        // constructor reads them back in that order.
        dest.writeByte(this.top ? (byte) 1 : (byte) 0);
        dest.writeByte(this.rewriteStyle ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.user, flags);
    }

    /**
     * Mirrors writeToParcel field for field; the author is read last with its own class loader.
     */
    protected Answer(Parcel in) {
        this.id = in.readLong();
        this.content = in.readString();
        this.summary = in.readString();
        this.coverPath = in.readString();
        this.upCount = in.readInt();
        this.likeType = in.readInt();
        this.top = in.readByte() != 0;
        this.rewriteStyle = in.readByte() != 0;
        this.user = in.readParcelable(QaAuthor.class.getClassLoader());
    }

    public static final Creator<Answer> CREATOR = new Creator<Answer>() {
        @Override
        public Answer createFromParcel(Parcel source) {
            return new Answer(source);
        }

        @Override
        public Answer[] newArray(int size) {
            return new Answer[size];
        }
    };
}
