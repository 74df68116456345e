/*
 * Holds one community diary or thread post as read from the server by Gson, and moves it between
 * Android components as a Parcelable. Gson fills the fields from JSON keys and accepts both
 * snake_case and camelCase spellings. Several getters fill gaps by falling back from the flat
 * stage and activity fields to the nested stage and activity objects. writeToParcel and the Parcel
 * constructor are a pair that must write and read the same fields in the same order. CREATOR
 * rebuilds instances through that constructor, and it also rebuilds the nested related diaries.
 */
package com.dratenia.hljcommonlibrary.models.community.diary;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.models.GradeLevel;
import com.dratenia.hljcommonlibrary.models.Mark;
import com.dratenia.hljcommonlibrary.models.Merchant;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.models.ShareInfo;
import com.dratenia.hljcommonlibrary.models.Work;
import com.dratenia.hljcommonlibrary.models.community.CommunityMark;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import org.joda.time.DateTime;

public class DiaryDetail implements Parcelable {
    /**
     * Holds the int constants DAIRY 1 and THREAD 2 inside a source-only annotation, so the
     * annotation itself is gone at runtime and only the constant values remain.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TYPE {
        int DAIRY = 1;
        int THREAD = 2;
    }

    public final static int REFUND_AUDITING = 1;//退款审核中
    public final static int REFUND_PASS = 2;//退款已通过
    public final static int REFUND_REFUSE = 3;//退款已拒绝

    /**
     * There is no setter, so only deserialization or the Parcel constructor ever fills this field.
     */
    private int type;
    long id;
    /**
     * Gson reads this field from either key and writes it under the first. The same holds for each
     * field below that is annotated with both value and alternate.
     */
    @SerializedName(value = "user_id", alternate = "userId")
    long userId;
    @SerializedName(value = "watch_count", alternate = "watchCount")
    int watchCount;
    String title;
    String content;
    @SerializedName("user")
    DiaryGuideAuthor user;
    @SerializedName(value = "stage_id", alternate = "stageId")
    long stageId;
    @SerializedName(value = "stage_title", alternate = "stageTitle")
    String stageTitle;

    @SerializedName(value = "pics_count", alternate = "picsCount")
    int picsCount;
    @SerializedName(value = "post_count", alternate = "postCount")
    int postCount;
    @SerializedName(value = "is_refined", alternate = "isRefined")
    boolean isRefined;
    @SerializedName(value = "is_published", alternate = "isPublished")
    boolean isPublished;
    @SerializedName(value = "follow_count", alternate = "followCount")
    int followCount;
    @SerializedName("stage")
    DiaryStage stage;
    List<DiaryEntity> entities;
    @SerializedName(value = "diary_book", alternate = "diaryBook")
    DiaryBook diaryBook;
    boolean deleted;
    @SerializedName(value = "created_at", alternate = "createdAt")
    DateTime createdAt;
    @SerializedName(value = "updated_at", alternate = "updatedAt")
    DateTime updatedAt;
    @SerializedName("contents")
    List<ContentItem> contents;
    @SerializedName(value = "media_items", alternate = "mediaItems")
    List<Photo> mediaItems;
    @SerializedName(value = "refined_status", alternate = "refinedStatus")
    int refinedStatus;
    DiaryActivity activity;
    /**
     * Both fields are transient, so neither Gson nor the Parcel carries them. They start null and
     * their getters fill them lazily from activity.
     */
    transient String activityUrl;
    transient String activityTitle;

    @SerializedName("share")
    ShareInfo shareInfo;

    @SerializedName(value = "is_followed", alternate = "isFollowed")
    boolean isFollowed;
    @SerializedName(value = "is_praised", alternate = "isPraised")
    boolean isPraised;


