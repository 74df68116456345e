/*
 * Gson model for a video ad: cover URL, video URL and marketing copy. Each value is read from a
 * snake_case key or its camelCase alternate and stays null if both are absent.
 */
package com.dratenia.hljsearchlibrary.model;

import com.google.gson.annotations.SerializedName;

public class VideoAdTemplate {

    @SerializedName(value = "video_cover_url", alternate = "videoCoverUrl")
    private String videoCover;
    @SerializedName(value = "video_url", alternate = "videoUrl")
    private String videoPath;
    @SerializedName(value = "market_copy", alternate = "marketCopy")
    private String marketText;

    public String getMarketText() {
        return marketText;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public String getVideoPath() {
        return videoPath;
    }
}
