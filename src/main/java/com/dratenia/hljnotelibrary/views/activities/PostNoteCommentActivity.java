/*
 * Posts the text passed in by BasePostCommentActivity, either as a comment on an entity or as a
 * reply to a comment. On success it returns RESULT_OK, with the server's comment parsed into a
 * RepliedComment. onPostComment reads the target from the intent, cancels any earlier post, and
 * subscribes a fresh subscriber that shows a progress dialog. onDestroy cancels the post that is
 * still pending.
 */
package com.dratenia.hljnotelibrary.views.activities;

import android.app.Activity;
import android.content.Intent;

import com.dratenia.hljcommonlibrary.models.comment.RepliedComment;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljnotelibrary.api.NoteApi;
import com.google.gson.JsonElement;

/**
 * Writes a comment on a note ("id", "entity_type"), or an answer to one of its comments
 * ("replied_comment", "reply_parent_id"); the posted comment goes back under "response".
 */
public class PostNoteCommentActivity extends BasePostCommentActivity {

    /**
     * The single in-flight post; it is replaced on every send and cancelled in onDestroy.
     */
    private HljHttpSubscriber postSub;

    @Override
    protected void onPostComment(String content) {
        long entityId = getIntent().getLongExtra("id", 0);
        String entityType = getIntent().getStringExtra("entity_type");
        RepliedComment repliedComment = getIntent().getParcelableExtra("replied_comment");
        // With no replied comment the reply id is 0, which marks a top-level comment.
        long replyId = repliedComment == null ? 0 : repliedComment.getId();
        // The parent id falls back to the reply id. For example, a reply to comment 42 with no
        // "reply_parent_id" extra sends 42 for both; a plain comment sends 0 for both.
        long replyParentId = getIntent().getLongExtra("reply_parent_id", replyId);
        // A second send while the first is still pending cancels the first.
        CommonUtil.unSubscribeSubs(postSub);
        postSub = HljHttpSubscriber.buildSubscriber(this)
                .setProgressDialog(this)
                .setOnNextListener(new SubscriberOnNextListener<JsonElement>() {
                    @Override
                    public void onNext(JsonElement comment) {
                        // the openers read the posted comment back under "response"
                        Intent data = new Intent();
                        // The subscriber is built with setDataNullable(true), so the comment may
                        // be null. A null or non-object body still closes the screen with
                        // RESULT_OK, just without a "response" extra.
                        if (comment != null && comment.isJsonObject()) {
                            data.putExtra("response", GsonUtil.getGsonInstance()
                                    .fromJson(comment, RepliedComment.class));
                        }
                        setResult(Activity.RESULT_OK, data);
                        finish();
                    }
                })
                .setDataNullable(true)
                .build();
        NoteApi.postComment(entityId, entityType, content, replyId, replyParentId)
                .subscribe(postSub);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes before the base teardown so onNext cannot call setResult or finish on a
        // destroyed activity.
        CommonUtil.unSubscribeSubs(postSub);
        super.onDestroy();
    }
}
