/*
 * Extends the shared answer model with two search fields filled by Gson, the rewrite-style flag
 * and the up count, both read-only after parsing.
 */
package com.dratenia.hljsearchlibrary.model;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.question.BaseAnswer;
import com.dratenia.hljcommonlibrary.base_models.question.QuestionAuthor;

public class SearchAnswer extends BaseAnswer<QuestionAuthor> {

    @SerializedName("is_rewrite_style")
    boolean isRewriteStyle;

    @SerializedName(value = "up_count")
    int upCount;

    public boolean isRewriteStyle() {
        return isRewriteStyle;
    }

    public int getUpCount() {
        return upCount;
    }
}
