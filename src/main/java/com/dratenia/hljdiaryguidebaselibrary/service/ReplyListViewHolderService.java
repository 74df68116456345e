/*
 * Callbacks for a reply list item: a click on a root reply with its position, and two reply
 * actions that pass a parent or grandparent id.
 */
package com.dratenia.hljdiaryguidebaselibrary.service;

import com.dratenia.hljcommonlibrary.models.community.DiaryGuideReply;

public interface ReplyListViewHolderService {
    void onItemClick(DiaryGuideReply rootReply, int position);

    void onReplyReply(DiaryGuideReply reply, long parentId, long guideId, int replyType);

    void onReplyReplyReply(DiaryGuideReply reply, long grandParentId, long guideId, int replyType);
}
