/*
 * Groups a type code and a title with an optional list of diary details and a list of hot
 * community threads, each list bound from its snake_case or camelCase JSON key.
 */
package com.dratenia.hljcommonlibrary.models.event;

import com.dratenia.hljcommonlibrary.models.community.diary.DiaryDetail;
import com.dratenia.hljcommonlibrary.models.communitythreads.CommunityThread;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommunityEvent {
    private int type;
    private String title;
    @SerializedName(value = "diary_list", alternate = "diaryList")
    private List<DiaryDetail> diaryList;
    /**
     * When the key is absent from the JSON, Gson leaves this list null, so callers must check for
     * null.
     */
    @SerializedName(value = "hot_threads", alternate = "hotThreads")
    private List<CommunityThread> hotThreads;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public List<DiaryDetail> getDiaryList() {
        return diaryList;
    }

    public List<CommunityThread> getHotThreads() {
        return hotThreads;
    }
}
