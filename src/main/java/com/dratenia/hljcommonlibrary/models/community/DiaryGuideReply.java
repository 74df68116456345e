/*
 * Represents one reply in a diary guide discussion as Gson reads it from snake_case JSON. A reply
 * can carry the reply it answers and a list of child replies, and it is Parcelable. The setters
 * let callers build or patch a reply locally. Parceling writes a flat set of scalar fields plus
 * the author, the images and the mixed content. toReply, replyList and diaryBook are left out, so
 * a restored copy has them null.
 */
package com.dratenia.hljcommonlibrary.models.community;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.models.community.diary.ContentItem;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryBook;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryGuideAuthor;
import com.dratenia.hljcommonlibrary.utils.HljTimeUtils;

import java.util.List;

import org.joda.time.DateTime;

public class DiaryGuideReply implements Parcelable {

    /**
     * Values for byFaker: NORMAL is 0, FAKER is 1, DRATENIA is 2.
     */
    public final static int NORMAL = 0;
    public final static int FAKER = 1;
    public final static int DRATENIA = 2;
    /**
     * None of these keys has an alternate, so Gson reads only the snake_case spelling.
     */
    @SerializedName(value = "id")
    long id;
    @SerializedName(value = "by_faker")
    int byFaker;
    @SerializedName(value = "content")
    String content;
    /**
     * Parceled through the HljTimeUtils write and read helpers rather than a Parcel primitive, so
     * both sides must use that pair.
     */
    @SerializedName(value = "created_at")
    DateTime createdAt;
    @SerializedName(value = "deleted")
    boolean deleted;
    @SerializedName(value = "entity_id")
    long entityId;
    @SerializedName(value = "entity_type")
    String entityType;
    @SerializedName(value = "images")
    List<Photo> images;
    @SerializedName(value = "is_praised")
    boolean isPraised;
    @SerializedName(value = "reply_count")
    int replyCount;
    @SerializedName(value = "reply_id")
    long replyId;
    @SerializedName(value = "reply_parent_id")
    long replyParentId;
    @SerializedName(value = "up_count")
    int upCount;
    @SerializedName(value = "updated_at")
    DateTime updatedAt;
    @SerializedName(value = "user")
    DiaryGuideAuthor user;
    @SerializedName(value = "user_id")
    long userId;
    /**
     * Points back to a reply of the same type, and replyList holds children of the same type, so
     * replies can nest to any depth in memory.
     */
    @SerializedName(value = "to_reply")
    DiaryGuideReply toReply;
    @SerializedName(value = "reply_list")
    List<DiaryGuideReply> replyList;
    @SerializedName(value = "diary_book")
    DiaryBook diaryBook;
    @SerializedName(value = "mix_content")
    ContentItem mixContent;

    public long getId() {
        return id;
    }

    /**
     * Compare with NORMAL, FAKER or DRATENIA. Any other value is returned unchanged.
     */
    public int getByFaker() {
        return byFaker;
    }

    public String getContent() {
        return content;
    }

    public DateTime getCreatedAt() {
        return createdAt;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public long getEntityId() {
        return entityId;
    }

    public String getEntityType() {
        return entityType;
    }

    public List<Photo> getImages() {
        return images;
    }

    public boolean isPraised() {
        return isPraised;
    }

    public void setPraised(boolean praised) {
        isPraised = praised;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public long getReplyId() {
        return replyId;
    }

    public long getReplyParentId() {
        return replyParentId;
    }

    public int getUpCount() {
        return upCount;
    }

    public void setUpCount(int upCount) {
        this.upCount = upCount;
    }

    public DateTime getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(DateTime updatedAt) {
        this.updatedAt = updatedAt;
    }

    public DiaryGuideAuthor getUser() {
        return user;
    }

    public void setUser(DiaryGuideAuthor user) {
        this.user = user;
    }

    public long getUserId() {
        return userId;
    }

    public DiaryGuideReply getToReply() {
        return toReply;
    }

    public void setToReply(DiaryGuideReply toReply) {
        this.toReply = toReply;
    }

    public List<DiaryGuideReply> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<DiaryGuideReply> replyList) {
        this.replyList = replyList;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEntityId(long entityId) {
        this.entityId = entityId;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public void setImages(List<Photo> images) {
        this.images = images;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public void setReplyId(long replyId) {
        this.replyId = replyId;
    }

    public void setReplyParentId(long replyParentId) {
        this.replyParentId = replyParentId;
    }

    public DiaryBook getDiaryBook() {
        return diaryBook;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public ContentItem getMixContent() {
        return mixContent;
    }

    public void setMixContent(ContentItem mixContent) {
        this.mixContent = mixContent;
    }

    /**
     * Gson can use this no-argument constructor, and fields keep Java defaults until they are set.
     */
    public DiaryGuideReply() {
    }

    /**
     * Reports no special contents, such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the order the Parcel constructor reads them. Nested replies and the diary
     * book are not written, so nesting never enlarges the parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeInt(this.byFaker);
        dest.writeString(this.content);
        HljTimeUtils.writeDateTimeToParcel(dest, this.createdAt);
        // Booleans travel as one byte, 1 or 0, and read back as true for any non-zero byte.
        dest.writeByte(this.deleted ? (byte) 1 : (byte) 0);
        dest.writeLong(this.entityId);
        dest.writeString(this.entityType);
        // A null image list is written as count -1 and comes back null from createTypedArrayList.
        // An empty list comes back empty.
        dest.writeTypedList(this.images);
        dest.writeByte(this.isPraised ? (byte) 1 : (byte) 0);
        dest.writeInt(this.replyCount);
        dest.writeLong(this.replyId);
        dest.writeLong(this.replyParentId);
        dest.writeInt(this.upCount);
        HljTimeUtils.writeDateTimeToParcel(dest, this.updatedAt);
        // writeParcelable records the author's class name, so readParcelable with
        // DiaryGuideAuthor's loader can rebuild it. A null author stays null.
        dest.writeParcelable(this.user, flags);
        dest.writeLong(this.userId);
        dest.writeParcelable(this.mixContent, flags);
    }

    /**
     * Mirrors writeToParcel step for step. A field added on only one side misaligns every read
     * after it.
     */
    protected DiaryGuideReply(Parcel in) {
        this.id = in.readLong();
        this.byFaker = in.readInt();
        this.content = in.readString();
        this.createdAt = HljTimeUtils.readDateTimeToParcel(in);
        this.deleted = in.readByte() != 0;
        this.entityId = in.readLong();
        this.entityType = in.readString();
        this.images = in.createTypedArrayList(Photo.CREATOR);
        this.isPraised = in.readByte() != 0;
        this.replyCount = in.readInt();
        this.replyId = in.readLong();
        this.replyParentId = in.readLong();
        this.upCount = in.readInt();
        this.updatedAt = HljTimeUtils.readDateTimeToParcel(in);
        this.user = in.readParcelable(DiaryGuideAuthor.class.getClassLoader());
        this.userId = in.readLong();
        this.mixContent = in.readParcelable(ContentItem.class.getClassLoader());
    }

    /**
     * Android finds this static field by name to unparcel replies. newArray only allocates an
     * empty array.
     */
    public static final Creator<DiaryGuideReply> CREATOR = new Creator<DiaryGuideReply>() {
        @Override
        public DiaryGuideReply createFromParcel(Parcel source) {return new DiaryGuideReply(source);}

        @Override
        public DiaryGuideReply[] newArray(int size) {return new DiaryGuideReply[size];}
    };
}
