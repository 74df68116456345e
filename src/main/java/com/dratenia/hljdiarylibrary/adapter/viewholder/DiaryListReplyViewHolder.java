/*
 * Sets up the shared reply-list holder from DiaryAndGuideListReplyViewHolder for diary lists,
 * passing the click service, type and user id to its setters right after construction.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.view.ViewGroup;

import com.dratenia.hljdiaryguidebaselibrary.adapter.viewholder.DiaryAndGuideListReplyViewHolder;
import com.dratenia.hljdiaryguidebaselibrary.service.ReplyListViewHolderService;

public class DiaryListReplyViewHolder extends DiaryAndGuideListReplyViewHolder {
    public DiaryListReplyViewHolder(
            ViewGroup parent, ReplyListViewHolderService clickService, int type, long userId) {
        super(parent);
        setClickService(clickService);
        setType(type);
        setUserId(userId);
    }
}
