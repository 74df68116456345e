/*
 * Binds one recommended or invited question row and handles its two taps. setViewData writes the
 * title, answer count and follow label from the wrapper. A tap on the row routes to the question
 * detail screen with the question id, and a tap on the follow label runs onFollow. onFollow sends
 * the flipped follow state and, only when the server replies, updates the wrapper and calls the
 * listener; redrawing is left to the listener. Registered as a lifecycle observer, the holder
 * cancels a pending follow request on destroy.
 */
package com.dratenia.hljquestionanswer.adapters.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.questionanswer.Question;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljquestionanswer.R;
import com.dratenia.hljquestionanswer.api.QuestionAnswerApi;
import com.dratenia.hljquestionanswer.models.wrappers.RecQaWrappers;
import com.google.gson.JsonElement;

/**
 * A question offered to the merchant: title, answer count and a follow switch. A tap opens the
 * question; the follow switch asks the server and tells the listener the new state.
 */
public class MerchantQuestionViewHolder extends BaseViewHolder<RecQaWrappers> implements
        LifecycleObserver {

    private TextView tvTitle;
    private TextView tvAnswerCount;
    private TextView tvFollow;
    /**
     * Non-null and not unsubscribed while a follow request is in flight.
     */
    private HljHttpSubscriber followSub;
    private OnFollowChangedListener onFollowChangedListener;

    public MerchantQuestionViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_merchant_question___qa, parent, false));
    }

    private MerchantQuestionViewHolder(View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvAnswerCount = itemView.findViewById(R.id.tv_answer_count);
        tvFollow = itemView.findViewById(R.id.tv_follow);
        // The item is read at tap time, so a recycled holder opens the question it currently
        // shows. A row without a question does nothing.
        itemView.setOnClickListener(v -> {
            Question question = getItem() == null ? null : getItem().getQuestion();
            if (question != null) {
                ARouter.getInstance()
                        .build("/question_answer_lib/question_detail_activity")
                        .withLong("questionId", question.getId())
                        .navigation(v.getContext());
            }
        });
        tvFollow.setOnClickListener(v -> onFollow());
    }

    private void onFollow() {
        RecQaWrappers wrappers = getItem();
        // One request at a time; taps while it runs are ignored.
        if (wrappers == null || wrappers.getQuestion() == null || (followSub != null && !followSub
                .isUnsubscribed())) {
            return;
        }
        // Captured before the request, so the listener gets the position as it was at tap time.
        int position = getItemPosition();
        // A followed row sends follow 0 and an unfollowed row sends 1, as followQuestion encodes
        // it.
        boolean follow = !wrappers.isFollow();
        followSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener((SubscriberOnNextListener<JsonElement>) data -> {
                    // The wrapper changes only after success, and the row is not redrawn here; the
                    // listener has to refresh it to show the new label.
                    wrappers.setFollow(follow);
                    if (onFollowChangedListener != null) {
                        onFollowChangedListener.onFollowChanged(wrappers, position);
                    }
                })
                .setDataNullable(true)
                .build();
        QuestionAnswerApi.followQuestion(wrappers.getQuestion()
                .getId(), follow)
                .subscribe(followSub);
    }

    @Override
    protected void setViewData(
            Context mContext, RecQaWrappers item, int position, int viewType) {
        Question question = item.getQuestion();
        // A missing question shows no title and an answer count of 0.
        tvTitle.setText(question == null ? null : question.getTitle());
        tvAnswerCount.setText(mContext.getString(R.string.label_answer_count___qa,
                question == null ? 0 : question.getAnswerCount()));
        tvFollow.setText(item.isFollow() ? R.string.label_followed___qa :
                R.string.label_follow___qa);
        // The selected state mirrors isFollow as well as the text does.
        tvFollow.setSelected(item.isFollow());
    }

    public void setOnFollowChangedListener(OnFollowChangedListener onFollowChangedListener) {
        this.onFollowChangedListener = onFollowChangedListener;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy() {
        // Cancelling means a reply that arrives after destroy does not change the wrapper or call
        // the listener.
        CommonUtil.unSubscribeSubs(followSub);
    }

    public interface OnFollowChangedListener {
        void onFollowChanged(RecQaWrappers wrappers, int dataPosition);
    }
}
