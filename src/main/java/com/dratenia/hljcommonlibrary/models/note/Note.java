/*
 * Holds a note record: text, author, counters, flags, media, place, linked merchants and share
 * data. Gson fills fields from snake_case keys with camelCase alternates, and setters let callers
 * change text, ids, inspirations, marks, counts and flags afterwards. Two helpers derive values:
 * getCoverPath reads through the cover media, and hasVideo tests the note type code. As a
 * Parcelable, writeToParcel and the Parcel constructor handle all 38 fields in one fixed order
 * that both must share. Joda DateTime values travel as Serializable objects and nested models as
 * Parcelables.
 */
package com.dratenia.hljcommonlibrary.models.note;

import android.os.Parcel;
import android.os.Parcelable;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.models.ShareInfo;
import com.dratenia.hljcommonlibrary.models.mc.McPersonalMerchant;
import com.dratenia.hljcommonlibrary.models.merchant.HotelHall;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.joda.time.DateTime;

public class Note implements Parcelable {
    private long id;
    private String title;
    private String content;
    @SerializedName(value = "created_at", alternate = "createdAt")
    private DateTime createdAt;
    private NoteAuthor author;
    /**
     * hasVideo checks this code. The values 3 and 5 give true, and any other value gives false,
     * including 0 when note_type is missing.
     */
    @SerializedName(value = "note_type", alternate = "noteType")
    private int noteType;
    @SerializedName(value = "notebook_type", alternate = "notebookType")
    private int notebookType;
    private int kind;
    private int status;
    /**
     * The counters can be changed through setters and have no bounds, so nothing stops a negative
     * value.
     */
    @SerializedName(value = "collect_count", alternate = "collectCount")
    private int collectCount;
    @SerializedName(value = "comment_count", alternate = "commentCount")
    private int commentCount;
    @SerializedName(value = "like_count", alternate = "likeCount")
    private int likeCount;
    /**
     * These flags stay false when their keys are absent, because the no-argument constructor
     * leaves them at their default and Gson sets only keys that are present.
     */
    private boolean followed;
    private boolean praised;
    private boolean top;
    private boolean deleted;
    /**
     * This field may be null, in which case getCoverPath returns null instead of throwing.
     */
    private NoteMedia cover;
    @SerializedName(value = "cover_img_gif", alternate = "coverImgGif")
    private String coverImgGif;
    @SerializedName(value = "hotel_hall", alternate = "hotelHall")
    private HotelHall hotelHall;
    @SerializedName(value = "hotel_hall_id", alternate = "hotelHallId")
    private long hotelHallId;
    private List<NoteInspiration> inspirations;
    /**
     * The JSON key is marks, not note_marks; noteMarks is accepted as an alternate when reading.
     */
    @SerializedName(value = "marks", alternate = "noteMarks")
    private List<NoteMark> noteMarks;
    @SerializedName(value = "note_topic", alternate = "noteTopic")
    private NoteTopic noteTopic;
    @SerializedName(value = "note_topic_id", alternate = "noteTopicId")
    private long noteTopicId;
    @SerializedName(value = "month_tag", alternate = "monthTag")
    private String monthTag;
    private String reason;
    /**
     * The JSON key is is_high_quality, and its alternate drops the is prefix: highQuality.
     */
    @SerializedName(value = "is_high_quality", alternate = "highQuality")
    private boolean highQuality;
    @SerializedName(value = "expect_time", alternate = "expectTime")
    private DateTime expectTime;
    @SerializedName(value = "set_meals", alternate = "setMeals")
    private List<NoteCase> setMeals;
    private String address;
    private double longitude;
    private double latitude;
    /**
     * Four merchant objects follow this id, in three types; merchant and cardMerchant share
     * NoteDetailMerchant. Each is parsed on its own, so any of them may be null.
     */
    @SerializedName(value = "merchant_id", alternate = "merchantId")
    private long merchantId;
    private NoteDetailMerchant merchant;
    @SerializedName(value = "card_merchant", alternate = "cardMerchant")
    private NoteDetailMerchant cardMerchant;
    @SerializedName(value = "personal_merchant", alternate = "personalMerchant")
    private McPersonalMerchant personalMerchant;
    @SerializedName(value = "group_merchant", alternate = "groupMerchant")
    private BaseServerMerchant groupMerchant;
    /**
     * The key is share when writing; shareInfo is also accepted when reading.
     */
    @SerializedName(value = "share", alternate = "shareInfo")
    private ShareInfo shareInfo;

