package com.dratenia.hljhttplibrary.entities;

import com.google.gson.annotations.SerializedName;

/**
 * An uploaded file: its key and URL on the file server, its picture size and, for a video, the id of
 * the server's transcoding job.
 */
public class HljUploadResult {

    @SerializedName("key")
    String key;
    @SerializedName(value = "url", alternate = {"path"})
    String url;
    @SerializedName(value = "width", alternate = {"w"})
    int width;
    @SerializedName(value = "height", alternate = {"h"})
    int height;
    @SerializedName(value = "persistent_id", alternate = {"persistentId"})
    String persistentId;

    public String getKey() {
        return key;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getPersistentId() {
        return persistentId;
    }
}
