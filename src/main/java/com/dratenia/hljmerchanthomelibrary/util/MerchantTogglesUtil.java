/*
 * One shared instance, created on first use, runs the praise toggle for comment rows. The caller
 * passes in the previous subscriber and stores the returned one, so only one praise request per
 * row stays live. The row is updated before the request goes out, and a failed request is undone
 * through the same setPraised step.
 */
package com.dratenia.hljmerchanthomelibrary.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratenia.hljcommonlibrary.interfaces.OnFinishedListener;
import com.dratenia.hljcommonlibrary.models.PostPraiseBody;
import com.dratenia.hljcommonlibrary.models.comment.ServiceComment;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearLayout;
import com.dratenia.hljhttplibrary.api.CommonApi;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljmerchanthomelibrary.R;

/**
 * Toggles of the merchant home pages: praising a service (order) comment or taking the praise back.
 */
public class MerchantTogglesUtil {

    /**
     * Created lazily by getInstance; it keeps no state of its own, so every call works only on the
     * arguments it is given.
     */
    private static MerchantTogglesUtil instance;

    public static MerchantTogglesUtil getInstance() {
        if (instance == null) {
            instance = new MerchantTogglesUtil();
        }
        return instance;
    }

    /**
     * Flips the comment's praise at once (state, count, check mark), then posts it; a failed
     * request flips it back. The earlier request is cancelled; the new subscriber is returned.
     */
    public HljHttpSubscriber onServiceOrderCommentPraise(
            final Context context,
            final ServiceComment comment,
            final CheckableLinearLayout layoutPraised,
            ImageView ivPraised,
            final TextView tvPraisedCount,
            HljHttpSubscriber praisedSub,
            final OnFinishedListener onFinishedListener) {
        // Cancels the previous request for this row first, so an older reply cannot toast or flip
        // the state after this newer tap.
        CommonUtil.unSubscribeSubs(praisedSub);
        // The row stays disabled until the request succeeds or fails, which blocks a second tap
        // while this one is in flight.
        layoutPraised.setEnabled(false);
        // The comment is flipped at once; from here on, isLike holds the new state that the
        // request is trying to save.
        setPraised(comment, layoutPraised, tvPraisedCount, !comment.isLike());
        PostPraiseBody praiseBody = new PostPraiseBody();
        praiseBody.setEntityType("OrderComment");
        praiseBody.setId(comment.getId());
        // The request sends the comment's id under the OrderComment entity type, along with this
        // fixed type value.
        praiseBody.setType(7);
        HljHttpSubscriber subscriber = HljHttpSubscriber.buildSubscriber(context)
                .setOnNextListener(data -> {
                    layoutPraised.setEnabled(true);
                    // isLike already holds the new state, so a comment just praised shows the
                    // praise message and one just un-praised shows the un-praise message.
                    ToastUtil.showCustomToast(context,
                            comment.isLike() ? R.string.msg_success_to_praise___cm : R.string.msg_success_to_un_praise___cm);
                    if (onFinishedListener != null) {
                        onFinishedListener.onFinished(comment);
                    }
                })
                .setOnErrorListener(error -> {
                    layoutPraised.setEnabled(true);
                    // The message is chosen before the state is flipped back, so it names the
                    // action that failed.
                    ToastUtil.showToast(context,
                            null,
                            comment.isLike() ? R.string.msg_fail_to_praise_post___cm : R.string.msg_fail_to_cancel_praise_post___cm);
                    // Flipping again with !isLike restores both the previous state and the
                    // previous count.
                    setPraised(comment, layoutPraised, tvPraisedCount, !comment.isLike());
                })
                .setDataNullable(true)
                .build();
        CommonApi.postPraiseObb(praiseBody)
                .subscribe(subscriber);
        // The caller keeps this subscriber and passes it back as praisedSub on the next tap.
        return subscriber;
    }

    private void setPraised(
            ServiceComment comment,
            CheckableLinearLayout layoutPraised,
            TextView tvPraisedCount,
            boolean praised) {
        comment.setLike(praised);
        // Adds or removes one like: with 3 likes, a praise makes 4 and taking it back returns to
        // 3.
        comment.setLikesCount(comment.getLikesCount() + (praised ? 1 : -1));
        layoutPraised.setChecked(praised);
        int count = comment.getLikesCount();
        tvPraisedCount.setText(String.valueOf(count));
        // The count is hidden at 0 or below, so a comment with no likes shows only the check mark.
        tvPraisedCount.setVisibility(count <= 0 ? View.GONE : View.VISIBLE);
    }
}