    /**
     * The cover's picture, or the cover of its video.
     */
    public String getCoverPath() {
        return cover == null ? null : cover.getCoverPath();
    }

    /**
     * Note types 3 (video alone) and 5 (video with photos) carry a video.
     */
    public boolean hasVideo() {
        return noteType == 3 || noteType == 5;
    }

    public long getId() {
        return id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The id setters change only the id, so noteTopicId can disagree with noteTopic, and
     * hotelHallId with hotelHall, after a set.
     */
    public void setNoteTopicId(long noteTopicId) {
        this.noteTopicId = noteTopicId;
    }

    public void setHotelHallId(long hotelHallId) {
        this.hotelHallId = hotelHallId;
    }

    public void setInspirations(List<NoteInspiration> inspirations) {
        this.inspirations = inspirations;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public DateTime getCreatedAt() {
        return createdAt;
    }

    public NoteAuthor getAuthor() {
        return author;
    }

    public int getNoteType() {
        return noteType;
    }

    public int getNotebookType() {
        return notebookType;
    }

    public int getKind() {
        return kind;
    }

    public int getStatus() {
        return status;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public boolean isPraised() {
        return praised;
    }

    public void setPraised(boolean praised) {
        this.praised = praised;
    }

    public boolean isTop() {
        return top;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public NoteMedia getCover() {
        return cover;
    }

    public String getCoverImgGif() {
        return coverImgGif;
    }

    public HotelHall getHotelHall() {
        return hotelHall;
    }

    public long getHotelHallId() {
        return hotelHallId;
    }

    public List<NoteInspiration> getInspirations() {
        return inspirations;
    }

    public List<NoteMark> getNoteMarks() {
        return noteMarks;
    }

    public void setNoteMarks(List<NoteMark> noteMarks) {
        this.noteMarks = noteMarks;
    }

    public NoteTopic getNoteTopic() {
        return noteTopic;
    }

    public long getNoteTopicId() {
        return noteTopicId;
    }

    public String getMonthTag() {
        return monthTag;
    }

    public String getReason() {
        return reason;
    }

    public boolean isHighQuality() {
        return highQuality;
    }

    public DateTime getExpectTime() {
        return expectTime;
    }

    public List<NoteCase> getSetMeals() {
        return setMeals;
    }

    public String getAddress() {
        return address;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public long getMerchantId() {
        return merchantId;
    }

    public NoteDetailMerchant getMerchant() {
        return merchant;
    }

    public NoteDetailMerchant getCardMerchant() {
        return cardMerchant;
    }

    public McPersonalMerchant getPersonalMerchant() {
        return personalMerchant;
    }

    public BaseServerMerchant getGroupMerchant() {
        return groupMerchant;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    /**
     * Gson uses this no-argument constructor before setting fields reflectively.
     */
    public Note() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the Parcel layout. The constructor below reads the same 38 values in
        // the same order, so a new field needs one line at the same position in each method.
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.content);
        // Joda DateTime is Serializable, so it goes in whole as a Java-serialized object rather
        // than field by field; a null date reads back as null.
        dest.writeSerializable(this.createdAt);
        dest.writeParcelable(this.author, flags);
        dest.writeInt(this.noteType);
        dest.writeInt(this.notebookType);
        dest.writeInt(this.kind);
        dest.writeInt(this.status);
        dest.writeInt(this.collectCount);
        dest.writeInt(this.commentCount);
        dest.writeInt(this.likeCount);
        // Each boolean takes one byte: 1 for true and 0 for false.
        dest.writeByte(this.followed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.praised ? (byte) 1 : (byte) 0);
        dest.writeByte(this.top ? (byte) 1 : (byte) 0);
        dest.writeByte(this.deleted ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.cover, flags);
        dest.writeString(this.coverImgGif);
        dest.writeParcelable(this.hotelHall, flags);
        dest.writeLong(this.hotelHallId);
        // Typed lists write their size and then each element, or -1 for a null list.
        // createTypedArrayList with the element's CREATOR restores null when it reads -1.
        dest.writeTypedList(this.inspirations);
        dest.writeTypedList(this.noteMarks);
        dest.writeParcelable(this.noteTopic, flags);
        dest.writeLong(this.noteTopicId);
        dest.writeString(this.monthTag);
        dest.writeString(this.reason);
        dest.writeByte(this.highQuality ? (byte) 1 : (byte) 0);
        dest.writeSerializable(this.expectTime);
        dest.writeTypedList(this.setMeals);
        dest.writeString(this.address);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
        dest.writeLong(this.merchantId);
        // These two NoteDetailMerchant values are written back to back. Swapping them in only one
        // method would exchange merchant and cardMerchant without any error.
        dest.writeParcelable(this.merchant, flags);
        dest.writeParcelable(this.cardMerchant, flags);
        dest.writeParcelable(this.personalMerchant, flags);
        dest.writeParcelable(this.groupMerchant, flags);
        dest.writeParcelable(this.shareInfo, flags);
    }

    protected Note(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.content = in.readString();
        // readSerializable returns Serializable, so a cast is needed. If the write and read orders
        // stop matching, this cast throws ClassCastException.
        this.createdAt = (DateTime) in.readSerializable();
        this.author = in.readParcelable(NoteAuthor.class.getClassLoader());
        this.noteType = in.readInt();
        this.notebookType = in.readInt();
        this.kind = in.readInt();
        this.status = in.readInt();
        this.collectCount = in.readInt();
        this.commentCount = in.readInt();
        this.likeCount = in.readInt();
        // The reads mirror the byte encoding: 0 is false and any other value is true.
        this.followed = in.readByte() != 0;
        this.praised = in.readByte() != 0;
        this.top = in.readByte() != 0;
        this.deleted = in.readByte() != 0;
        this.cover = in.readParcelable(NoteMedia.class.getClassLoader());
        this.coverImgGif = in.readString();
        this.hotelHall = in.readParcelable(HotelHall.class.getClassLoader());
        this.hotelHallId = in.readLong();
        this.inspirations = in.createTypedArrayList(NoteInspiration.CREATOR);
        this.noteMarks = in.createTypedArrayList(NoteMark.CREATOR);
        this.noteTopic = in.readParcelable(NoteTopic.class.getClassLoader());
        this.noteTopicId = in.readLong();
        this.monthTag = in.readString();
        this.reason = in.readString();
        this.highQuality = in.readByte() != 0;
        // expectTime is the second Serializable in the layout, read at the same position where
        // writeToParcel wrote it after highQuality.
        this.expectTime = (DateTime) in.readSerializable();
        this.setMeals = in.createTypedArrayList(NoteCase.CREATOR);
        this.address = in.readString();
        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
        this.merchantId = in.readLong();
        this.merchant = in.readParcelable(NoteDetailMerchant.class.getClassLoader());
        this.cardMerchant = in.readParcelable(NoteDetailMerchant.class.getClassLoader());
        this.personalMerchant = in.readParcelable(McPersonalMerchant.class.getClassLoader());
        this.groupMerchant = in.readParcelable(BaseServerMerchant.class.getClassLoader());
        this.shareInfo = in.readParcelable(ShareInfo.class.getClassLoader());
    }

    /**
     * Parcel calls this CREATOR to rebuild single notes, including notes inside typed lists, and
     * to allocate note arrays.
     */
    public static final Creator<Note> CREATOR = new Creator<Note>() {
        @Override
        public Note createFromParcel(Parcel source) {
            return new Note(source);
        }

        @Override
        public Note[] newArray(int size) {
            return new Note[size];
        }
    };
}
