package com.dratenia.hljnotelibrary.models;

import com.dratenia.hljcommonlibrary.models.comment.RepliedComment;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A note's comments: a page of the latest ones, and the hot ones (only on the first page).
 */
public class NoteVideoComment {
    private HljHttpData<List<RepliedComment>> latest;
    @SerializedName(value = "hot_list", alternate = {"hotList", "hot"})
    private List<RepliedComment> hotList;

    public HljHttpData<List<RepliedComment>> getLatest() {
        return latest;
    }

    public List<RepliedComment> getHotList() {
        return hotList;
    }
}
