/*
 * Adds a question author's profile to BaseAuthor: a description, wedding day, linked merchant,
 * pending flag, and answer and like counts, all filled from JSON.
 */
package com.dratenia.hljcommonlibrary.base_models.question;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseAuthor;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;

import org.joda.time.DateTime;

public class QuestionAuthor extends BaseAuthor {
    String description;
    @SerializedName("weddingday")
    DateTime weddingDay;
    BaseServerMerchant merchant;
    /**
     * Unlike the diary author, the pending flag and the counters accept only their snake_case
     * keys, with no camelCase alternates.
     */
    @SerializedName("is_pending")
    int isPending;
    @SerializedName("user_answer_count")
    int userAnswerCount;
    @SerializedName("user_likes_count")
    int userLikesCount;

    public String getDescription() {
        return description;
    }

    public BaseServerMerchant getMerchant() {
        return merchant;
    }

    public DateTime getWeddingDay() {
        return weddingDay;
    }

    public int getIsPending() {
        return isPending;
    }

    public int getUserAnswerCount() {
        return userAnswerCount;
    }

    public int getUserLikesCount() {
        return userLikesCount;
    }
}
