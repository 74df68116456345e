/*
 * Holds the media of a comment for a chat card: the comment id, a media type code and a cover
 * path, read by Gson, copied from a BaseMedia, or restored from a Parcel in the order id, type,
 * cover path. isVideo compares the stored type with BaseMedia.TYPE_VIDEO.
 */
package com.dratenia.hljcommonlibrary.models.chat_ext_object;

import android.os.Parcel;
import android.os.Parcelable;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.google.gson.annotations.SerializedName;

public class TrackCommentMedia implements Parcelable {
    @SerializedName(value = "comment_id", alternate = "commentId")
    private long commentId;
    /**
     * The JSON key is type; the int is the same code BaseMedia.getType returns.
     */
    private int type;
    @SerializedName(value = "cover_path", alternate = "coverPath")
    private String coverPath;

    /**
     * Copies type and cover path at construction, so later changes to media are not seen; a null
     * media throws NullPointerException.
     */
    public TrackCommentMedia(long commentId, BaseMedia media) {
        this.commentId = commentId;
        this.type = media.getType();
        this.coverPath = media.getCoverPath();
    }

    public boolean isVideo() {
        return type == BaseMedia.TYPE_VIDEO;
    }

    public long getCommentId() {
        return commentId;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public TrackCommentMedia() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.commentId);
        dest.writeInt(this.type);
        dest.writeString(this.coverPath);
    }

    protected TrackCommentMedia(Parcel in) {
        this.commentId = in.readLong();
        this.type = in.readInt();
        this.coverPath = in.readString();
    }

    public static final Creator<TrackCommentMedia> CREATOR = new Creator<TrackCommentMedia>() {
        @Override
        public TrackCommentMedia createFromParcel(Parcel source) {
            return new TrackCommentMedia(source);
        }

        @Override
        public TrackCommentMedia[] newArray(int size) {
            return new TrackCommentMedia[size];
        }
    };
}
