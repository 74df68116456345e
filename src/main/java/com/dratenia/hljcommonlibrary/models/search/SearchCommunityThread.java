package com.dratenia.hljcommonlibrary.models.search;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.thread.BaseCommunityPost;
import com.dratenia.hljcommonlibrary.base_models.thread.BaseCommunityThread;

import org.joda.time.DateTime;

/**
 * Community thread as returned by search, adding flags, counters and the first post to the base
 * thread. watchCount is read by Gson but has no getter here.
 */
public class SearchCommunityThread extends BaseCommunityThread {

    @SerializedName("is_refined")
    boolean isRefined;
    @SerializedName("is_rewrite_style")
    boolean isRewriteStyle;
    @SerializedName("is_rich")
    boolean isRich;
    @SerializedName("created_at")
    DateTime createdAt;
    @SerializedName("watch_count")
    int watchCount;
    @SerializedName("post_count")
    int postCount;
    @SerializedName("praised_sum")
    int praisedSum;
    BaseCommunityPost post;

    public boolean isRefined() {
        return isRefined;
    }

    public DateTime getCreatedAt() {
        return createdAt;
    }

    public boolean isRewriteStyle() {
        return isRewriteStyle;
    }

    public BaseCommunityPost getPost() {
        return post;
    }

    public int getPostCount() {
        return postCount;
    }

    public int getPraisedSum() {
        return praisedSum;
    }

    public boolean isRich() {
        return isRich;
    }
}
