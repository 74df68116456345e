/*
 * Holds a shared article's title, digest and thumbnail address as Gson reads them; the class
 * offers getters only.
 */
package com.dratenia.hljkefulibrary.models;

import com.google.gson.annotations.SerializedName;

/**
 * An article shared in a customer-service chat.
 */
public class EMArticle {
    String title;
    String digest;
    /**
     * Gson reads either thumb_url or thumbUrl.
     */
    @SerializedName(value = "thumb_url", alternate = {"thumbUrl"})
    String thumbUrl;

    public String getTitle() {
        return title;
    }

    public String getDigest() {
        return digest;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }
}
