/*
 * Handles taps from a diary detail page's reply list. Tapping a reply slides a
 * DiaryDetailReplyFragment into the host activity's container. Tapping to answer a reply opens
 * ReplyActivity, with the reply and its ids passed as extras. The diary id is fixed at
 * construction, but the author id arrives later through setAuthorId and must be set before an item
 * tap to reach the fragment. onItemClick stores the fragment in replyDetailFragment, and the inner
 * FragmentClickImpl, registered on that fragment, removes the same instance when the fragment
 * reports closing.
 */
package com.dratenia.hljdiarylibrary.impl;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.dratenia.hljcommonlibrary.models.community.DiaryGuideReply;
import com.dratenia.hljdiaryguidebaselibrary.R;
import com.dratenia.hljdiaryguidebaselibrary.service.ReplyListViewHolderService;
import com.dratenia.hljdiaryguidebaselibrary.view.activity.ReplyActivity;
import com.dratenia.hljdiarylibrary.view.fragment.DiaryDetailReplyFragment;

public class DiaryDetailReplyListServiceImpl implements ReplyListViewHolderService {

    /**
     * Builds and starts the ReplyActivity intents; the activity field instead supplies the
     * fragment manager and the transition override.
     */
    private Context mContext;

    /**
     * Sent to the fragment and, in both reply handlers, as the "entity_id" extra.
     */
    private long id;
    /**
     * Stays 0 until setAuthorId is called, and each onItemClick reads its current value.
     */
    private long authorId;

    private AppCompatActivity activity;
    private int fragmentContainerId;
    /**
     * Overwritten on every item tap, so onFragmentClose always removes the most recently shown
     * fragment.
     */
    private DiaryDetailReplyFragment replyDetailFragment; //回复详情弹出框
    /**
     * A single instance is made here and registered on every fragment created later.
     */
    private FragmentClickImpl fragmentClick;
    private onReplyPraiseListener onReplyPraiseListener;

    public DiaryDetailReplyListServiceImpl(
            Context mContext,
            AppCompatActivity activity,
            int fragmentContainerId,
            long id,
            DiaryDetailReplyListServiceImpl.onReplyPraiseListener onReplyPraiseListener) {
        this.mContext = mContext;
        this.activity = activity;
        this.fragmentContainerId = fragmentContainerId;
        this.onReplyPraiseListener = onReplyPraiseListener;
        this.id = id;
        fragmentClick = new FragmentClickImpl();
    }

    public void setAuthorId(long authorId) {
        this.authorId = authorId;
    }

    @Override
    public void onItemClick(DiaryGuideReply item, int position) {
        // The fragment receives only the diary id and author id; the tapped item and position are
        // not passed to it.
        replyDetailFragment = DiaryDetailReplyFragment.newInstance(id, authorId);
        replyDetailFragment.setOnReplyDetailFragmentListener(fragmentClick);
        // Replace swaps out whatever sits in the container, and the tag lets the fragment be
        // looked up later.
        activity.getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom)
                .replace(fragmentContainerId, replyDetailFragment, "reply_detail_fragment")
                .commit();
    }

    @Override
    public void onReplyReplyReply(DiaryGuideReply item, long replyId, long parentReplyId, int replyPosition) {
        // A null reply opens nothing, so no ReplyActivity starts without a "reply_main" extra.
        if (item == null) {
            return;
        }
        Intent intent = new Intent(mContext, ReplyActivity.class);
        intent.putExtra("position", replyPosition);
        intent.putExtra("reply_main", item);
        intent.putExtra("reply_id", replyId);
        intent.putExtra("entity_id", id);
        intent.putExtra("reply_parent_id", parentReplyId);
        // The reply_type value is the only extra that differs from onReplyReply.
        intent.putExtra("reply_type", "reply_reply_reply");
        mContext.startActivity(intent);
        // Called right after startActivity so that the launch runs without the default window
        // animation.
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void onReplyReply(DiaryGuideReply item, long replyId, long parentReplyId, int replyPosition) {
        if (item == null) {
            return;
        }
        Intent intent = new Intent(mContext, ReplyActivity.class);
        intent.putExtra("position", replyPosition);
        intent.putExtra("reply_main", item);
        intent.putExtra("reply_id", replyId);
        intent.putExtra("entity_id", id);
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
     * Non-static so it can reach the outer activity and replyDetailFragment fields at the moment
     * the fragment closes.
     */
    class FragmentClickImpl
            implements DiaryDetailReplyFragment.OnReplyDetailFragmentListener {

        @Override
        public void onFragmentClose() {
            // Uses the same slide animations as onItemClick, so closing plays the slide-out
            // animation.
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom)
                    .remove(replyDetailFragment)
                    .commit();
        }
    }
}
