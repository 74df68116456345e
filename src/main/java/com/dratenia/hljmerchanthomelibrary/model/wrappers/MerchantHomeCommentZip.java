/*
 * Pairs a page of service comments with their marks; every getter reads through getCommentsData,
 * which substitutes a new HljHttpCommentsData when none was given, so the no-argument constructor
 * still yields a usable object.
 */
package com.dratenia.hljmerchanthomelibrary.model.wrappers;

import com.dratenia.hljcommonlibrary.models.comment.ServiceComment;
import com.dratenia.hljcommonlibrary.models.comment.ServiceCommentMark;
import com.dratenia.hljmerchanthomelibrary.models.HljHttpCommentsData;

import java.util.List;

public class MerchantHomeCommentZip {
    private HljHttpCommentsData commentsData;
    private List<ServiceCommentMark> commentMarks;

    public MerchantHomeCommentZip() {
    }

    public MerchantHomeCommentZip(HljHttpCommentsData commentsData) {
        // Without marks, getCommentMarks returns null.
        this(commentsData, null);
    }

    public MerchantHomeCommentZip(
            HljHttpCommentsData commentsData,
            List<ServiceCommentMark> commentMarks) {
        this.commentsData = commentsData;
        this.commentMarks = commentMarks;
    }

    public HljHttpCommentsData getCommentsData() {
        return commentsData == null ? new HljHttpCommentsData() : commentsData;
    }

    public List<ServiceComment> getComments() {
        return getCommentsData().getData();
    }

    public int getCommentTotalCount() {
        return getCommentsData().getTotalCount();
    }

    /**
     * Marks come back null whenever the comments page reports itself empty, so marks are never
     * handed out without comments.
     */
    public List<ServiceCommentMark> getCommentMarks() {
        return getCommentsData().isEmpty() ? null : commentMarks;
    }
}
