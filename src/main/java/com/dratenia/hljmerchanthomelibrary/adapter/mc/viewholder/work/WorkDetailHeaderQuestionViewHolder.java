/*
 * Fills the question block of a work detail header from a DetailWork. If the work has no questions
 * it shows only the empty layout inherited from the base holder. Otherwise it shows the total
 * question count and up to two questions, each with its answer count. Any questions past the
 * second are ignored. The constructor inflates the row and binds this class's extra views, and the
 * base class calls setQuestionView with a context and the work.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.mc.viewholder.work;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.models.questionanswer.Question;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders.base.BaseWorkDetailHeaderQuestionViewHolder;
import com.dratenia.hljmerchanthomelibrary.model.DetailWork;

import java.util.List;
import java.util.Locale;

public class WorkDetailHeaderQuestionViewHolder extends BaseWorkDetailHeaderQuestionViewHolder {

    @BindView(R2.id.tv_question_1)
    TextView tvQuestion1;
    @BindView(R2.id.tv_total_answer_1)
    TextView tvTotalAnswer1;
    @BindView(R2.id.tv_question_2)
    TextView tvQuestion2;
    @BindView(R2.id.tv_total_answer_2)
    TextView tvTotalAnswer2;
    @BindView(R2.id.ll_question_2)
    LinearLayout llQuestion2;

    /**
     * Inflates with attachToRoot false because the RecyclerView attaches the item view itself.
     */
    public WorkDetailHeaderQuestionViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.work_detail_header_question_item___mh,
                        parent,
                        false));
    }

    private WorkDetailHeaderQuestionViewHolder(View itemView) {
        super(itemView);
        // ButterKnife.bind resolves the binding for this runtime class, whose constructor binds
        // the base class's views before the two-question fields.
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void setQuestionView(Context mContext, DetailWork work) {
        // Only questions.get(0) and get(1) are read below, so a list of any length works as long
        // as it is non-empty.
        List<Question> questions = work.getQuestion();
        if (CommonUtil.isCollectionEmpty(questions)) {
            questionEmptyLayout.setVisibility(View.VISIBLE);
            questionContentLayout.setVisibility(View.GONE);
            return;
        } else {
            questionEmptyLayout.setVisibility(View.GONE);
            questionContentLayout.setVisibility(View.VISIBLE);
        }

        // The header number is getQuestionCount, not questions.size(), so it can be larger than
        // the two rows shown.
        tvQuestionCount.setText(String.format("问大家 (%s)", work.getQuestionCount()));
        tvQuestion1.setText(questions.get(0).getTitle());
        int totalAnswer1 = questions.get(0)
                .getAnswerCount();
        // A zero answer count clears the text, so a recycled holder shows no other work's count.
        if (totalAnswer1 > 0) {
            // For example, 3 answers give "3回答" and 0 answers give an empty text.
            tvTotalAnswer1.setText(String.format(Locale.getDefault(), "%d回答", totalAnswer1));
        } else {
            tvTotalAnswer1.setText("");
        }

        // With exactly one question the second row is hidden and its texts keep whatever they held
        // before, unseen.
        if (questions.size() > 1) {
            llQuestion2.setVisibility(View.VISIBLE);
            tvQuestion2.setText(questions.get(1)
                    .getTitle());
            int totalAnswer2 = questions.get(1)
                    .getAnswerCount();
            if (totalAnswer2 > 0) {
                tvTotalAnswer2.setText(String.format(Locale.getDefault(), "%d回答", totalAnswer2));
            } else {
                tvTotalAnswer2.setText("");
            }
        } else {
            llQuestion2.setVisibility(View.GONE);
        }
    }
}
