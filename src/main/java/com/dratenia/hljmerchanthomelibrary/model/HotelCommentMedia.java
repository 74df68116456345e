package com.dratenia.hljmerchanthomelibrary.model;

import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.models.comment.ServiceComment;

/**
 * One photo or video of a hotel's service comment, with the comment it belongs to and its index
 * among that comment's media (the video, when there is one, comes first).
 */
public class HotelCommentMedia extends BaseMedia {
    private ServiceComment comment;
    private int position;

    public ServiceComment getComment() {
        return comment;
    }

    public void setComment(ServiceComment comment) {
        this.comment = comment;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
