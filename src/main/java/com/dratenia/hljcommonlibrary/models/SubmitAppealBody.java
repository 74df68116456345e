/*
 * Request body of an appeal, with a no-argument constructor and setters so a caller can fill it
 * step by step before Gson serializes it. orderCommentId goes out under order_comment_id and
 * content under content. Unset, the id is 0 and the content null.
 */
package com.dratenia.hljcommonlibrary.models;

import com.google.gson.annotations.SerializedName;

/**
 * An appeal against an order comment: the comment and the reason.
 */
public class SubmitAppealBody {

    @SerializedName(value = "order_comment_id", alternate = {"orderCommentId"})
    private long orderCommentId;
    @SerializedName("content")
    private String content;

    public SubmitAppealBody() {
    }

    public long getOrderCommentId() {
        return orderCommentId;
    }

    public String getContent() {
        return content;
    }

    public void setOrderCommentId(long orderCommentId) {
        this.orderCommentId = orderCommentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
