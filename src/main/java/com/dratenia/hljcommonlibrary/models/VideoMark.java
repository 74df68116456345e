/*
 * Describes one video mark as read from JSON and passed between screens. On top of the BaseMark
 * fields it carries a cover, an image path, a description, praise and join counts, a template
 * type, a nested model, a jump type and two boolean flags. Each @SerializedName lets Gson accept
 * either the snake_case or the camelCase key. Parceling first hands off to BaseMark and then
 * writes this class's fields in a fixed order, which the Parcel constructor mirrors.
 */
package com.dratenia.hljcommonlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseMark;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class VideoMark extends BaseMark {

    public static final int VIDEO_MARK_DETAIL = 1;
    public static final int VIDEO_MODEL = 2;

    /**
     * SOURCE retention keeps TempType out of the class file. It only groups the int values that
     * tempType is compared with, and nothing forces tempType to hold one of them.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TempType {
        int COMMON_TYPE = 0;
        int TEMPLATE_TYPE = 1;
        int SHOW_LOVE_TYPE=2;//秀恩爱
        int LIVE_SILHOUETTE_TEMPLATE_TYPE = 3;
        int LIVE_SILHOUETTE_TYPE = 4;
        int TOOLS_LEAD_TYPE = 5;
    }

    /**
     * Gson reads this field from either the value key or the alternate key, and it writes only the
     * value key.
     */
    @SerializedName(value = "coverPath",alternate = "cover_path")
    private Photo coverPath;
    @SerializedName(value = "image_path",alternate = "imagePath")
    private String imagePath;
    private String describe;
    @SerializedName(value = "praise_count",alternate = "praiseCount")
    private int praiseCount;
    @SerializedName(value = "join_count",alternate = "joinCount")
    private int joinCount;
    @SerializedName(value = "temp_type",alternate = "tempType")
    private int tempType;
    @SerializedName(value = "video_temp",alternate = "videoTemp")
    private VideoMarkModel videoMarkModel;
    @SerializedName(value = "jump_type",alternate = "jumpType")
    private int jumpType;
    @SerializedName(value = "dis_published",alternate = "disPublished")
    private boolean disPublished;//1下架 ；0 正常
    private boolean isCheck;

    /**
     * True only for tempType 4 or 3, the two LIVE_SILHOUETTE constants; for example, tempType 1
     * gives false.
     */
    public boolean isLifeSilhouette(){
        return tempType == TempType.LIVE_SILHOUETTE_TYPE||tempType == TempType.LIVE_SILHOUETTE_TEMPLATE_TYPE;
    }

    public Photo getCoverPath() {
        return coverPath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getDescribe() {
        return describe;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public int getTempType() {
        return tempType;
    }

    public int getJumpType() {
        return jumpType;
    }

    public int getJoinCount() {
        return joinCount;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setJoinCount(int joinCount) {
        this.joinCount = joinCount;
    }

    public VideoMarkModel getVideoMarkModel() {
        return videoMarkModel;
    }

    public boolean isDisPublished() {
        return disPublished;
    }

    public VideoMark() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first, and super(in) in the Parcel constructor consumes them before this
        // class reads its own. Both sides must keep this order.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.coverPath, flags);
        dest.writeString(this.imagePath);
        dest.writeString(this.describe);
        dest.writeInt(this.praiseCount);
        dest.writeInt(this.joinCount);
        dest.writeInt(this.tempType);
        // Nested Parcelables may be null, and the constructor reads each one back at the same
        // position with its own class's loader.
        dest.writeParcelable(this.videoMarkModel, flags);
        dest.writeInt(this.jumpType);
        // Each boolean travels as one byte, 1 or 0, and is read back as true for any non-zero
        // byte.
        dest.writeByte(this.disPublished ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
    }

    protected VideoMark(Parcel in) {
        super(in);
        this.coverPath = in.readParcelable(Photo.class.getClassLoader());
        this.imagePath = in.readString();
        this.describe = in.readString();
        this.praiseCount = in.readInt();
        this.joinCount = in.readInt();
        this.tempType = in.readInt();
        this.videoMarkModel = in.readParcelable(VideoMarkModel.class.getClassLoader());
        this.jumpType = in.readInt();
        this.disPublished = in.readByte() != 0;
        this.isCheck = in.readByte() != 0;
    }

    public static final Parcelable.Creator<VideoMark> CREATOR = new Parcelable.Creator<VideoMark>() {
        @Override
        public VideoMark createFromParcel(Parcel source) {
            return new VideoMark(source);
        }

        @Override
        public VideoMark[] newArray(int size) {
            return new VideoMark[size];
        }
    };
}
