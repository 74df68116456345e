/*
 * Extends the base community thread with search-only data, all filled by Gson from snake_case
 * keys. It adds refined, rewrite-style and rich flags, counts of views and praises, and the
 * leading post.
 */
package com.dratenia.hljcommonlibrary.models.search;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.thread.BaseCommunityPost;
import com.dratenia.hljcommonlibrary.base_models.thread.BaseCommunityThread;

public class SearchCommunityThread extends BaseCommunityThread {

    @SerializedName("is_refined")
    boolean isRefined;
    @SerializedName("is_rewrite_style")
    boolean isRewriteStyle;
    @SerializedName("is_rich")
    boolean isRich;
    @SerializedName("watch_count")
    int watchCount;
    @SerializedName("praised_sum")
    int praisedSum;
    /**
     * Nested post object. getPost returns it unchanged, and it is null when the payload leaves it
     * out.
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

    public int getPraisedSum() {
        return praisedSum;
    }

    public boolean isRich() {
        return isRich;
    }
}
