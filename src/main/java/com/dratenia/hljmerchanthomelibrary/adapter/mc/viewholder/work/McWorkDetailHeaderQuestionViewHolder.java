/*
 * Fills the case-detail header's question block from a DetailWork. With no questions it shows an
 * empty layout; otherwise it shows the total count and up to the first two questions with their
 * answer counts. The public constructor inflates the layout and ButterKnife binds the five fields
 * declared here. questionEmptyLayout, questionContentLayout and tvQuestionCount used below come
 * from the base class.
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

/**
 * 案例问大家view
 */

public class McWorkDetailHeaderQuestionViewHolder extends BaseWorkDetailHeaderQuestionViewHolder {

    /**
     * Row holding the second question; it is hidden when fewer than two questions exist.
     */
    @BindView(R2.id.ll_question_2)
    LinearLayout llQuestion2;
    @BindView(R2.id.tv_question_1)
    TextView tvQuestion1;
    @BindView(R2.id.tv_question_2)
    TextView tvQuestion2;
    @BindView(R2.id.tv_total_answer_1)
    TextView tvTotalAnswer1;
    @BindView(R2.id.tv_total_answer_2)
    TextView tvTotalAnswer2;

    /**
     * Inflates without attaching, passing the parent only so its layout params apply, since
     * RecyclerView attaches the view itself.
     */
    public McWorkDetailHeaderQuestionViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mc_work_detail_header_question_item___mh, parent, false));
    }

    /**
     * Binds the annotated fields against itemView; every field declared above stays null until
     * this runs.
     */
    private McWorkDetailHeaderQuestionViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }


    /**
     * Only the first two questions are read. With three questions, for example, the header count
     * comes from detailWork.getQuestionCount() rather than the list size, and the third question
     * is not shown.
     */
    @Override
    protected void setQuestionView(Context mContext, DetailWork detailWork) {
        List<Question> questions = detailWork.getQuestion();
        if (CommonUtil.isCollectionEmpty(questions)) {
            questionEmptyLayout.setVisibility(View.VISIBLE);
            questionContentLayout.setVisibility(View.GONE);
        } else {
            questionEmptyLayout.setVisibility(View.GONE);
            questionContentLayout.setVisibility(View.VISIBLE);
            tvQuestionCount.setText(String.format("问大家 (%s)", detailWork.getQuestionCount()));
            tvQuestion1.setText(questions.get(0)
                    .getTitle());
            int totalAnswer1 = questions.get(0)
                    .getAnswerCount();
            // The answer count is shown only when positive; otherwise the text is cleared so a
            // recycled holder does not keep the previous item's text.
            if (totalAnswer1 > 0) {
                tvTotalAnswer1.setText(String.format(Locale.getDefault(), "%d回答", totalAnswer1));
            } else {
                tvTotalAnswer1.setText(null);
            }
            // With exactly one question the second row is hidden and its texts keep whatever they
            // held before.
            if (questions.size() > 1) {
                llQuestion2.setVisibility(View.VISIBLE);
                tvQuestion2.setText(questions.get(1)
                        .getTitle());
                int totalAnswer2 = questions.get(1)
                        .getAnswerCount();
                if (totalAnswer2 > 0) {
                    tvTotalAnswer2.setText(String.format(Locale.getDefault(), "%d回答", totalAnswer2));
                } else {
                    tvTotalAnswer2.setText(null);
                }
            } else {
                llQuestion2.setVisibility(View.GONE);
            }
        }
    }

}
