/*
 * Models a reply in a comment thread, with its author, the user replied to, attached photos and
 * appeal state. Gson names parse it from snake_case JSON and also accept camelCase keys. The
 * getters for user, replyUser and photos lazily replace null with empty objects, and getContent
 * trims the text and maps null or empty content to "". getMedias builds a media list from the
 * photos on demand. That list lives in a transient field that, like contentStatus, is left out of
 * both Gson and the parcel. writeToParcel and the Parcel constructor must keep the same field
 * order.
 */
package com.dratenia.hljcommonlibrary.models.comment;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.models.Author;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.HljTimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class RepliedComment implements Parcelable {
    @SerializedName(value = "id")
    private long id;
    @SerializedName(value = "entity_id", alternate = "entityId")
    private long entityId;
    @SerializedName(value = "created_at", alternate = "createdAt")
    private DateTime createdAt;
    @SerializedName(value = "content")
    private String content;
    @SerializedName(value = "appeal_status", alternate = "appealStatus")
    private int appealStatus;
    @SerializedName(value = "user")
    private Author user;
    @SerializedName(value = "reply_user", alternate = "replyUser")
    private Author replyUser;
    @SerializedName(value = "comment_photos", alternate = "commentPhotos")
    private List<BaseImage> photos;
    @SerializedName(value = "entity_type", alternate = "entityType")
    private String entityType;
    @SerializedName(value = "reply_parent_id", alternate = "replyParentId")
    private long replyParentId;
    /**
     * Package-private, with no setter in this class. It arrives through JSON or the parcel and may
     * be null, because its getter supplies no default.
     */
    @SerializedName(value = "appeal_status_info", alternate = "appealStatusInfo")
    AppealStatusInfo appealStatusInfo;

    public void setEntityId(long entityId) {
        this.entityId = entityId;
    }

    public long getReplyParentId() {
        return replyParentId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getEntityId() {
        return entityId;
    }

    public DateTime getCreatedAt() {
        return createdAt;
    }

    public String getEntityType() {
        return entityType;
    }

    public void setCreatedAt(DateTime createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Content made only of whitespace trims to ""; for example, "  ok " gives "ok". The stored
     * field keeps the untrimmed value.
     */
    public String getContent() {
        return TextUtils.isEmpty(content) ? "" : content.trim();
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getAppealStatus() {
        return appealStatus;
    }

    public void setAppealStatus(int appealStatus) {
        this.appealStatus = appealStatus;
    }

    /**
     * The new Author is stored, so later calls return the same instance and writeToParcel then
     * writes it instead of null.
     */
    public Author getUser() {
        if (user == null) {
            user = new Author();
        }
        return user;
    }

    public AppealStatusInfo getAppealStatusInfo() {
        return appealStatusInfo;
    }

    /**
     * Does not fail when the user field is null, because getUser supplies a default Author.
     */
    public long getUserId() {
        return getUser().getId();
    }

    public void setUser(Author user) {
        this.user = user;
    }

    public Author getReplyUser() {
        if (replyUser == null) {
            replyUser = new Author();
        }
        return replyUser;
    }

    public void setReplyUser(Author replyUser) {
        this.replyUser = replyUser;
    }

    public List<BaseImage> getPhotos() {
        if (photos == null) {
            photos = new ArrayList<>();
        }
        return photos;
    }

    public void setPhotos(List<BaseImage> photos) {
        this.photos = photos;
    }

    /**
     * Transient, so Gson skips these fields and the parcel omits them. After unparceling,
     * contentStatus is 0 and medias is rebuilt from photos.
     */
    private transient int contentStatus;
    private transient List<BaseMedia> medias;

    public int getContentStatus() {
        return contentStatus;
    }

    public void setContentStatus(int contentStatus) {
        this.contentStatus = contentStatus;
    }

    /**
     * A non-empty cached list is returned unchanged, so later changes to photos show up only once
     * setMedias is given null or an empty list.
     */
    public List<BaseMedia> getMedias() {
        if (!CommonUtil.isCollectionEmpty(medias)) {
            return medias;
        }
        if (medias == null) {
            medias = new ArrayList<>();
        } else {
            // Reuses the same list object, so a reference obtained earlier sees the rebuilt
            // contents.
            medias.clear();
        }
        if (!CommonUtil.isCollectionEmpty(photos)) {
            for (BaseImage image : photos) {
                BaseMedia media = new BaseMedia();
                // Every media built from a photo gets type 1. Two photos give two BaseMedia of
                // type 1, in photo order.
                media.setType(1);
                media.setImage(image);
                medias.add(media);
            }
        }

        return medias;
    }

    public void setMedias(List<BaseMedia> medias) {
        this.medias = medias;
    }

    public RepliedComment() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(
            Parcel dest,
            int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.entityId);
        HljTimeUtils.writeDateTimeToParcel(dest, createdAt);
        dest.writeString(this.content);
        dest.writeInt(this.appealStatus);
        // writeParcelable accepts null and the matching readParcelable returns null, so the raw
        // fields are written here rather than the defaulting getters.
        dest.writeParcelable(this.user, flags);
        dest.writeParcelable(this.replyUser, flags);
        dest.writeTypedList(this.photos);
        dest.writeString(this.entityType);
        dest.writeLong(this.replyParentId);
        dest.writeParcelable(this.appealStatusInfo, flags);
    }

    /**
     * Reads in the exact order writeToParcel writes. createdAt goes through the HljTimeUtils pair
     * of helpers, so those two must stay matched.
     */
    protected RepliedComment(Parcel in) {
        this.id = in.readLong();
        this.entityId = in.readLong();
        this.createdAt = HljTimeUtils.readDateTimeToParcel(in);
        this.content = in.readString();
        this.appealStatus = in.readInt();
        this.user = in.readParcelable(Author.class.getClassLoader());
        this.replyUser = in.readParcelable(Author.class.getClassLoader());
        this.photos = in.createTypedArrayList(BaseImage.CREATOR);
        this.entityType = in.readString();
        this.replyParentId = in.readLong();
        this.appealStatusInfo = in.readParcelable(AppealStatusInfo.class.getClassLoader());
    }

    public static final Creator<RepliedComment> CREATOR = new Creator<RepliedComment>() {
        @Override
        public RepliedComment createFromParcel(Parcel source) {
            return new RepliedComment(source);
        }

        @Override
        public RepliedComment[] newArray(int size) {
            return new RepliedComment[size];
        }
    };
}
