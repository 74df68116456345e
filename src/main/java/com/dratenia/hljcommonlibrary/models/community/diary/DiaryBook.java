/*
 * Models a diary book: its title, cover, author, counters, contained diaries, an optional activity
 * and share info. Gson parses it, and Android components pass it as a Parcel. The wedding city and
 * city id are stored on the author object, so the book reads them through user with fallbacks and
 * creates an empty author when setting them. writeToParcel and the Parcel constructor must list
 * the same fields in the same order. The share info sits after the two flags in that order, even
 * though it is declared first.
 */
package com.dratenia.hljcommonlibrary.models.community.diary;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.models.ShareInfo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.HljTimeUtils;

import java.util.List;

import org.joda.time.DateTime;

public class DiaryBook implements Parcelable {

    /**
     * Read from the share key; it is parcelled after isPraised, not at the top.
     */
    @SerializedName(value = "share")
    ShareInfo shareInfo;
    private long id;
    private String title;
    @SerializedName(value = "cover_path", alternate = "coverPath")
    private String coverPath;
    @SerializedName(value = "created_at", alternate = "createdAt")
    private DateTime createdAt;
    /**
     * Both deleted and picsCount are kept as strings rather than a flag or a number, and are
     * parcelled as strings.
     */
    private String deleted;
    private DiaryGuideAuthor user;
    @SerializedName(value = "pics_count", alternate = "picsCount")
    private String picsCount;
    @SerializedName(value = "refined_count", alternate = "refinedCount")
    private int refinedCount;
    @SerializedName(value = "post_count", alternate = "postCount")
    private int postCount;
    @SerializedName(value = "stage_count", alternate = "stageCount")
    private int stageCount;
    @SerializedName(value = "watch_count", alternate = "watchCount")
    private int watchCount;
    @SerializedName(value = "word_count", alternate = "wordCount")
    private int wordCount;
    @SerializedName(value = "up_count", alternate = "upCount")
    private int upCount;
    @SerializedName(value = "diary_count", alternate = "diaryCount")
    private int diaryCount;
    @SerializedName(value = "follow_count", alternate = "followCount")
    private int followCount;
    @SerializedName(value = "diary")
    private List<DiaryDetail> diaryList;
    private DiaryActivity activity;
    @SerializedName(value = "is_followed", alternate = "isFollowed")
    private boolean isFollowed;
    @SerializedName(value = "is_praised", alternate = "isPraised")
    private boolean isPraised;
    /**
     * The total_ counters are separate from upCount, postCount and followCount, each with its own
     * setter and its own parcel slot.
     */
    @SerializedName(value = "total_up_count", alternate = "totalUpCount")
    int totalUpCount;
    @SerializedName(value = "total_post_count", alternate = "totalPostCount")
    int totalPostCount;
    @SerializedName(value = "total_follow_count", alternate = "totalFollowCount")
    int totalFollowCount;

    public long getId() {
        return id;
    }

