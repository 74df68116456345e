/*
 * Adds to the base diary counts of pictures, views and posts, a refined flag and three timestamps.
 * Gson reads each timestamp into a Joda DateTime field, so whichever Gson instance parses this
 * needs a DateTime adapter, because Gson has none built in.
 */
package com.dratenia.hljcommonlibrary.models.search;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.diary.BaseDiary;

import org.joda.time.DateTime;

public class SearchDiaryDetail extends BaseDiary {

    @SerializedName("pics_count")
    int picsCount;
    @SerializedName("watch_count")
    int watchCount;
    @SerializedName("post_count")
    int postCount;
    @SerializedName("updated_at")
    DateTime updatedAt;
    @SerializedName("last_post_time")
    DateTime lastPostTime;
    @SerializedName("is_refined")
    boolean isRefined;
    @SerializedName("created_at")
    DateTime createdAt;


    public DateTime getUpdatedAt() {
        return updatedAt;
    }

    public DateTime getLastPostTime() {
        return lastPostTime;
    }

    public boolean isRefined() {
        return isRefined;
    }

    public DateTime getCreatedAt() {
        return createdAt;
    }

    public int getPicsCount() {
        return picsCount;
    }

    public int getPostCount() {
        return postCount;
    }

    public int getWatchCount() {
        return watchCount;
    }
}
