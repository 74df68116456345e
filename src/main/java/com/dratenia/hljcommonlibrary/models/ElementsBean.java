/*
 * Holds one element's data, read from JSON through Gson field names and passed between Android
 * components as a Parcelable. Most members are plain getter and setter pairs. getTime and
 * getShowContent derive display text from content: the first only when contentType is 3, the
 * second only for video elements. writeToParcel and the Parcel constructor must stay in step,
 * moving the same seventeen fields in the same order. Transient fields and qiniuPath are left out
 * of the parcel and come back at their defaults, and CREATOR is how Android rebuilds an instance
 * from a parcel.
 */
package com.dratenia.hljcommonlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

public class ElementsBean implements Parcelable {


    /**
     * Marked transient, so Gson skips it and writeToParcel does not carry it; getTime builds its
     * text from content, not from this field.
     */
    private transient DateTime time;

    public long getPageId() {
        return pageId;
    }

    public void setPageId(long pageId) {
        this.pageId = pageId;
    }

    private long pageId;

    public long getImageHoleId() {
        return imageHoleId;
    }

    public void setImageHoleId(long imageHoleId) {
        this.imageHoleId = imageHoleId;
    }

    private long imageHoleId;

    public boolean isSupportVideo() {
        return isSupportVideo;
    }

    public void setSupportVideo(boolean supportVideo) {
        isSupportVideo = supportVideo;
    }

    public int getVideoSecond() {
        return videoSecond;
    }

