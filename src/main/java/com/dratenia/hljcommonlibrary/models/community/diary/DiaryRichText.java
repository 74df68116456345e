/*
 * Holds a diary's HTML body with its id, lock flag, last HTML update time and author, filled only
 * from JSON by Gson; the fields have getters but no setters, and the class is not Parcelable.
 */
package com.dratenia.hljcommonlibrary.models.community.diary;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

public class DiaryRichText {
    private int             id;
    @SerializedName("is_lock")
    private boolean         isLock;
    private String          html;
    @SerializedName("html_updated_at")
    private DateTime        updatedAt;
    private DiaryGuideAuthor user;

    public int getId() {
        return id;
    }

    public boolean isLock() {
        return isLock;
    }

    public String getHtml() {
        return html;
    }

    public DateTime getUpdatedAt() {
        return updatedAt;
    }

    public DiaryGuideAuthor getUser() {
        return user;
    }
}
