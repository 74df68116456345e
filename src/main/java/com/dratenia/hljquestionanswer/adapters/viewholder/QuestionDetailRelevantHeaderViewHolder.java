/*
 * Shows one group header row in the question detail list, filling its text view from a
 * QuestionGroupHeader's title. The image view is bound but keeps whatever the layout gives it.
 */
package com.dratenia.hljquestionanswer.adapters.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljquestionanswer.R;
import com.dratenia.hljquestionanswer.R2;
import com.dratenia.hljquestionanswer.models.QuestionGroupHeader;

public class QuestionDetailRelevantHeaderViewHolder extends BaseViewHolder<QuestionGroupHeader> {
    @BindView(R2.id.iv_answer_header)
    ImageView ivAnswerHeader;
    @BindView(R2.id.tv_answer_header_count)
    TextView tvAnswerHeaderCount;

    /**
     * Inflates the row layout; the View constructor below is private, so callers always come
     * through this one.
     */
    public QuestionDetailRelevantHeaderViewHolder(ViewGroup viewGroup) {
        this(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_question_detail_relevant_header, viewGroup, false));
    }

    private QuestionDetailRelevantHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void setViewData(Context context, QuestionGroupHeader data, int position, int viewType) {
        // Only the title field is applied, and it goes into the view bound as tvAnswerHeaderCount.
        tvAnswerHeaderCount.setText(data.title);
    }
}
