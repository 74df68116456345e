/*
 * Handles taps from a diary reply list. A tapped reply opens a ReplyDetailFragment in the host
 * activity's container, built from that reply's id plus the entity and user ids. Reply-to-reply
 * taps start ReplyActivity with the reply and its ids as extras. Both ids can be replaced through
 * setters after construction, and every handler reads their values at tap time. The inner
 * FragmentClickImpl listens on each new fragment and removes the one stored in replyDetailFragment
 * when it reports closing.
 */
package com.dratenia.hljdiarylibrary.impl;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.dratenia.hljcommonlibrary.models.community.DiaryGuideReply;
import com.dratenia.hljdiaryguidebaselibrary.R;
import com.dratenia.hljdiaryguidebaselibrary.service.ReplyListViewHolderService;
import com.dratenia.hljdiaryguidebaselibrary.view.activity.ReplyActivity;
import com.dratenia.hljdiaryguidebaselibrary.view.fragment.ReplyDetailFragment;

public class DiaryReplyListServiceImpl implements ReplyListViewHolderService {

    /**
     * Used to create and start the ReplyActivity intents; the activity field supplies the fragment
     * manager and the transition override.
     */
    private Context mContext;
    /**
     * Passed to the detail fragment on each tap, so a later setUserId call affects only fragments
     * opened afterwards.
     */
    private long userId;
    /**
     * Sent both to the detail fragment and as the "entity_id" extra for ReplyActivity.
     */
    private long entityId;

    private AppCompatActivity activity;
    private int fragmentContainerId;
    /**
     * Replaced on each tap so that onFragmentClose removes the fragment shown last.
     */
    private ReplyDetailFragment replyDetailFragment; //回复详情弹出框
    /**
     * A single listener instance, created in the constructor, is shared by every fragment.
     */
    private FragmentClickImpl fragmentClick;
    private onReplyPraiseListener onReplyPraiseListener;

    public DiaryReplyListServiceImpl(
            Context mContext,
            AppCompatActivity activity,
            int fragmentContainerId,
            long entityId,
            long userId,
            onReplyPraiseListener onReplyPraiseListener) {
        this.mContext = mContext;
        this.activity = activity;
        this.fragmentContainerId = fragmentContainerId;
        this.entityId = entityId;
        this.userId = userId;
        this.onReplyPraiseListener = onReplyPraiseListener;
        fragmentClick = new FragmentClickImpl();
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setEntityId(long entityId) {
        this.entityId = entityId;
    }


    @Override
    public void onItemClick(DiaryGuideReply reply, int position) {
        // Returns early because reply.getId() below would fail on a null reply.
        if (reply == null) {
            return;
        }
        // The fragment's ids are taken from the tapped reply and the current entityId and userId
        // at this moment.
        replyDetailFragment = ReplyDetailFragment.newInstance(reply.getId(), entityId, userId);
        replyDetailFragment.setOnReplyDetailFragmentListener(fragmentClick);
        // replace swaps out whatever fragment is already in the container and tags the new one
        // "reply_detail_fragment".
        activity.getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom)
                .replace(fragmentContainerId, replyDetailFragment, "reply_detail_fragment")
                .commit();
    }

    @Override
    public void onReplyReplyReply(DiaryGuideReply reply, long replyId, long parentReplyId, int replyPosition) {
        // A null reply starts nothing, so ReplyActivity never receives an empty "reply_main"
        // extra.
        if (reply == null) {
            return;
        }
        Intent intent = new Intent(mContext, ReplyActivity.class);
        intent.putExtra("position", replyPosition);
        intent.putExtra("reply_main", reply);
        intent.putExtra("entity_id", entityId);
        intent.putExtra("reply_id", replyId);
        intent.putExtra("reply_parent_id", parentReplyId);
        // The reply_type value is the only extra that differs from onReplyReply.
        intent.putExtra("reply_type", "reply_reply_reply");
        mContext.startActivity(intent);
        // Called straight after startActivity so that the new activity appears without a
        // transition animation.
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void onReplyReply(DiaryGuideReply reply, long replyId, long parentReplyId, int replyPosition) {
        if (reply == null) {
            return;
        }
        Intent intent = new Intent(mContext, ReplyActivity.class);
        intent.putExtra("position", replyPosition);
        intent.putExtra("reply_main", reply);
        intent.putExtra("entity_id", entityId);
        intent.putExtra("reply_id", replyId);
        intent.putExtra("reply_parent_id", parentReplyId);
        intent.putExtra("reply_type", "reply_reply");
        mContext.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Declares no methods; the constructor only stores an instance of it.
     */
    public interface onReplyPraiseListener {

    }

    /**
     * Inner rather than static so it reads the outer activity and replyDetailFragment fields when
     * the fragment closes.
     */
    class FragmentClickImpl
            implements ReplyDetailFragment.OnReplyDetailFragmentListener {

        @Override
        public void onFragmentClose() {
            // Plays the same slide animations as onItemClick when removing the current fragment.
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom)
                    .remove(replyDetailFragment)
                    .commit();
        }
    }

}
