/*
 * Adds search-only flags and a watch count to the shared community thread model. Each annotated
 * field accepts either the snake_case or the camelCase JSON key.
 */
package com.dratenia.hljsearchlibrary.model;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.thread.BaseCommunityPost;
import com.dratenia.hljcommonlibrary.base_models.thread.BaseCommunityThread;

public class SearchCommunityThread extends BaseCommunityThread {

    @SerializedName(value = "is_refined", alternate = {"isRefined"})
    boolean isRefined;
    @SerializedName(value = "is_rewrite_style", alternate = {"isRewriteStyle"})
    boolean isRewriteStyle;
    @SerializedName(value = "is_rich", alternate = {"isRich"})
    boolean isRich;
    @SerializedName(value = "watch_count", alternate = {"watchCount"})
    int watchCount;


    /**
     * No alternate key is declared for this field, and getPost returns it without a null check.
     */
    BaseCommunityPost post;

    public boolean isRefined() {
        return isRefined;
    }

    public boolean isRewriteStyle() {
        return isRewriteStyle;
    }

    public BaseCommunityPost getPost() {
        return post;
    }

    public boolean isRich() {
        return isRich;
    }
}
