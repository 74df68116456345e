/*
 * Holds a diary entry parsed from JSON with its title, body text, content items, media and author,
 * and builds the analytics map reported for it through statisticData. Each getter returns its
 * stored field except the title, which passes through CommonUtil.replaceEnter.
 */
package com.dratenia.hljcommonlibrary.base_models.diary;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.base_models.StatisticModelInterface;
import com.dratenia.hljcommonlibrary.models.community.diary.ContentItem;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseDiary implements StatisticModelInterface {

    long id;
    String title;
    String content;
    @SerializedName("contents")
    List<ContentItem> contents;
    @SerializedName(value = "media_items",alternate = "mediaItems")
    List<BaseImage> mediaItems;
    @SerializedName("user")
    DiaryAuthor user;

    public long getId() {
        return id;
    }

    public String getTitle() {
        // The title is never handed out raw: every call runs it through CommonUtil.replaceEnter.
        return CommonUtil.replaceEnter(title);
    }

    public String getContent() {
        return content;
    }

    public List<ContentItem> getContents() {
        return contents;
    }

    public List<BaseImage> getMediaItems() {
        return mediaItems;
    }

    public DiaryAuthor getUser() {
        return user;
    }

    @Override
    public Map<String, Object> statisticData() {
        Map<String, Object> map = new HashMap<>();
        // The map carries only this id and the fixed type tag Diary, so a diary parsed without an
        // id reports the long default 0.
        map.put("data_id", id);
        map.put("data_type", "Diary");
        return map;
    }
}
