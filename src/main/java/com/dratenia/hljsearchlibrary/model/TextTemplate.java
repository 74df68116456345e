/*
 * Gson model for a text template: a cover image URL, read from cover_pic_url or coverPicUrl, plus
 * a poster list, both returned as stored.
 */
package com.dratenia.hljsearchlibrary.model;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.models.Poster;

import java.util.List;

public class TextTemplate {
    @SerializedName(value = "cover_pic_url", alternate = {"coverPicUrl"})
    private String coverPath;
    private List<Poster> posters;

    public String getCoverPath() {
        return coverPath;
    }

    public List<Poster> getPosters() {
        return posters;
    }
}
