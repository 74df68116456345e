/*
 * Holds one guide article as a data model that Gson fills from JSON and that Android can pass
 * between components as a Parcel. SerializedName maps most fields to snake_case JSON keys, while
 * id, title and content are matched by their own field names. writeToParcel and the Parcel
 * constructor must stay in lockstep: each field is written and read at the same position with the
 * matching call, and CREATOR hands an incoming Parcel to that constructor. Most fields have a
 * getter and setter that only copy the value in or out, while shareInfo, user and contentPhotos
 * can only be read.
 */
package com.dratenia.hljcommonlibrary.models.community.guide;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.models.ShareInfo;
import com.dratenia.hljcommonlibrary.models.community.diary.ContentItem;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryGuideAuthor;
import com.dratenia.hljcommonlibrary.utils.HljTimeUtils;

import java.util.List;

import org.joda.time.DateTime;

public class GuideDetail implements Parcelable {

    /**
     * No SerializedName here, so Gson matches the JSON key "id" by the field name; title and
     * content work the same way.
     */
    long id;
    @SerializedName("city_code")
    long cityCode;
    @SerializedName("contents")
    List<ContentItem> contents;
    @SerializedName("cover_path")
    String coverPath;
    @SerializedName("created_at")
    DateTime createAt;
    @SerializedName("deleted")
    boolean deleted;
    @SerializedName("down_count")
    int downCount;//踩次数
    @SerializedName("faker_post_count")
    int fakerPostCount;//虚假文章数
    /**
     * The JSON key is is_active; the field and its accessors keep the spelling isActivt, so
     * renaming them does not change what Gson reads.
     */
    @SerializedName("is_active")
    boolean isActivt;
    @SerializedName("is_must_watch")
    boolean isMustWatch;//是否必看
    @SerializedName("pics_count")
    int picsCount;
    @SerializedName("post_count")
    int postCount;//文章数
    String title;
    @SerializedName("up_count")
    int upCount;//赞次数
    @SerializedName("updated_at")
    DateTime updateAt;
    @SerializedName("watch_count")
    int watchCount;//关注的人数
    @SerializedName("word_count")
    int wordCount;
    @SerializedName("is_up")
    boolean isUp;
    @SerializedName("is_down")
    boolean isDown;
    @SerializedName("is_followed")
    boolean isFollowed;
    @SerializedName("is_praised")
    boolean isPraised;
    @SerializedName("share")
    ShareInfo shareInfo;
    @SerializedName("user")
    DiaryGuideAuthor user;
    /**
     * The JSON key media_items fills contentPhotos, which has a getter but no setter, unlike
     * listImages below.
     */
    @SerializedName(value = "media_items")
    private List<Photo> contentPhotos;
    @SerializedName(value = "list_images")
    private List<Photo> listImages;
    private String content;

    public GuideDetail() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCityCode() {
        return cityCode;
    }

    public void setCityCode(long cityCode) {
        this.cityCode = cityCode;
    }

    public List<ContentItem> getContents() {
        return contents;
    }

