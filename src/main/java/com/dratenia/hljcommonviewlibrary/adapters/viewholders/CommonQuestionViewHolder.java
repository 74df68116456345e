/*
 * Puts a Question onto its row. setViewData fills the title, answer count and cover, then either
 * hides the answer block or fills it from the question's answer and that answer's author. The
 * click listener is read at tap time, so it can be set or replaced at any point after
 * construction. Every tap is also reported to HljViewTracker, and trackerView names the whole row
 * as the tracked view.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.models.modelwrappers.QaAuthor;
import com.dratenia.hljcommonlibrary.models.questionanswer.Answer;
import com.dratenia.hljcommonlibrary.models.questionanswer.Question;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker.TrackerQuestionViewHolder;
import com.makeramen.rounded.RoundedImageView;

/**
 * One question of a Q&A list: its title and answer count, its cover, and the answer shown under it (content,
 * author with avatar, praise count). The answer part is hidden for a question without an answer. A tap hands the
 * question to the item click listener.
 */
public class CommonQuestionViewHolder extends TrackerQuestionViewHolder {

    @BindView(R2.id.tv_question_answer_title)
    TextView tvQuestionAnswerTitle;
    @BindView(R2.id.tv_answer_count)
    TextView tvAnswerCount;
    @BindView(R2.id.iv_question_answer)
    ImageView ivQuestionAnswer;
    @BindView(R2.id.iv_hot_question_answer)
    ImageView ivHotQuestionAnswer;
    @BindView(R2.id.tv_question_answer_content)
    TextView tvQuestionAnswerContent;
    @BindView(R2.id.tv_auth_name)
    TextView tvAuthName;
    @BindView(R2.id.tv_praise_count)
    TextView tvPraiseCount;
    @BindView(R2.id.ll_question_answer_view)
    LinearLayout llQuestionAnswerView;
    @BindView(R2.id.line_layout)
    View lineLayout;
    @BindView(R2.id.question_answer_view)
    LinearLayout questionAnswerView;
    @BindView(R2.id.iv_auth)
    RoundedImageView ivAuth;
    @BindView(R2.id.auth_view)
    LinearLayout authView;

    private OnItemClickListener onItemClickListener;

    public CommonQuestionViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The tracking event fires first, and it fires even when no listener is set. The listener
        // then receives the adapter position and the item bound at that moment.
        itemView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(getAdapterPosition(), getItem());
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    @Override
    protected void setViewData(Context context, Question question, int position, int viewType) {
        // A null question returns before any view is touched, so the row keeps whatever a previous
        // bind showed.
        if (question == null) {
            return;
        }
        tvQuestionAnswerTitle.setText(question.getTitle());
        // The count is joined to a fixed text suffix, so a count of 3 shows as "3" followed by
        // that suffix.
        tvAnswerCount.setText(question.getAnswerCount() + "个回答");
        // The hot badge is hidden on every bind in this holder.
        ivHotQuestionAnswer.setVisibility(View.GONE);
        // A null or empty cover path hides the cover rather than starting a load.
        if (TextUtils.isEmpty(question.getCoverPath())) {
            ivQuestionAnswer.setVisibility(View.GONE);
        } else {
            ivQuestionAnswer.setVisibility(View.VISIBLE);
            Glide.with(ivQuestionAnswer)
                    .load(question.getCoverPath())
                    .into(ivQuestionAnswer);
        }
        Answer answer = question.getAnswer();
        if (answer == null) {
            questionAnswerView.setVisibility(View.GONE);
            return;
        }
        questionAnswerView.setVisibility(View.VISIBLE);
        // The summary is shown when present. If the summary is null or empty, the full content is
        // shown instead.
        tvQuestionAnswerContent.setText(TextUtils.isEmpty(answer.getSummary())
                ? answer.getContent()
                : answer.getSummary());
        // String.valueOf keeps the count from reaching setText(int), which would treat the number
        // as a string resource id.
        tvPraiseCount.setText(String.valueOf(answer.getUpCount()));
        QaAuthor author = answer.getUser();
        // A missing author hides only the author part; the answer content and praise count stay
        // visible.
        if (author == null) {
            authView.setVisibility(View.GONE);
        } else {
            authView.setVisibility(View.VISIBLE);
            tvAuthName.setText(author.getName());
            Glide.with(ivAuth)
                    .load(author.getAvatar())
                    .into(ivAuth);
        }
    }
}
