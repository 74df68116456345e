package com.dratenia.hljquestionanswer.models.wrappers;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.models.questionanswer.Question;

/**
 * A question offered to a merchant (recommended or an invitation), with whether the merchant
 * follows it.
 */
public class RecQaWrappers {

    private Question question;
    @SerializedName(value = "is_follow", alternate = {"isFollow"})
    private boolean follow;

    public Question getQuestion() {
        return question;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }
}
