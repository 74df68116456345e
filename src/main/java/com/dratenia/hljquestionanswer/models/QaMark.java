/*
 * A BaseMark tag extended with a hot-topic flag, read from the JSON key isHotTopic.
 */
package com.dratenia.hljquestionanswer.models;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseMark;

public class QaMark extends BaseMark {
    @SerializedName(value = "isHotTopic")
    private boolean isHotTopic;

    public boolean isHotTopic() {
        return isHotTopic;
    }
}
