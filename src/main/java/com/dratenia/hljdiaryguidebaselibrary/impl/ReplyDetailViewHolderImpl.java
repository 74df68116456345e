/*
 * Handles the actions from a reply-detail list row. Reply taps start ReplyActivity with extras
 * that describe the target reply, the entity id and the reply level. Praise taps go to an optional
 * listener. The two reply methods differ only in the reply_type extra, taken from
 * BaseReplyWrapper's constants, and in the null check on the reply. The context starts the
 * activity, and the separate Activity turns off the transition animation right after.
 */
package com.dratenia.hljdiaryguidebaselibrary.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratenia.hljcommonlibrary.models.User;
import com.dratenia.hljcommonlibrary.models.community.DiaryGuideReply;
import com.dratenia.hljdiaryguidebaselibrary.model.BaseReplyWrapper;
import com.dratenia.hljdiaryguidebaselibrary.service.ReplyDetailViewHolderService;
import com.dratenia.hljdiaryguidebaselibrary.view.activity.ReplyActivity;
import com.dratenia.hljhttplibrary.authorization.UserSession;

/**
 * 回复详情ViewHolderService实现类
 */

public class ReplyDetailViewHolderImpl implements ReplyDetailViewHolderService {

    private Context            mContext;
    private Activity           activity;
    /**
     * Added to every launched intent as "entity_id", so every reply opened from this holder
     * targets the same entity.
     */
    private long               entityId;
    private onPraiseListener   onPraiseListener;
    private User               user;

    /**
     * The current user is read from UserSession once, here, so a later change of session is not
     * seen by this instance.
     */
    public ReplyDetailViewHolderImpl(
            Context mContext,
            Activity activity,
            long entityId,
            ReplyDetailViewHolderImpl.onPraiseListener onPraiseListener) {
        this.mContext = mContext;
        this.activity = activity;
        this.entityId = entityId;
        this.onPraiseListener = onPraiseListener;
        user = UserSession.getInstance()
                .getUser(mContext);
    }

    /**
     * Starts ReplyActivity at the first reply level (REPLY_REPLY). Unlike onReplyReply, it does
     * not check reply for null before adding it as "reply_main".
     */
    @Override
    public void onReply(DiaryGuideReply reply, long id, long replyParentId, int position) {
        Intent intentReplyReply = new Intent(mContext, ReplyActivity.class);
        intentReplyReply.putExtra("position", position);
        intentReplyReply.putExtra("reply_main", reply);
        intentReplyReply.putExtra("entity_id", entityId);
        intentReplyReply.putExtra("reply_id", id);
        intentReplyReply.putExtra("reply_parent_id", replyParentId);
        intentReplyReply.putExtra("reply_type", BaseReplyWrapper.REPLY_REPLY);
        mContext.startActivity(intentReplyReply);
        // Passing 0 for both animations removes the open transition. It must follow startActivity
        // to affect that launch.
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void onReplyReply(DiaryGuideReply reply, long id, long replyParentId, int position) {
        // With no reply to attach, nothing is launched.
        if (reply == null) {
            return;
        }
        Intent intent = new Intent(mContext, ReplyActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("reply_main", reply);
        intent.putExtra("entity_id", entityId);
        intent.putExtra("reply_id", id);
        intent.putExtra("reply_parent_id", replyParentId);
        // Marks the target as a reply to a reply, the only extra that differs from onReply.
        intent.putExtra("reply_type", BaseReplyWrapper.REPLY_REPLY_REPLY);
        mContext.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void onReplyPraise(
            DiaryGuideReply reply,
            int position,
            TextView praiseCount,
            ImageView praiseImage) {
        // The listener is optional. When it is null, a praise tap does nothing here.
        if (onPraiseListener != null) {
            onPraiseListener.onReplyPraise(reply, position, praiseCount, praiseImage);
        }
    }

    /**
     * Receives praise taps with the row's count and icon views, so the host can update them after
     * handling the praise.
     */
    public interface onPraiseListener {
        void onReplyPraise(
                DiaryGuideReply reply,
                int position,
                TextView praiseCount,
                ImageView praiseImage);
    }

}
