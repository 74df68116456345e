/*
 * Hotel video model read by Gson. Each annotated field accepts both a snake_case and a camelCase
 * key. getVideoPath chooses which stored URL to play.
 */
package com.dratenia.hljmerchanthomelibrary.model.hotel;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class HotelVideo {
    long id;
    /**
     * A payload using either "cover_path" or "coverPath" fills this field.
     */
    @SerializedName(value = "cover_path", alternate = {"coverPath"})
    String coverPath;
    String iphone;
    String origin;
    @SerializedName(value = "m3u8_640_480", alternate = {"m3u8640480"})
    String m3u8640480;
    @SerializedName(value = "persistent_id", alternate = {"persistentId"})
    String persistentId;
    String vframe;
    /**
     * 1 转码完成 2 转码失败 3 为转码
     */
    int status;

    /**
     * Returns iphone unless it is null or empty, in which case it falls back to origin. If both
     * are missing, the result is origin's value, which may itself be null or empty.
     */
    public String getVideoPath() {
        return !TextUtils.isEmpty(iphone) ? iphone : origin;
    }

    public long getId() {
        return id;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public int getStatus() {
        return status;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public void setIphone(String iphone) {
        this.iphone = iphone;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setM3u8640480(String m3u8640480) {
        this.m3u8640480 = m3u8640480;
    }

    public void setPersistentId(String persistentId) {
        this.persistentId = persistentId;
    }
}
