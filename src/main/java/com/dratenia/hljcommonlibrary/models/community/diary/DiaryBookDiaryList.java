/*
 * Wraps a response with diary stages under list and refined diaries under refined_diaries; with no
 * setters, Gson fills both, and absent keys leave null.
 */
package com.dratenia.hljcommonlibrary.models.community.diary;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DiaryBookDiaryList {
    @SerializedName(value = "list")
    private List<DiaryStage> stages;
    @SerializedName(value = "refined_diaries")
    private List<DiaryDetail> refinedDiaries;

    public List<DiaryStage> getStages() {
        return stages;
    }


    public List<DiaryDetail> getRefinedDiaries() {
        return refinedDiaries;
    }
}