    public void setContents(List<ContentItem> contents) {
        this.contents = contents;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public DateTime getCreateAt() {
        return createAt;
    }

    public void setCreateAt(DateTime createAt) {
        this.createAt = createAt;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public int getDownCount() {
        return downCount;
    }

    public void setDownCount(int downCount) {
        this.downCount = downCount;
    }

    public int getFakerPostCount() {
        return fakerPostCount;
    }

    public void setFakerPostCount(int fakerPostCount) {
        this.fakerPostCount = fakerPostCount;
    }

    public boolean isActivt() {
        return isActivt;
    }

    public void setActivt(boolean activt) {
        isActivt = activt;
    }

    public boolean isMustWatch() {
        return isMustWatch;
    }

    public void setMustWatch(boolean mustWatch) {
        isMustWatch = mustWatch;
    }

    public int getPicsCount() {
        return picsCount;
    }

    public void setPicsCount(int picsCount) {
        this.picsCount = picsCount;
    }

    public int getPostCount() {
        return postCount;
    }

    public void setPostCount(int postCount) {
        this.postCount = postCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUpCount() {
        return upCount;
    }

    public void setUpCount(int upCount) {
        this.upCount = upCount;
    }

    public DateTime getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(DateTime updateAt) {
        this.updateAt = updateAt;
    }

    public int getWatchCount() {
        return watchCount;
    }

    public void setWatchCount(int watchCount) {
        this.watchCount = watchCount;
    }

    public int getWordCount() {
        return wordCount;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    public boolean isUp() {
        return isUp;
    }

    public void setUp(boolean up) {
        isUp = up;
    }

    public boolean isDown() {
        return isDown;
    }

    public void setDown(boolean down) {
        isDown = down;
    }

    public boolean isFollowed() {
        return isFollowed;
    }

    public void setFollowed(boolean followed) {
        isFollowed = followed;
    }

    public boolean isPraised() {
        return isPraised;
    }

    public void setPraised(boolean praised) {
        isPraised = praised;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public DiaryGuideAuthor getUser() {
        return user;
    }

    public List<Photo> getContentPhotos() {
        return contentPhotos;
    }

    public List<Photo> getListImages() {
        return listImages;
    }

    public void setListImages(List<Photo> listImages) {
        this.listImages = listImages;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in a fixed order that the Parcel constructor reads back; adding, removing
     * or reordering a write without the same change there shifts every later value onto the wrong
     * field. Booleans go out as one byte, 1 for true and 0 for false, and the two DateTime fields
     * go through HljTimeUtils instead of a Parcel method.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.cityCode);
        // writeTypedList also records a null list, so createTypedArrayList gives back null, not an
        // empty list.
        dest.writeTypedList(this.contents);
        dest.writeString(this.coverPath);
        HljTimeUtils.writeDateTimeToParcel(dest, this.createAt);
        dest.writeByte(this.deleted ? (byte) 1 : (byte) 0);
        dest.writeInt(this.downCount);
        dest.writeInt(this.fakerPostCount);
        dest.writeByte(this.isActivt ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isMustWatch ? (byte) 1 : (byte) 0);
        dest.writeInt(this.picsCount);
        dest.writeInt(this.postCount);
        dest.writeString(this.title);
        dest.writeInt(this.upCount);
        HljTimeUtils.writeDateTimeToParcel(dest, this.updateAt);
        dest.writeInt(this.watchCount);
        dest.writeInt(this.wordCount);
        dest.writeByte(this.isUp ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDown ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFollowed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPraised ? (byte) 1 : (byte) 0);
        // writeParcelable stores the class name ahead of the object, which is why the reader
        // passes a class loader to readParcelable to rebuild it.
        dest.writeParcelable(this.shareInfo, flags);
        dest.writeParcelable(this.user, flags);
        // content is written before the two photo lists even though it is declared after them; the
        // constructor follows this write order, not the field order.
        dest.writeString(this.content);
        dest.writeTypedList(this.contentPhotos);
        dest.writeTypedList(this.listImages);
    }

    /**
     * Rebuilds a guide from a Parcel made by writeToParcel, reading each value in exactly the
     * written sequence; for example the byte that follows createAt becomes deleted, and any
     * nonzero byte reads as true.
     */
    protected GuideDetail(Parcel in) {
        this.id = in.readLong();
        this.cityCode = in.readLong();
        // ContentItem.CREATOR builds each list element, so the element type must match what
        // writeTypedList wrote at this position.
        this.contents = in.createTypedArrayList(ContentItem.CREATOR);
        this.coverPath = in.readString();
        this.createAt = HljTimeUtils.readDateTimeToParcel(in);
        this.deleted = in.readByte() != 0;
        this.downCount = in.readInt();
        this.fakerPostCount = in.readInt();
        this.isActivt = in.readByte() != 0;
        this.isMustWatch = in.readByte() != 0;
        this.picsCount = in.readInt();
        this.postCount = in.readInt();
        this.title = in.readString();
        this.upCount = in.readInt();
        this.updateAt = HljTimeUtils.readDateTimeToParcel(in);
        this.watchCount = in.readInt();
        this.wordCount = in.readInt();
        this.isUp = in.readByte() != 0;
        this.isDown = in.readByte() != 0;
        this.isFollowed = in.readByte() != 0;
        this.isPraised = in.readByte() != 0;
        this.shareInfo = in.readParcelable(ShareInfo.class.getClassLoader());
        this.user = in.readParcelable(DiaryGuideAuthor.class.getClassLoader());
        this.content = in.readString();
        this.contentPhotos = in.createTypedArrayList(Photo.CREATOR);
        this.listImages = in.createTypedArrayList(Photo.CREATOR);
    }

    /**
     * Android calls createFromParcel when unparceling a GuideDetail and newArray when it needs a
     * typed array of a given size.
     */
    public static final Creator<GuideDetail> CREATOR = new Creator<GuideDetail>() {
        @Override
        public GuideDetail createFromParcel(Parcel source) {
            return new GuideDetail(source);
        }

        @Override
        public GuideDetail[] newArray(int size) {
            return new GuideDetail[size];
        }
    };
}
