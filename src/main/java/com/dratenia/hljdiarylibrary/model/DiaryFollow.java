/*
 * Gson model for a followed item. Its entity JSON is kept raw and later parsed into a DiaryBook or
 * a DiaryDetail depending on followable_type. getContent parses the entity and caches the result
 * in the matching transient field, which Gson skips. The typed getters call getContent only while
 * their own cache is empty and an entity exists.
 */
package com.dratenia.hljdiarylibrary.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryBook;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryDetail;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;

public class DiaryFollow {
    public static final String TYPE_DIARY="Diary";
    public static final String TYPE_DIARY_BOOK="DiaryBook";
    long id;

    @SerializedName("followable_type")
    String followableType;

    /**
     * Kept as raw JSON because its target class depends on followableType.
     */
    JsonElement entity;


    transient DiaryBook diaryBook;

    transient DiaryDetail diaryDetail;

    public Object getContent() {
        Gson gson = GsonUtil.getGsonInstance();
        // A type matching neither constant returns null and fills neither cache.
        switch (followableType) {
            case TYPE_DIARY_BOOK:
                // Reparses the JSON on every call.
                diaryBook = gson.fromJson(entity.toString(), DiaryBook.class);
                return diaryBook;
            case TYPE_DIARY:
                diaryDetail = gson.fromJson(entity.toString(), DiaryDetail.class);
                return diaryDetail;
        }
        return null;
    }

    public long getId() {
        return id;
    }

    public String getFollowableType() {
        return followableType;
    }

    public JsonElement getEntity() {
        return entity;
    }

    public DiaryBook getDiaryBook() {
        // For a "Diary" follow, this parses diaryDetail instead, so it still returns null.
        if (diaryBook == null && entity != null) {
            getContent();
        }
        return diaryBook;
    }

    public DiaryDetail getDiaryDetail() {
        if (diaryDetail == null && entity != null) {
            getContent();
        }
        return diaryDetail;
    }
}