    public void setVideoSecond(int videoSecond) {
        this.videoSecond = videoSecond;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    private boolean isSupportVideo;
    private int videoSecond;
    private boolean isVideo;

    /**
     * These six transient flags are skipped by Gson and by writeToParcel, so after a parcel round
     * trip they read as 0 or false until set again.
     */
    private transient int checkStatus;
    private transient int status;
    private transient boolean isFilled;
    private transient boolean isHorizontal;
    private transient boolean isSecondFail;
    private transient boolean isHighLight;

    public boolean isHighLight() {
        return isHighLight;
    }

    public void setHighLight(boolean highLight) {
        isHighLight = highLight;
    }

    public int getBreakUpimageIndex() {
        return breakUpImageIndex;
    }

    public void setBreakUpImageIndex(int breakUpImageIndex) {
        this.breakUpImageIndex = breakUpImageIndex;
    }

    private int breakUpImageIndex;
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Returns an empty string instead of null, so callers need no null check; the setter still
     * stores null as given, and the parcel carries null.
     */
    public String getTemplateContent() {
        return templateContent == null ? "" : templateContent;
    }

    public void setTemplateContent(String templateContent) {
        this.templateContent = templateContent;
    }

    private String templateContent;
    private String code;

    public String getTime() {
        // Only contentType 3 treats content as a date value; every other type returns an empty
        // string without reading content.
        if (contentType == 3) {
            // A null content gives the current instant, and a string DateTime cannot parse throws.
            // The pattern prints hour-of-day and minutes, for example
            // "2020.01.05 15:07".
            return new DateTime(content).toString("yyyy.MM.dd HH:mm");
        }
        return "";
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setTime(DateTime time) {
        this.time = time;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public boolean isSecondFail() {
        return isSecondFail;
    }

    public void setSecondFail(boolean secondFail) {
        isSecondFail = secondFail;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isFilled() {
        return isFilled;
    }

    public void setFilled(boolean filled) {
        isFilled = filled;
    }

    public boolean isHorizontal() {
        return isHorizontal;
    }

    public void setHorizontal(boolean horizontal) {
        isHorizontal = horizontal;
    }

    public String getOutPath() {
        return outPath == null ? "" : outPath;
    }

    public void setOutPath(String outPath) {
        this.outPath = outPath;
    }

    private String outPath;
    private int wordSize;
    private int limHeight;
    private int limWidth;
    private boolean changed;

    public boolean isChanged() {
        return changed;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public String getCode() {

        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getWordSize() {
        return wordSize;
    }

    public void setWordSize(int wordSize) {
        this.wordSize = wordSize;
    }

    public int getLimHeight() {
        return limHeight;
    }

    public void setLimHeight(int limHeight) {
        this.limHeight = limHeight;
    }

    public int getLimWidth() {
        return limWidth;
    }

    public void setLimWidth(int limWidth) {
        this.limWidth = limWidth;
    }

    private int contentType;

    public String getContent() {
        return content;
    }

    /**
     * For a video, appends a query suffix to content carrying an offset near the middle of the
     * clip: videoSecond 5 gives 5 / 2 + 1 = 3 and videoSecond 2 gives 2, while 1 and 0 both give 0
     * by integer division. Non-video elements get content back unchanged, null included.
     */
    public String getShowContent() {
        if (isVideo) {
            int second = videoSecond;
            if (second >= 2) {
                second = second / 2 + 1;
            } else {
                second = second / 2;
            }
            return content + "?vframe/jpg/offset/" + second + "/rotate/auto";
        }
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    private String content;


    /**
     * Returns long although the field and the setter use int, so the value is only widened on the
     * way out.
     */
    public long getElementType() {
        return elementType;
    }

    public void setElementType(int elementType) {
        this.elementType = elementType;
    }

    /**
     * Gson reads this field from either an elementType or a type key, and writes it back under
     * elementType.
     */
    @SerializedName(value = "elementType", alternate = {"type"})
    private int elementType;
    /**
     * Not written by writeToParcel, so it is null on an instance rebuilt from a parcel.
     */
    private String qiniuPath;

    public String getQiniuPath() {
        return qiniuPath;
    }

    public void setQiniuPath(String qiniuPath) {
        this.qiniuPath = qiniuPath;
    }

    public ElementsBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the parcel layout: the Parcel constructor reads the same seventeen
        // values in the same order, and moving or adding one write without the matching read
        // shifts every later field. Booleans go out as one byte, 1 for true and 0 for false.
        dest.writeString(this.code);
        dest.writeInt(this.wordSize);
        dest.writeInt(this.limHeight);
        dest.writeInt(this.limWidth);
        dest.writeString(this.content);
        dest.writeInt(this.elementType);
        dest.writeByte(this.changed ? (byte) 1 : (byte) 0);
        dest.writeString(this.outPath);
        dest.writeInt(this.contentType);
        dest.writeInt(this.breakUpImageIndex);
        dest.writeInt(this.index);
        dest.writeString(this.templateContent);
        dest.writeByte(this.isSupportVideo ? (byte) 1 : (byte) 0);
        dest.writeInt(this.videoSecond);
        dest.writeByte(this.isVideo ? (byte) 1 : (byte) 0);
        dest.writeLong(this.imageHoleId);
        dest.writeLong(this.pageId);
    }

    /**
     * Mirrors writeToParcel value by value, and is reached through CREATOR when Android rebuilds
     * the bean.
     */
    protected ElementsBean(Parcel in) {
        this.code = in.readString();
        this.wordSize = in.readInt();
        this.limHeight = in.readInt();
        this.limWidth = in.readInt();
        this.content = in.readString();
        this.elementType = in.readInt();
        // Any nonzero byte reads back as true.
        this.changed = in.readByte() != 0;
        this.outPath = in.readString();
        this.contentType = in.readInt();
        this.breakUpImageIndex = in.readInt();
        this.index = in.readInt();
        this.templateContent = in.readString();
        this.isSupportVideo = in.readByte() != 0;
        this.videoSecond = in.readInt();
        this.isVideo = in.readByte() != 0;
        this.imageHoleId = in.readLong();
        this.pageId = in.readLong();

    }

    /**
     * Android uses this to rebuild single instances and typed arrays, for example lists written
     * with writeTypedList by another bean.
     */
    public static final Parcelable.Creator<ElementsBean> CREATOR = new Parcelable
            .Creator<ElementsBean>() {
        @Override
        public ElementsBean createFromParcel(Parcel source) {
            return new ElementsBean(source);
        }

        @Override
        public ElementsBean[] newArray(int size) {
            return new ElementsBean[size];
        }
    };
}
