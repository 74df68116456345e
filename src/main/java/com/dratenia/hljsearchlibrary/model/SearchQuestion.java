/*
 * Extends the shared question model, typed with SearchAnswer. Adds marks read from the singular
 * mark key, and an answer count accepted as answer_count or answerCount.
 */
package com.dratenia.hljsearchlibrary.model;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseMark;
import com.dratenia.hljcommonlibrary.base_models.question.BaseQuestion;

import java.util.ArrayList;

public class SearchQuestion extends BaseQuestion<SearchAnswer> {

    @SerializedName("mark")
    ArrayList<BaseMark> marks;

    @SerializedName(value = "answer_count", alternate = "answerCount")
    int answerCount;

    public ArrayList<BaseMark> getMarks() {
        return marks;
    }

    public int getAnswerCount() {
        return answerCount;
    }
}
