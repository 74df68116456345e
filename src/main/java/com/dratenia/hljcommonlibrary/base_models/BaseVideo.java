/*
 * Describes a video by id, cover URL, video URL, pixel size, duration, playback progress and a
 * mute value. It can be built from JSON, from the Photo or Video models, from another BaseVideo,
 * or from a Parcel. When no cover is stored, getCoverPath falls back to a URL built from the video
 * path, while getCoverImage returns the stored value unchanged. Equality and hashing look only at
 * id, both paths and size, so changes to progress, duration or mute leave two videos equal.
 */
package com.dratenia.hljcommonlibrary.base_models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.models.Video;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;

public class BaseVideo implements Parcelable {

    @SerializedName(value = "id")
    private long id;
    @SerializedName(alternate = {"coverPath"}, value = "cover_path")
    private String coverPath;
    @SerializedName(value = "path")
    private String videoPath;
    @SerializedName(value = "width")
    private int width;
    @SerializedName(value = "height")
    private int height;
    /**
     * These three fields carry no annotation, so Gson reads them under their field names.
     */
    private long duration;
    private long progress;
    private int mute;

    public long getDuration() {
        return duration;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCoverPath() {
        if (CommonUtil.isEmpty(coverPath) && CommonUtil.isHttpUrl(videoPath)) {
            return videoPath + "?vframe/jpg/offset/6/rotate/auto";
        }
        return coverPath;
    }

    public String getCoverImage() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getMute(){ return mute; }

    public void setMute(int mute){ this.mute = mute; }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public BaseVideo() {
    }

    public BaseVideo(String videoPath) {
        this.videoPath = videoPath;
    }

    /**
     * The photo's image path serves as both the cover and the video path.
     */
    public BaseVideo(Photo photo) {
        this.id = photo.getId();
        this.coverPath = photo.getImagePath();
        this.videoPath = photo.getImagePath();
        this.width = photo.getWidth();
        this.height = photo.getHeight();
        this.duration = photo.getDuration();
    }

    public BaseVideo(Video video) {
        this.id = video.getId();
        this.coverPath = video.getCoverPath();
        this.videoPath = video.getVideoPath();
        this.width = video.getWidth();
        this.height = video.getHeight();
        this.duration = (long) video.getDuration();
    }

    /**
     * Copies through getCoverPath, so a derived cover URL becomes the stored cover of the copy.
     * Duration, progress and mute are not copied and start at zero.
     */
    public BaseVideo(BaseVideo video) {
        this.id = video.getId();
        this.coverPath = video.getCoverPath();
        this.videoPath = video.getVideoPath();
        this.width = video.getWidth();
        this.height = video.getHeight();
    }

    @Override
    @Keep
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BaseVideo)) {
            return false;
        }
        BaseVideo video = (BaseVideo) o;
        // TextUtils.equals treats two null paths as equal. A field left out here must also stay
        // out of hashCode, so that equal objects hash alike.
        return video.id == this.id && TextUtils.equals(video.coverPath, this.coverPath) &&
                TextUtils.equals(video.videoPath, this.videoPath) && video.width == this.width &&
                video.height == this.height;
    }

    @Override
    @Keep
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR-ing its high and low halves, so id 1 gives 1.
        // Each further field is then mixed in with the factor 31.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (coverPath != null ? coverPath.hashCode() : 0);
        result = 31 * result + (videoPath != null ? videoPath.hashCode() : 0);
        result = 31 * result + width;
        result = 31 * result + height;
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes all eight fields, including those that equals ignores. The order must match the
        // Parcel constructor.
        dest.writeLong(this.id);
        dest.writeString(this.coverPath);
        dest.writeString(this.videoPath);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeLong(this.duration);
        dest.writeLong(this.progress);
        dest.writeInt(this.mute);
    }

    protected BaseVideo(Parcel in) {
        this.id = in.readLong();
        this.coverPath = in.readString();
        this.videoPath = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.duration = in.readLong();
        this.progress = in.readLong();
        this.mute = in.readInt();
    }

    public static final Creator<BaseVideo> CREATOR = new Creator<BaseVideo>() {
        @Override
        public BaseVideo createFromParcel(Parcel source) {
            return new BaseVideo(source);
        }

        @Override
        public BaseVideo[] newArray(int size) {
            return new BaseVideo[size];
        }
    };
}
