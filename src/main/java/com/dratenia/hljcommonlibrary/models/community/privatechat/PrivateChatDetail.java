/*
 * Holds a private-chat post with its author, images, topic mark, replies and hot threads, as
 * filled by Gson and passed between Android components as a Parcel. Many JSON keys are accepted in
 * both a snake_case and a camelCase spelling. statisticData returns the post id with a fixed type
 * label for the StatisticModelInterface contract. writeToParcel and the Parcel constructor list
 * the fields in the same order, and the nested author and mark objects are parceled through their
 * own writeToParcel and CREATOR.
 */
package com.dratenia.hljcommonlibrary.models.community.privatechat;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.StatisticModelInterface;
import com.dratenia.hljcommonlibrary.models.GradeLevel;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.models.ShareInfo;
import com.dratenia.hljcommonlibrary.models.communitythreads.CommunityThread;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public class PrivateChatDetail implements Parcelable,StatisticModelInterface {

    /**
     * Being static, these constants are never read by Gson or written to the Parcel.
     */
    public static final transient int EVENT_START = 1;
    public static final transient int EVENT_END = 2;
    long id;
    String title;
    String content;
    @SerializedName("user")
    PrivateChatAuthor user;
    @SerializedName(alternate = {"createdAt"}, value = "created_at")
    DateTime createdAt;
    @SerializedName(alternate = {"lastPostTime"}, value = "last_post_time")
    DateTime lastPostTime;
    List<Photo> images;
    @SerializedName(alternate = {"upCount"}, value = "up_count")
    private int upCount;
    @SerializedName("share")
    ShareInfo shareInfo;
    @SerializedName(alternate = {"isFollowed"}, value = "is_followed")
    boolean isFollowed;
    @SerializedName(alternate = {"isPraised"}, value = "is_praised")
    boolean isPraised;
    @SerializedName("mark")
    PrivateChatMark mark;
    /**
     * No SerializedName, so the JSON key must be "comment"; getComments returns this list.
     */
    List<PrivateChatReply> comment;
    @SerializedName(value = "status")
    private int status;
    @SerializedName("hot_thread")
    private List<CommunityThread> hotThreads;
    @SerializedName(alternate = {"postCount"}, value = "post_count")
    private int postCount;
    /**
     * watchCount, score, availableScore and upgradeLevel have no annotation, so Gson matches JSON
     * keys spelled exactly like these field names.
     */
    private int watchCount;
    private int score;
    private int availableScore;
    private GradeLevel upgradeLevel;
    /**
     * transient makes Gson skip both fields, and the Parcel methods do not carry them either.
     */
    transient String activityUrl;
    transient String activityTitle;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public PrivateChatAuthor getUser() {
        return user;
    }

    public DateTime getCreatedAt() {
        return createdAt;
    }

    public int getStatus() {
        return status;
    }

    public List<Photo> getImages() {
        return images;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }


    public boolean isFollowed() {
        return isFollowed;
    }

    public boolean isPraised() {
        return isPraised;
    }

    public PrivateChatMark getMark() {
        return mark;
    }

    public int getScore() {
        return score;
    }

    public int getUpCount() {
        return upCount;
    }

    public int getWatchCount() {
        return watchCount;
    }

    public void setUpCount(int upCount) {
        this.upCount = upCount;
    }

    public void setPraised(boolean praised) {
        isPraised = praised;
    }

    public int getAvailableScore() {
        return availableScore;
    }

    public GradeLevel getUpgradeLevel() {
        return upgradeLevel;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public DateTime getLastPostTime() {
        return lastPostTime;
    }

    public List<PrivateChatReply> getComments() {
        return comment;
    }

    public PrivateChatDetail() {
    }

    public int getPostCount() {
        return postCount;
    }

    /**
     * Builds a new map on every call, holding the post id under data_id and the fixed label
     * Privatewords under data_type; for id 42 it returns data_id=42 as a boxed Long and
     * data_type=Privatewords.
     */
    @Override
    public Map<String, Object> statisticData() {
        HashMap<String, Object> data = new HashMap<>();
        data.put("data_id", id);
        data.put("data_type", "Privatewords");
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeParcelable(this.user, flags);
        // DateTime goes through Java serialization here rather than the HljTimeUtils helpers used
        // by GuideDetail and PrivateChatAuthor, so the reader needs readSerializable and a cast
        // back to DateTime.
        dest.writeSerializable(this.createdAt);
        dest.writeSerializable(this.lastPostTime);
        dest.writeTypedList(this.images);
        dest.writeInt(this.upCount);
        dest.writeParcelable(this.shareInfo, flags);
        dest.writeByte(this.isFollowed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPraised ? (byte) 1 : (byte) 0);
        // The mark is written by its own writeToParcel, which puts the BaseMark fields first.
        dest.writeParcelable(this.mark, flags);
        dest.writeTypedList(this.comment);
        dest.writeInt(this.status);
        dest.writeTypedList(this.hotThreads);
        dest.writeInt(this.postCount);
        dest.writeInt(this.watchCount);
        dest.writeInt(this.score);
        dest.writeInt(this.availableScore);
        dest.writeParcelable(this.upgradeLevel, flags);
    }

    /**
     * Reads in the order writeToParcel wrote; the nested user, share info, mark and upgrade level
     * each need the class loader of their own type to be rebuilt.
     */
    protected PrivateChatDetail(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.content = in.readString();
        this.user = in.readParcelable(PrivateChatAuthor.class.getClassLoader());
        this.createdAt = (DateTime) in.readSerializable();
        this.lastPostTime = (DateTime) in.readSerializable();
        this.images = in.createTypedArrayList(Photo.CREATOR);
        this.upCount = in.readInt();
        this.shareInfo = in.readParcelable(ShareInfo.class.getClassLoader());
        this.isFollowed = in.readByte() != 0;
        this.isPraised = in.readByte() != 0;
        this.mark = in.readParcelable(PrivateChatMark.class.getClassLoader());
        // Replies and hot threads are rebuilt through PrivateChatReply.CREATOR and
        // CommunityThread.CREATOR, matching the element types written with writeTypedList.
        this.comment = in.createTypedArrayList(PrivateChatReply.CREATOR);
        this.status = in.readInt();
        this.hotThreads = in.createTypedArrayList(CommunityThread.CREATOR);
        this.postCount = in.readInt();
        this.watchCount = in.readInt();
        this.score = in.readInt();
        this.availableScore = in.readInt();
        this.upgradeLevel = in.readParcelable(GradeLevel.class.getClassLoader());
    }

    public static final Parcelable.Creator<PrivateChatDetail> CREATOR = new Parcelable
            .Creator<PrivateChatDetail>() {
        @Override
        public PrivateChatDetail createFromParcel(Parcel source) {
            return new PrivateChatDetail(source);
        }

        @Override
        public PrivateChatDetail[] newArray(int size) {
            return new PrivateChatDetail[size];
        }
    };
}
