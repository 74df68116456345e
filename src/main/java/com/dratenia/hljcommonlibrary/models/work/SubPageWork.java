/*
 * Work model that adds a feeds tag and a good-comment count, both filled by Gson from their
 * serialized names, on top of BaseWork typed with BaseServerMerchant.
 */
package com.dratenia.hljcommonlibrary.models.work;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.base_models.BaseWork;

public class SubPageWork extends BaseWork<BaseServerMerchant> {

    @SerializedName("feeds_tag")
    private String feedsTag;

    /**
     * This is a primitive int, so a JSON response without this key leaves it at 0.
     */
    @SerializedName("good_comments_count")
    private int goodCommentsCount;

    public String getFeedsTag() {
        return feedsTag;
    }

    public void setFeedsTag(String feedsTag) {
        this.feedsTag = feedsTag;
    }

    public int getGoodCommentsCount() {
        return goodCommentsCount;
    }

    public void setGoodCommentsCount(int goodCommentsCount) {
        this.goodCommentsCount = goodCommentsCount;
    }
}
