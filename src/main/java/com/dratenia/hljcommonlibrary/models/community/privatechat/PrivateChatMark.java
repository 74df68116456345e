/*
 * Describes a topic tag on private-chat posts, adding a follower count, follow state, description,
 * cover photo, display flags and a type to the shared BaseMark model. statisticData reports the
 * inherited id with a fixed type label. Parceling writes the BaseMark part through super first and
 * then this class's fields, and the Parcel constructor reads them back in the same order. The JSON
 * key type is stored in markType.
 */
package com.dratenia.hljcommonlibrary.models.community.privatechat;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseMark;
import com.dratenia.hljcommonlibrary.base_models.StatisticModelInterface;
import com.dratenia.hljcommonlibrary.models.Photo;

import java.util.HashMap;
import java.util.Map;

public class PrivateChatMark extends BaseMark implements StatisticModelInterface {

    public static final int PRIVATE_CHAT = 0;
    public static final int EXPERIENCE = 1;
    public static final int SERIAL = 2;
    public static final transient int JOIN_STORY = 1;
    public static final transient int NO_JOIN_STORY = 0;
    /**
     * Accepts watch_count or watchCount from JSON; getCount returns this value, as there is no
     * getWatchCount.
     */
    @SerializedName(alternate = {"watchCount"}, value = "watch_count")
    private int watchCount;
    @SerializedName(alternate = {"isFollow"}, value = "is_follow")
    boolean isFollow;
    private String describe;
    /**
     * Despite its name this holds a whole Photo object, not a path string, and it is parceled with
     * writeParcelable.
     */
    @SerializedName(alternate = {"coverPath"}, value = "cover_path")
    Photo coverPath;
    private boolean isHotTopic;
    private String imagePath;
    /**
     * isSelect has a setter and is written to the Parcel, so a selection set on one instance is
     * still there after it is parceled and rebuilt.
     */
    private boolean isSelect;
    /**
     * The JSON key type fills this field, which is read through getMarkType.
     */
    @SerializedName(value = "type")
    private int markType;

    public int getMarkType() {
        return markType;
    }

    public int getCount() {
        return watchCount;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public String getDescribe() {
        return describe;
    }

    public String getImagePath() {
        return imagePath;
    }

    public Photo getCoverPath() {
        return coverPath;
    }

    public boolean isHotTopic() {
        return isHotTopic;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * getId comes from BaseMark; a mark with id 7 yields data_id=7 and data_type=Topic_Tag in a
     * new map on each call.
     */
    @Override
    public Map<String, Object> statisticData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("data_id", getId());
        map.put("data_type", "Topic_Tag");
        return map;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // BaseMark's fields go first to match super(in) in the constructor; the eight writes below
        // must then be read back in this same order.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.watchCount);
        dest.writeByte(this.isFollow ? (byte) 1 : (byte) 0);
        dest.writeString(this.describe);
        dest.writeParcelable(this.coverPath, flags);
        dest.writeByte(this.isHotTopic ? (byte) 1 : (byte) 0);
        dest.writeString(this.imagePath);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeInt(this.markType);
    }

    protected PrivateChatMark(Parcel in) {
        super(in);
        this.watchCount = in.readInt();
        this.isFollow = in.readByte() != 0;
        this.describe = in.readString();
        this.coverPath = in.readParcelable(Photo.class.getClassLoader());
        this.isHotTopic = in.readByte() != 0;
        this.imagePath = in.readString();
        this.isSelect = in.readByte() != 0;
        this.markType = in.readInt();
    }

    public PrivateChatMark() {
    }

    public static final Parcelable.Creator<PrivateChatMark> CREATOR = new Parcelable
            .Creator<PrivateChatMark>() {
        @Override
        public PrivateChatMark createFromParcel(Parcel source) {
            return new PrivateChatMark(source);
        }

        @Override
        public PrivateChatMark[] newArray(int size) {
            return new PrivateChatMark[size];
        }
    };
}
