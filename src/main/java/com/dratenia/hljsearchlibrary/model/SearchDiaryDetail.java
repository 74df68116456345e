/*
 * Extends the shared diary model with counts, timestamps and a cover image for search results.
 * Most fields are read-only after parsing. Praise state and cover have setters, so the object can
 * be updated in place.
 */
package com.dratenia.hljsearchlibrary.model;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.base_models.diary.BaseDiary;

import org.joda.time.DateTime;

public class SearchDiaryDetail extends BaseDiary {

    /**
     * Together with praiseCount, this is state callers can change after parsing; setPraiseCount
     * stores its argument as given, with no range check.
     */
    private boolean hasPraised;
    int praiseCount;

    @SerializedName(value = "watch_count", alternate = {"watchCount"})
    int watchCount;

    /**
     * These timestamps are Joda DateTime fields, returned as parsed, so a getter gives null when
     * its key was absent.
     */
    @SerializedName(value = "updated_at", alternate = {"updatedAt"})
    DateTime updatedAt;
    @SerializedName(value = "created_at", alternate = {"createdAt"})
    DateTime createdAt;
    @SerializedName(value = "is_refined", alternate = {"isRefined"})
    boolean isRefined;
    /**
     * Holds a BaseImage rather than a string and declares no SerializedName, so only the field's
     * own key applies.
     */
    private BaseImage coverPath;
    @SerializedName(value = "last_post_time", alternate = {"lastPostTime"})
    DateTime lastPostTime;
    @SerializedName(value = "pics_count", alternate = {"picsCount"})
    int picsCount;
    @SerializedName(value = "post_count", alternate = {"postCount"})
    int postCount;

    public boolean isHasPraised() {
        return hasPraised;
    }

    public void setHasPraised(boolean hasPraised) {
        this.hasPraised = hasPraised;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public BaseImage getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(BaseImage coverPath) {
        this.coverPath = coverPath;
    }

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
