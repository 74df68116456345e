/*
 * A paged HTTP response whose data is a list of DiaryGuideReply objects, plus one more
 * DiaryGuideReply that Gson reads from the "comment" key and getComment returns.
 */
package com.dratenia.hljdiaryguidebaselibrary.model.http;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.models.community.DiaryGuideReply;
import com.dratenia.hljhttplibrary.entities.HljHttpData;

import java.util.List;

public class HljDiaryReplyHttpData extends HljHttpData<List<DiaryGuideReply>> {

    @SerializedName(value = "comment")
    DiaryGuideReply comment;

    public DiaryGuideReply getComment() {
        return comment;
    }
}
