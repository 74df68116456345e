/*
 * Holds one comment as parsed from JSON: its text, grade, like state, author and merchant. It
 * carries media in three forms: a list of BaseMedia, a list of Photo and one video. The like count
 * and like flag have setters so a screen can update them locally. The whole object travels between
 * screens as a Parcelable, with its lists written as typed lists.
 */
package com.dratenia.hljcommonlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * A comment on a merchant or work, with its author, pictures and likes.
 */
public class Comment implements Parcelable {

    @SerializedName("id")
    private long id;
    @SerializedName("content")
    private String content;
    @SerializedName("grade")
    private String grade;
    @SerializedName(value = "likes_count", alternate = {"likesCount"})
    private int likesCount;
    /**
     * Three key names are read into this flag, is_like, isLike and liked; writing uses is_like.
     */
    @SerializedName(value = "is_like", alternate = {"isLike", "liked"})
    private boolean isLike;
    @SerializedName("user")
    private Author user;
    @SerializedName("merchant")
    private Merchant merchant;
    /**
     * Kept separate from photos and video; nothing here merges them.
     */
    @SerializedName("medias")
    private List<BaseMedia> medias;
    @SerializedName("photos")
    private ArrayList<Photo> photos;
    @SerializedName("video")
    private CommentVideo video;

    public Comment() {
    }

    public long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getGrade() {
        return grade;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public boolean isLike() {
        return isLike;
    }

    public Author getUser() {
        return user;
    }

    public Merchant getMerchant() {
        return merchant;
    }

    /**
     * A comment sent without medias has an empty list, as its holders read it unchecked.
     */
    public List<BaseMedia> getMedias() {
        // Created on first read and stored, so later calls, and any additions a caller makes,
        // share the same list. Once this has run, writeToParcel sends an empty list rather than
        // null.
        if (medias == null) {
            medias = new ArrayList<>();
        }
        return medias;
    }

    public ArrayList<Photo> getPhotos() {
        return photos;
    }

    public CommentVideo getVideo() {
        return video;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }

    public void setLike(boolean isLike) {
        this.isLike = isLike;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.content);
        dest.writeString(this.grade);
        dest.writeInt(this.likesCount);
        dest.writeByte(this.isLike ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.user, flags);
        dest.writeParcelable(this.merchant, flags);
        // writeTypedList marks a null list with -1 and createTypedArrayList returns null for it,
        // so medias or photos may be null after the trip; getMedias covers that case for medias
        // only.
        dest.writeTypedList(this.medias);
        dest.writeTypedList(this.photos);
        dest.writeParcelable(this.video, flags);
    }

    protected Comment(Parcel in) {
        this.id = in.readLong();
        this.content = in.readString();
        this.grade = in.readString();
        this.likesCount = in.readInt();
        this.isLike = in.readByte() != 0;
        this.user = in.readParcelable(Author.class.getClassLoader());
        this.merchant = in.readParcelable(Merchant.class.getClassLoader());
        // Reads follow the write order exactly: id, content, grade, count, flag, user, merchant,
        // medias, photos, video.
        this.medias = in.createTypedArrayList(BaseMedia.CREATOR);
        this.photos = in.createTypedArrayList(Photo.CREATOR);
        this.video = in.readParcelable(CommentVideo.class.getClassLoader());
    }

    public static final Creator<Comment> CREATOR = new Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel source) {
            return new Comment(source);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };
}
