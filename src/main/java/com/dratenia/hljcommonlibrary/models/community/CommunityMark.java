/*
 * Extends BaseMark with fields for a community mark: an image path, a description, a discussion
 * count, follow and hot flags, a cover photo, a mark type and share info, each filled by Gson from
 * any of the listed key names. Only the follow flag, the cover and the mark type have setters.
 */
package com.dratenia.hljcommonlibrary.models.community;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseMark;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.models.ShareInfo;

public class CommunityMark extends BaseMark {
    @SerializedName(value = "image_path", alternate = "imagePath")
    String imgPath;
    String describe;
    @SerializedName(value = "discuss_count", alternate = "discussCount")
    long discussCount;
    @SerializedName(value = "is_follow", alternate = "isFollow")
    boolean isFollow;
    /**
     * isHot is set from any of four keys, so payloads that use the topic-specific names fill the
     * same flag.
     */
    @SerializedName(value = "is_hot", alternate = {"isHot", "isHotTopic", "is_hot_topic"})
    boolean isHot;
    /**
     * Despite its name this holds a Photo object, and it is Nullable, so callers of getCoverPath
     * must check for null.
     */
    @SerializedName(value = "cover_path", alternate = "coverPath")
    @Nullable
    Photo coverPath;
    @SerializedName(value = "mark_type", alternate = "markType")
    String markType;
    @SerializedName(value = "shareInfo", alternate = {"share_info", "share"})
    private ShareInfo shareInfo;

    public String getImgPath() {
        return imgPath;
    }

    public String getDescribe() {
        return describe;
    }

    public long getDiscussCount() {
        return discussCount;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public boolean isHot() {
        return isHot;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    @Nullable
    public Photo getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(Photo coverPath) {
        this.coverPath = coverPath;
    }

    public String getMarkType() {
        return markType;
    }

    public void setMarkType(String markType) {
        this.markType = markType;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }
}