    @SerializedName(value = "is_lock", alternate = "isLock")
    boolean isLock;
    @SerializedName(value = "word_count", alternate = "wordCount")
    private int wordCount;
    @SerializedName(value = "up_count", alternate = "upCount")
    private int upCount;
    @SerializedName(value = "cover_path", alternate = "coverPath")
    private String coverPath;
    @SerializedName(value = "last_post_time", alternate = "lastPostTime")
    DateTime lastPostTime;
    /**
     * The JSON key here does not match the field name. markList comes from text_links and is
     * separate from mark, which holds a CommunityMark.
     */
    @SerializedName(value = "text_links", alternate = "textLinks")
    List<Mark> markList;
    @SerializedName(value = "faker_content", alternate = "fakerContent")
    String fakerContent;
    @SerializedName(value = "community_activity_id", alternate = "communityActivityId")
    long communityActivityId;
    @SerializedName(value = "sub_title", alternate = "subTitle")
    private String subTitle;
    /**
     * These key names also differ from the fields: meal fills contentMeal and top_merchant fills
     * contentBusiness.
     */
    @SerializedName("meal")
    private Work contentMeal;
    @SerializedName(value = "top_merchant", alternate = "topMerchant")
    private Merchant contentBusiness;

    @SerializedName(value = "channel_id", alternate = "channelId")
    long channelId;
    @SerializedName(value = "stage_diary", alternate = "stageDiary")
    List<DiaryDetail> stageDiary;

    @SerializedName(value = "similar_diary", alternate = "similarDiary")
    DiaryDetail similarDiary;
    @SerializedName(value = "most_praise_image", alternate = "mostPraiseImage")
    Photo mostPraiseImage;

    @SerializedName(value = "diary_id", alternate = "diaryId")
    long diaryId;

    @SerializedName("mark")
    CommunityMark mark;
    @SerializedName(value = "no_edit", alternate = "noEdit")
    boolean noEdit;
    @SerializedName(value = "hide_avatar", alternate = "hideAvatar")
    boolean isHideAvatar;//是否匿名
    @SerializedName(value = "is_fold", alternate = "isFold")
    boolean isFold;//是否折叠
    int row; //记录item位置
    /**
     * This field and the next two have no setters, so only Gson or the Parcel constructor fills
     * them.
     */
    private int score;// 本次操作积分
    private int availableScore;// 当前剩余积分
    private GradeLevel upgradeLevel;// 升级成功时后台返回的单个等级
    @SerializedName(value = "is_mention", alternate = "isMention")
    boolean isMention;//是否自动被@

