/*
 * Holds a parsed response that carries a score, a grade level and a diary detail, each exposed
 * only through a getter.
 */
package com.dratenia.hljmerchanthomelibrary.models.comment;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.models.GradeLevel;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryDetail;

public class CommentResponse {

    @SerializedName("score")
    private int score;
    /**
     * Gson accepts either the camel-case or the underscore key, here and for the diary field
     * below.
     */
    @SerializedName(value = "upgradeLevel", alternate = {"upgrade_level"})
    private GradeLevel level;
    @SerializedName(value = "diaryInfo", alternate = {"diary_info"})
    private DiaryDetail diaryDetail;

    public int getScore() {
        return score;
    }

    public GradeLevel getLevel() {
        return level;
    }

    public DiaryDetail getDiaryDetail() {
        return diaryDetail;
    }

}
