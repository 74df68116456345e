package com.dratenia.hljdiarylibrary.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The images that the diary page asks to preview, and the index of the one tapped.
 */
public class DiaryPreview {
    @SerializedName(value = "image_urls", alternate = {"imageUrls"})
    List<String> imageUrls;
    int index;

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public int getIndex() {
        return index;
    }
}
