/*
 * Parcelable record tying an upload URL to an image hole id and a page id. The parcel order is
 * uploadUrl, imageHoleId, pageId on both write and read. Because both ids are longs, swapping them
 * on one side would still read without error but would exchange their values.
 */
package com.dratenia.hljcardlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageUploadInfo implements Parcelable {
    public static final Creator<ImageUploadInfo> CREATOR = new Creator<ImageUploadInfo>() {
        @Override
        public ImageUploadInfo createFromParcel(Parcel source) {
            return new ImageUploadInfo(source);
        }

        @Override
        public ImageUploadInfo[] newArray(int size) {
            return new ImageUploadInfo[size];
        }
    };
    private String uploadUrl;
    /**
     * Both ids stay 0 until set, and getUploadUrl maps a null URL to an empty string.
     */
    private long imageHoleId;
    private long pageId;

    public long getPageId() {
        return pageId;
    }

    public void setPageId(long pageId) {
        this.pageId = pageId;
    }

    public String getUploadUrl() {
        return uploadUrl == null ? "" : uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public long getImageHoleId() {
        return imageHoleId;
    }

    public void setImageHoleId(long imageHoleId) {
        this.imageHoleId = imageHoleId;
    }

    public ImageUploadInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uploadUrl);
        dest.writeLong(this.imageHoleId);
        dest.writeLong(this.pageId);
    }

    protected ImageUploadInfo(Parcel in) {
        this.uploadUrl = in.readString();
        this.imageHoleId = in.readLong();
        this.pageId = in.readLong();
    }
}