    /**
     * Returns the title passed through CommonUtil.replaceEnter. The stored value is unchanged, and
     * the parcel carries the raw title.
     */
    public String getTitle() {
        return CommonUtil.replaceEnter(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public DateTime getCreatedAt() {
        return createdAt;
    }

    public String getDeleted() {
        return deleted;
    }


    public DiaryGuideAuthor getUser() {
        return user;
    }

    public void setUser(DiaryGuideAuthor user) {
        this.user = user;
    }

    public String getPicsCount() {
        return picsCount;
    }

    public int getRefinedCount() {
        return refinedCount;
    }

    public int getPostCount() {
        return postCount;
    }

    public void setPostCount(int postCount) {
        this.postCount = postCount;
    }

    public int getStageCount() {
        return stageCount;
    }

    public int getWatchCount() {
        return watchCount;
    }

    public int getWordCount() {
        return wordCount;
    }

    public int getUpCount() {
        return upCount;
    }

    public void setUpCount(int upCount) {
        this.upCount = upCount;
    }

    public int getDiaryCount() {
        return diaryCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public List<DiaryDetail> getDiaryList() {
        return diaryList;
    }

    /**
     * A book counts as specialty only when it has an author with a non-empty specialty; with no
     * author the result is false.
     */
    public boolean isSpecialty() {
        if (user == null) {
            return false;
        } else {
            return !CommonUtil.isEmpty(user.getSpecialty());
        }
    }

    /**
     * City and city id live on the author; without an author these return null and 0.
     */
    public String getWeddingCity() {
        if (user == null) {
            return null;
        }
        return user.getWeddingCity();
    }

    public long getWeddingCid() {
        if (user == null) {
            return 0;
        }
        return user.getWeddingCid();
    }

    /**
     * Creates an empty author when none exists so the city id has somewhere to go. Afterwards
     * getUser is no longer null, even for a book that had no author.
     */
    public void setWeddingCid(long weddingCid) {
        if (user == null) {
            user = new DiaryGuideAuthor();
        }
        user.setWeddingCid(weddingCid);
    }

    /**
     * Same lazy creation as setWeddingCid, so either setter can be called first.
     */
    public void setWeddingCity(String weddingCity) {
        if (user == null) {
            user = new DiaryGuideAuthor();
        }
        user.setWeddingCity(weddingCity);
    }

    public DiaryActivity getActivity() {
        return activity;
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

    public int getTotalUpCount() {
        return totalUpCount;
    }

    public void setTotalUpCount(int totalUpCount) {
        this.totalUpCount = totalUpCount;
    }

    public int getTotalPostCount() {
        return totalPostCount;
    }

    public void setTotalPostCount(int totalPostCount) {
        this.totalPostCount = totalPostCount;
    }

    public int getTotalFollowCount() {
        return totalFollowCount;
    }

    public void setTotalFollowCount(int totalFollowCount) {
        this.totalFollowCount = totalFollowCount;
    }

    public DiaryBook() {}

    /**
     * The order here is the parcel format; the constructor below must read the same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.coverPath);
        HljTimeUtils.writeDateTimeToParcel(dest, this.createdAt);
        dest.writeString(this.deleted);
        // writeParcelable records the class name, so a null user, activity or shareInfo is written
        // as null and read back as null.
        dest.writeParcelable(this.user, flags);
        dest.writeString(this.picsCount);
        dest.writeInt(this.refinedCount);
        dest.writeInt(this.postCount);
        dest.writeInt(this.stageCount);
        dest.writeInt(this.watchCount);
        dest.writeInt(this.wordCount);
        dest.writeInt(this.upCount);
        dest.writeInt(this.diaryCount);
        dest.writeInt(this.followCount);
        // A null diaryList is written as a -1 length and comes back as null from
        // createTypedArrayList, not as an empty list.
        dest.writeTypedList(this.diaryList);
        dest.writeParcelable(this.activity, flags);
        dest.writeByte(this.isFollowed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPraised ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.shareInfo, flags);
        dest.writeInt(this.totalUpCount);
        dest.writeInt(this.totalPostCount);
        dest.writeInt(this.totalFollowCount);

    }

    /**
     * Mirrors writeToParcel field by field; each readParcelable gets the target class's loader so
     * the concrete type can be found.
     */
    protected DiaryBook(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.coverPath = in.readString();
        this.createdAt = HljTimeUtils.readDateTimeToParcel(in);
        this.deleted = in.readString();
        this.user = in.readParcelable(DiaryGuideAuthor.class.getClassLoader());
        this.picsCount = in.readString();
        this.refinedCount = in.readInt();
        this.postCount = in.readInt();
        this.stageCount = in.readInt();
        this.watchCount = in.readInt();
        this.wordCount = in.readInt();
        this.upCount = in.readInt();
        this.diaryCount = in.readInt();
        this.followCount = in.readInt();
        // Each list element is rebuilt through DiaryDetail.CREATOR, so DiaryDetail must stay
        // Parcelable with a matching write order.
        this.diaryList = in.createTypedArrayList(DiaryDetail.CREATOR);
        this.activity = in.readParcelable(DiaryActivity.class.getClassLoader());
        this.isFollowed = (in.readByte() != 0);
        this.isPraised = (in.readByte() != 0);
        this.shareInfo = in.readParcelable(ShareInfo.class.getClassLoader());
        this.totalUpCount = in.readInt();
        this.totalPostCount = in.readInt();
        this.totalFollowCount = in.readInt();
    }

    /**
     * Android uses this creator to rebuild books, and arrays of books, from a Parcel.
     */
    public static final Creator<DiaryBook> CREATOR = new Creator<DiaryBook>() {
        @Override
        public DiaryBook createFromParcel(Parcel source) {
            return new DiaryBook(source);
        }

        @Override
        public DiaryBook[] newArray(int size) {
            return new DiaryBook[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
