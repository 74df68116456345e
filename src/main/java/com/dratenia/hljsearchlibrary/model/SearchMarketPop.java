/*
 * Holds a pop-up entry with an id, image, poster and show type, all read-only after parsing.
 */
package com.dratenia.hljsearchlibrary.model;

import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.models.Poster;

public class SearchMarketPop {

    public static final int CENTER = 1;

    private long id;

    private BaseImage mediaPath;

    private Poster poster;

    private int showType;

    public long getId() {
        return id;
    }

    /**
     * Returns null instead of throwing when mediaPath was not parsed; otherwise returns the
     * image's path.
     */
    public String getCoverPath() {
        return mediaPath != null ? mediaPath.getImagePath() : null;
    }

    public int getShowType() {
        return showType;
    }

    public Poster getPoster() {
        return poster;
    }
}