    public int getType() {
        return type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getWatchCount() {
        return watchCount;
    }

    public void setWatchCount(int watchCount) {
        this.watchCount = watchCount;
    }

    /**
     * Returns the title after it passes through CommonUtil.replaceEnter, while setTitle stores the
     * raw text, so the stored field and the returned value can differ.
     */
    public String getTitle() {
        return CommonUtil.replaceEnter(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * This field is declared between the methods, but Gson still maps it from top_data or topData.
     * DiaryDynamic does not implement Parcelable, so writeToParcel cannot use writeParcelable for
     * it.
     */
    @SerializedName(value = "top_data", alternate = "topData")
    private DiaryDynamic diaryDynamic;

    public DiaryDynamic getDiaryDynamic() {
        return diaryDynamic;
    }

    /**
     * Never returns null. When no author was parsed, it creates an empty DiaryGuideAuthor and
     * stores it, so later calls and writeToParcel use that same object instead of null.
     */
    public DiaryGuideAuthor getUser() {

        if (user == null) {
            user = new DiaryGuideAuthor();
        }

        return user;
    }

    public int getScore() {
        return score;
    }

    public int getAvailableScore() {
        return availableScore;
    }

    public GradeLevel getUpgradeLevel() {
        return upgradeLevel;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public void setUser(DiaryGuideAuthor user) {
        this.user = user;
    }

    /**
     * A positive stageId wins; otherwise the nested stage supplies the id. Example: stageId 0 with
     * a stage whose getId is 12 returns 12, while stageId 0 with no stage returns 0. The fallback
     * value is not stored back into the field.
     */
    public long getStageId() {
        if (stageId <= 0 && stage != null) {
            return stage.getId();
        }
        return stageId;
    }

    public void setStageId(long stageId) {
        this.stageId = stageId;
    }

    /**
     * Uses the same fallback as getStageId. When stageTitle is empty by CommonUtil.isEmpty and a
     * stage exists, it returns stage.getTitle() without caching it.
     */
    public String getStageTitle() {
        if (CommonUtil.isEmpty(stageTitle) && stage != null) {
            return stage.getTitle();
        }
        return stageTitle;
    }

    public void setStageTitle(String stageTitle) {
        this.stageTitle = stageTitle;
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

    public boolean isRefined() {
        return isRefined;
    }

    public void setRefined(boolean refined) {
        isRefined = refined;
    }

    public boolean isPublished() {
        return isPublished;
    }

    public void setPublished(boolean published) {
        isPublished = published;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public DiaryStage getStage() {
        return stage;
    }

    public void setStage(DiaryStage stage) {
        this.stage = stage;
    }

    public List<DiaryEntity> getEntities() {
        return entities;
    }

    public void setEntities(List<DiaryEntity> entities) {
        this.entities = entities;
    }

    public DiaryBook getDiaryBook() {
        return diaryBook;
    }

    public void setDiaryBook(DiaryBook diaryBook) {
        this.diaryBook = diaryBook;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public DateTime getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(DateTime createdAt) {
        this.createdAt = createdAt;
    }

    public DateTime getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(DateTime updatedAt) {
        this.updatedAt = updatedAt;
    }

    public List<ContentItem> getContents() {
        return contents;
    }

    public void setContents(List<ContentItem> contents) {
        this.contents = contents;
    }

    public List<Photo> getMediaItems() {
        return mediaItems;
    }

    public int getRefinedStatus() {
        return refinedStatus;
    }

    public void setRefinedStatus(int refinedStatus) {
        this.refinedStatus = refinedStatus;
    }

    public Work getContentMeal() {
        return contentMeal;
    }

    public void setContentMeal(Work contentMeal) {
        this.contentMeal = contentMeal;
    }

    public Merchant getContentBusiness() {
        return contentBusiness;
    }

    public void setContentBusiness(Merchant contentBusiness) {
        this.contentBusiness = contentBusiness;
    }

    /**
     * When the transient url is empty, it copies the url from activity and keeps it, so later
     * calls skip activity. A non-empty value given through setActivityUrl takes precedence over
     * activity.
     */
    public String getActivityUrl() {
        if (TextUtils.isEmpty(activityUrl) && activity != null) {
            activityUrl = activity.getUrl();
        }
        return activityUrl;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    /**
     * Works like getActivityUrl, but there is no setter, so activity is the only source of the
     * title.
     */
    public String getActivityTitle() {
        if (TextUtils.isEmpty(activityTitle) && activity != null) {
            activityTitle = activity.getTitle();
        }
        return activityTitle;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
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

    public boolean isLock() {
        return isLock;
    }

    public int getWordCount() {
        return wordCount;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    public int getUpCount() {
        return upCount;
    }

    public void setUpCount(int upCount) {
        this.upCount = upCount;
    }

    public DateTime getLastPostTime() {
        return lastPostTime;
    }

    public List<Mark> getMarkList() {
        return markList;
    }

    public void setMarkList(List<Mark> markList) {
        this.markList = markList;
    }

    public DiaryActivity getActivity() {
        return activity;
    }

    public String getFakerContent() {
        return fakerContent;
    }

    public void setFakerContent(String fakerContent) {
        this.fakerContent = fakerContent;
    }

    public long getCommunityActivityId() {
        return communityActivityId;
    }

    public long getChannelId() {
        return channelId;
    }

    public Photo getMostPraiseImage() {
        return mostPraiseImage;
    }

    public List<DiaryDetail> getStageDiary() {
        return stageDiary;
    }

    public DiaryDetail getSimilarDiary() {
        return similarDiary;
    }

    public CommunityMark getMark() {
        return mark;
    }

    public boolean isNoEdit() {
        return noEdit;
    }

    public boolean isHideAvatar() {
        return isHideAvatar;
    }

    public void setHideAvatar(boolean hideAvatar) {
        isHideAvatar = hideAvatar;
    }

    public boolean isFold() {
        return isFold;
    }

    public void setFold(boolean fold) {
        isFold = fold;
    }

    public boolean isMention() {
        return isMention;
    }

    public void setMention(boolean mention) {
        isMention = mention;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    /**
     * No-argument constructor used by Gson and by callers. Every field keeps its default value
     * until it is filled.
     */
    public DiaryDetail() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeLong(this.id);
        dest.writeLong(this.userId);
        dest.writeInt(this.watchCount);
        dest.writeString(this.title);
        dest.writeString(this.content);
        // writeParcelable stores the class name along with the object. A null user, or any other
        // null nested object, is written as a null marker and read back as null.
        dest.writeParcelable(this.user, flags);
        dest.writeLong(this.stageId);
        dest.writeString(this.stageTitle);
        dest.writeInt(this.picsCount);
        dest.writeInt(this.postCount);
        // Each boolean travels as one byte, 1 or 0. The constructor turns any non-zero byte back
        // into true.
        dest.writeByte(this.isRefined ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPublished ? (byte) 1 : (byte) 0);
        dest.writeInt(this.followCount);
        dest.writeParcelable(this.stage, flags);
        // A typed list is written with its length first. A null list is written as -1, and
        // createTypedArrayList gives null back for it.
        dest.writeTypedList(this.entities);
        dest.writeParcelable(this.diaryBook, flags);
        dest.writeByte(this.deleted ? (byte) 1 : (byte) 0);
        // Joda DateTime is Serializable, so it goes through Java serialization and the constructor
        // casts it back.
        dest.writeSerializable(this.createdAt);
        dest.writeSerializable(this.updatedAt);
        dest.writeTypedList(this.contents);
        dest.writeTypedList(this.mediaItems);
        dest.writeInt(this.refinedStatus);
        dest.writeParcelable(this.activity, flags);
        dest.writeParcelable(this.shareInfo, flags);
        dest.writeByte(this.isFollowed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPraised ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLock ? (byte) 1 : (byte) 0);
        dest.writeInt(this.wordCount);
        dest.writeInt(this.upCount);
        dest.writeString(this.coverPath);
        dest.writeSerializable(this.lastPostTime);
        dest.writeTypedList(this.markList);
        dest.writeString(this.fakerContent);
        dest.writeLong(this.communityActivityId);
        dest.writeString(this.subTitle);
        dest.writeParcelable(this.contentMeal, flags);
        dest.writeParcelable(this.contentBusiness, flags);
        dest.writeLong(this.channelId);
        // stageDiary and similarDiary hold DiaryDetail objects themselves, so this same method
        // writes them recursively, along with whatever diaries they hold in turn.
        dest.writeTypedList(this.stageDiary);
        dest.writeParcelable(this.similarDiary, flags);
        dest.writeParcelable(this.mostPraiseImage, flags);
        dest.writeLong(this.diaryId);
        dest.writeParcelable(this.mark, flags);
        dest.writeByte(this.noEdit ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isHideAvatar ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFold ? (byte) 1 : (byte) 0);
        dest.writeInt(this.row);
        dest.writeInt(this.score);
        dest.writeInt(this.availableScore);
        dest.writeParcelable(this.upgradeLevel, flags);
        // The top data holds raw JSON, so it travels as its JSON text.
        dest.writeString(GsonUtil.getGsonInstance().toJson(this.diaryDynamic));
        // This is the last field in the parcel. A new field must be appended here and also at the
        // end of the constructor.
        dest.writeByte((byte) (isMention ? 1 : 0));
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Each read must use the same type
     * as its write, because a Parcel stores no field names.
     */
    protected DiaryDetail(Parcel in) {
        this.type = in.readInt();
        this.id = in.readLong();
        this.userId = in.readLong();
        this.watchCount = in.readInt();
        this.title = in.readString();
        this.content = in.readString();
        // Each nested Parcelable is read with the class loader of its own class.
        this.user = in.readParcelable(DiaryGuideAuthor.class.getClassLoader());
        this.stageId = in.readLong();
        this.stageTitle = in.readString();
        this.picsCount = in.readInt();
        this.postCount = in.readInt();
        this.isRefined = in.readByte() != 0;
        this.isPublished = in.readByte() != 0;
        this.followCount = in.readInt();
        this.stage = in.readParcelable(DiaryStage.class.getClassLoader());
        this.entities = in.createTypedArrayList(DiaryEntity.CREATOR);
        this.diaryBook = in.readParcelable(DiaryBook.class.getClassLoader());
        this.deleted = in.readByte() != 0;
        this.createdAt = (DateTime) in.readSerializable();
        this.updatedAt = (DateTime) in.readSerializable();
        this.contents = in.createTypedArrayList(ContentItem.CREATOR);
        this.mediaItems = in.createTypedArrayList(Photo.CREATOR);
        this.refinedStatus = in.readInt();
        this.activity = in.readParcelable(DiaryActivity.class.getClassLoader());
        this.shareInfo = in.readParcelable(ShareInfo.class.getClassLoader());
        this.isFollowed = in.readByte() != 0;
        this.isPraised = in.readByte() != 0;
        this.isLock = in.readByte() != 0;
        this.wordCount = in.readInt();
        this.upCount = in.readInt();
        this.coverPath = in.readString();
        this.lastPostTime = (DateTime) in.readSerializable();
        this.markList = in.createTypedArrayList(Mark.CREATOR);
        this.fakerContent = in.readString();
        this.communityActivityId = in.readLong();
        this.subTitle = in.readString();
        this.contentMeal = in.readParcelable(Work.class.getClassLoader());
        this.contentBusiness = in.readParcelable(Merchant.class.getClassLoader());
        this.channelId = in.readLong();
        // Goes back through DiaryDetail.CREATOR, so each nested diary is rebuilt by this same
        // constructor.
        this.stageDiary = in.createTypedArrayList(DiaryDetail.CREATOR);
        this.similarDiary = in.readParcelable(DiaryDetail.class.getClassLoader());
        this.mostPraiseImage = in.readParcelable(Photo.class.getClassLoader());
        this.diaryId = in.readLong();
        this.mark = in.readParcelable(CommunityMark.class.getClassLoader());
        this.noEdit = in.readByte() != 0;
        this.isHideAvatar = in.readByte() != 0;
        this.isFold = in.readByte() != 0;
        this.row = in.readInt();
        this.score = in.readInt();
        this.availableScore = in.readInt();
        this.upgradeLevel = in.readParcelable(GradeLevel.class.getClassLoader());
        // toJson wrote the DiaryDynamic fields under their primary key names, and fromJson accepts
        // those names, so the object and its data element round-trip.
        this.diaryDynamic = GsonUtil.getGsonInstance().fromJson(in.readString(), DiaryDynamic.class);
        this.isMention = in.readByte() != 0;
    }

    /**
     * Android calls this to rebuild a DiaryDetail from a Parcel, both at the top level and for
     * nested diaries read through createTypedArrayList and readParcelable.
     */
    public final static Creator<DiaryDetail> CREATOR = new Creator<DiaryDetail>() {
        @Override
        public DiaryDetail createFromParcel(Parcel source) {
            return new DiaryDetail(source);
        }

        @Override
        public DiaryDetail[] newArray(int size) {
            return new DiaryDetail[size];
        }
    };
}
