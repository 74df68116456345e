/*
 * Callbacks that receive a reply detail item's actions: a praise tap with the reply, its position
 * and the like text and icon views, and two reply actions that carry ids and a childType.
 */
package com.dratenia.hljdiaryguidebaselibrary.service;

import android.widget.ImageView;
import android.widget.TextView;

import com.dratenia.hljcommonlibrary.models.community.DiaryGuideReply;

public interface ReplyDetailViewHolderService {
    void onReplyPraise(DiaryGuideReply reply, int position, TextView likesButton, ImageView
            iconLike);

    void onReply(DiaryGuideReply reply, long id, long guideId, int childType);

    void onReplyReply(DiaryGuideReply reply, long id, long guideId, int childType);
}
