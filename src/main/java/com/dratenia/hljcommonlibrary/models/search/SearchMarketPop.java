/*
 * Describes a pop-up shown from search, with an id, an image, a display type and a poster. CENTER
 * (1) is the only named value of showType.
 */
package com.dratenia.hljcommonlibrary.models.search;

import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.models.Poster;

public class SearchMarketPop {

    public static final int CENTER = 1;

    private long id;
    private BaseImage mediaPath;
    private int showType;
    private Poster poster;

    public long getId() {
        return id;
    }


    /**
     * Returns the image path, or null when no image is set.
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
