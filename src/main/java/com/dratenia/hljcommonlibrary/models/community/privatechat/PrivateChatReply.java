/*
 * Holds one reply in a private chat thread, filled from JSON by Gson and passed between Android
 * components as a Parcelable. Gson maps each annotated field from its snake_case name or from the
 * camelCase alternate, while unannotated fields such as id and content use their own names.
 * Replies nest: toReply holds a single reply and replyList holds child replies, and both are
 * parcelled by recursing through this same class. writeToParcel and the Parcel constructor must
 * handle the fields in one identical order, because Parcel data carries no field names.
 */
package com.dratenia.hljcommonlibrary.models.community.privatechat;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.models.community.DiaryGuideReply;
import com.dratenia.hljcommonlibrary.models.community.diary.ContentItem;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryBook;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryGuideAuthor;

import java.util.List;

import org.joda.time.DateTime;

public class PrivateChatReply implements Parcelable {

    public static final  int   NORMAL   = 0;
    public static final  int   FAKER    = 1;
    public static final  int   DRATENIA  = 2;
    long id;
    /**
     * Gson accepts either by_faker or byFaker when reading JSON, and writes only the by_faker name
     * when serialising; the same pattern holds for every field below that has an alternate.
     */
    @SerializedName(value = "by_faker",alternate = "byFaker")
    int byFaker;
    String content;
    /**
     * Joda DateTime is Serializable, which is why writeToParcel stores it with writeSerializable
     * rather than as a primitive; a null value round-trips as null.
     */
    @SerializedName(value = "created_at",alternate = "createdAt")
    DateTime createdAt;
    @SerializedName("deleted")
    boolean deleted;
    @SerializedName(value = "entity_id",alternate = "entityId")
    long entityId;
    @SerializedName(value = "entity_type",alternate = "entityType")
    String entityType;
    @SerializedName("images")
    List<Photo> images;
    @SerializedName(value = "is_praised",alternate = "isPraised")
    boolean isPraised;
    @SerializedName(value = "reply_count",alternate = "replyCount")
    int replyCount;
    @SerializedName(value = "reply_id",alternate = "replyId")
    long replyId;
    @SerializedName(value = "reply_parent_id",alternate = "replyParentId")
    long replyParentId;
    @SerializedName(value = "up_count",alternate = "upCount")
    int upCount;
    @SerializedName(value = "updated_at",alternate = "updatedAt")
    DateTime updatedAt;
    @SerializedName("user")
    PrivateChatAuthor user;
    @SerializedName(value = "user_id",alternate = "userId")
    long userId;
    /**
     * A nested reply that writeParcelable stores as its class name followed by its own
     * writeToParcel output, so nesting recurses; a null reply is written as a marker and read back
     * as null.
     */
    @SerializedName(alternate = "toReply", value = "to_reply")
    PrivateChatReply toReply;

    /**
     * Child replies; writeTypedList writes the size and then each element, and a null list is
     * written as size -1, so the constructor's createTypedArrayList returns null rather than an
     * empty list.
     */
    @SerializedName(alternate = "replyList", value = "reply_list")
    List<PrivateChatReply> replyList;
    @SerializedName(alternate = "diaryBook", value = "diary_book")
    DiaryBook mBook;//攻略信息
    @SerializedName(alternate = "mixContent", value = "mix_content")
    ContentItem mixContent;
    public long getId() {
        return id;
    }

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

    public PrivateChatAuthor getUser() {
        return user;
    }

    public void setUser(PrivateChatAuthor user) {
        this.user = user;
    }

    public long getUserId() {
        return userId;
    }

    public PrivateChatReply getToReply() {
        return toReply;
    }

    public void setToReply(PrivateChatReply toReply) {
        this.toReply = toReply;
    }

    public List<PrivateChatReply> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<PrivateChatReply> replyList) {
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
        return mBook;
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here has a matching read at the same position in the Parcel constructor;
        // adding, removing or moving a field on one side only shifts every later read onto the
        // wrong bytes.
        dest.writeLong(this.id);
        dest.writeInt(this.byFaker);
        dest.writeString(this.content);
        dest.writeSerializable(this.createdAt);
        // Booleans go out as one byte, 1 for true and 0 for false, and the constructor treats any
        // non-zero byte as true.
        dest.writeByte(this.deleted ? (byte) 1 : (byte) 0);
        dest.writeLong(this.entityId);
        dest.writeString(this.entityType);
        dest.writeTypedList(this.images);
        dest.writeByte(this.isPraised ? (byte) 1 : (byte) 0);
        dest.writeInt(this.replyCount);
        dest.writeLong(this.replyId);
        dest.writeLong(this.replyParentId);
        dest.writeInt(this.upCount);
        dest.writeSerializable(this.updatedAt);
        dest.writeParcelable(this.user, flags);
        dest.writeLong(this.userId);
        dest.writeParcelable(this.toReply, flags);
        dest.writeTypedList(this.replyList);
        dest.writeParcelable(this.mBook,flags);
        dest.writeParcelable(this.mixContent,flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Builds an empty reply in code; fields keep Java defaults (0, false, null) until the setters
     * fill them.
     */
    public PrivateChatReply() {
    }

    /**
     * Rebuilds a reply by reading the fields in exactly the order writeToParcel wrote them; for
     * example, the fourth read is createdAt because the fourth write is createdAt.
     */
    protected PrivateChatReply(Parcel in) {
        this.id = in.readLong();
        this.byFaker = in.readInt();
        this.content = in.readString();
        this.createdAt = (DateTime) in.readSerializable();
        this.deleted = in.readByte() != 0;
        this.entityId = in.readLong();
        this.entityType = in.readString();
        this.images = in.createTypedArrayList(Photo.CREATOR);
        this.isPraised = in.readByte() != 0;
        this.replyCount = in.readInt();
        this.replyId = in.readLong();
        this.replyParentId = in.readLong();
        this.upCount = in.readInt();
        this.updatedAt = (DateTime) in.readSerializable();
        // readParcelable uses the given class loader to resolve the class name stored by
        // writeParcelable, then calls that class's CREATOR to build the object.
        this.user = in.readParcelable(DiaryGuideAuthor.class.getClassLoader());
        this.userId = in.readLong();
        this.toReply = in.readParcelable(DiaryGuideReply.class.getClassLoader());
        // Passing this class's own CREATOR lets nested reply lists rebuild recursively, one level
        // per level of nesting.
        this.replyList = in.createTypedArrayList(CREATOR);
        this.mBook = in.readParcelable(DiaryBook.class.getClassLoader());
        this.mixContent=in.readParcelable(ContentItem.class.getClassLoader());
    }

    /**
     * Android finds this static CREATOR field by name when unparcelling; newArray only allocates
     * an empty array of the given size.
     */
    public static final Creator<PrivateChatReply> CREATOR = new Creator<PrivateChatReply>() {
        @Override
        public PrivateChatReply createFromParcel(Parcel source) {
            return new PrivateChatReply(source);
        }

        @Override
        public PrivateChatReply[] newArray(int size) {
            return new PrivateChatReply[size];
        }
    };
}
