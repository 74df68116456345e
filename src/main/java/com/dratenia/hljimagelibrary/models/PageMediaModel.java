/*
 * Holds one pager page: a picture path, or a video path with its cover picture, its size, a mute
 * value and a playback position. The one-argument constructor makes a picture-only page. Width and
 * height can be set after construction.
 */
package com.dratenia.hljimagelibrary.models;

import android.text.TextUtils;

/**
 * One page of a media pager: a picture, or a video with its cover picture.
 */
public class PageMediaModel {

    private String imagePath;
    private String videoPath;
    private int width;
    private int height;
    private int mute;
    private long progress;

    public PageMediaModel(String imagePath) {
        this.imagePath = imagePath;
    }

    public PageMediaModel(
            String imagePath, String videoPath, int width, int height, int mute, long progress) {
        this.imagePath = imagePath;
        this.videoPath = videoPath;
        this.width = width;
        this.height = height;
        this.mute = mute;
        this.progress = progress;
    }

    /**
     * A page counts as a video only when videoPath is neither null nor empty, so pages built with
     * the picture-only constructor report false.
     */
    public boolean isVideo() {
        return !TextUtils.isEmpty(videoPath);
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getVideoPath() {
        return videoPath;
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

    public int getMute() {
        return mute;
    }

    public long getProgress() {
        return progress;
    }
}
