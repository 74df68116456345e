/*
 * Holds one reply with the context needed to answer it: list position, reply ids, a reply-level
 * type and an optional grade. All fields are set only by the constructors and exposed through
 * getters, with no setters. The type strings match the reply_type values that
 * ReplyDetailViewHolderImpl puts into ReplyActivity intents.
 */
package com.dratenia.hljdiaryguidebaselibrary.model;

import com.dratenia.hljcommonlibrary.models.GradeLevel;
import com.dratenia.hljcommonlibrary.models.community.DiaryGuideReply;

public class BaseReplyWrapper {
    /**
     * REPLY_REPLY and REPLY_REPLY_REPLY are the reply_type extras set by
     * ReplyDetailViewHolderImpl's onReply and onReplyReply.
     */
    public static final String REPLY_DEFAULT_TYPE = "default_reply_type";
    public static final String REPLY_REPLY = "reply_reply";
    public static final String REPLY_REPLY_REPLY = "reply_reply_reply";

    private DiaryGuideReply diaryGuideReply;
    private int             position;
    private long            replyId;
    private String          type;
    private long            replyParentId;
    private int             score;
    private GradeLevel      gradeLevel;

    /**
     * Leaves score at 0 and gradeLevel null. Callers of getGradeLevel must therefore handle null
     * for wrappers built this way.
     */
    public BaseReplyWrapper(
            DiaryGuideReply diaryGuideReply,
            int position,
            String type,
            long replyId,
            long replyParentId) {
        this.diaryGuideReply = diaryGuideReply;
        this.position = position;
        this.replyId = replyId;
        this.type = type;
        this.replyParentId = replyParentId;
    }

    /**
     * Same as the short constructor, plus the score and grade level shown with the reply.
     */
    public BaseReplyWrapper(
            DiaryGuideReply diaryGuideReply,
            int position,
            String type,
            long replyId,
            long replyParentId,
            int score,
            GradeLevel level) {
        this.diaryGuideReply = diaryGuideReply;
        this.position = position;
        this.replyId = replyId;
        this.type = type;
        this.replyParentId = replyParentId;
        this.score = score;
        this.gradeLevel = level;
    }

    public long getReplyParentId() {
        return replyParentId;
    }

    public long getReplyId() {
        return replyId;
    }

    public DiaryGuideReply getDiaryGuideReply() {
        return diaryGuideReply;
    }

    public int getPosition() {
        return position;
    }

    public String getType() {
        return type;
    }

    public int getScore() {
        return score;
    }

    public GradeLevel getGradeLevel() {
        return gradeLevel;
    }
}
