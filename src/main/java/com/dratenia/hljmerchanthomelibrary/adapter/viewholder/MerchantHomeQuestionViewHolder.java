/*
 * Shows the first one or two of a merchant's questions with their answer counts, and opens the
 * merchant's question list when a customer taps the card. The public constructor inflates the
 * layout and keeps the merchant, whose id the click handler reads at tap time. setViewData fills
 * row one from the first question and row two from the second. Row two is hidden when the list has
 * a single entry, and entries after the second are not shown.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseMerchant;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.MerchantInfo;
import com.dratenia.hljmerchanthomelibrary.model.MerchantQuestion;

import java.util.List;

public class MerchantHomeQuestionViewHolder extends BaseViewHolder<List<MerchantQuestion>> {

    @BindView(R2.id.tv_question_1)
    TextView tvQuestion1;
    @BindView(R2.id.tv_total_answer_1)
    TextView tvTotalAnswer1;
    @BindView(R2.id.tv_question_2)
    TextView tvQuestion2;
    @BindView(R2.id.tv_total_answer_2)
    TextView tvTotalAnswer2;

    /**
     * Set only by the public constructor, after the private constructor has installed the click
     * listener. The listener reads it at tap time and skips navigation while it is null.
     */
    private BaseMerchant merchant;

    public MerchantHomeQuestionViewHolder(ViewGroup parent, MerchantInfo merchant) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_merchant_home_question___mh, parent, false));
        this.merchant = merchant;
    }

    private MerchantHomeQuestionViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Each tap is tracked. Non-customers and a missing merchant stop before navigation, which
        // passes the merchant id under "merchant_id".
        itemView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            if (!HljMerchantHome.isCustomer()) {
                return;
            }
            if (merchant != null) {
                ARouter.getInstance()
                        .build("/question_answer_lib/ask_question_list_activity")
                        .withLong("merchant_id", merchant.getId())
                        .navigation(itemView.getContext());
            }
        });
    }

    @Override
    protected void setViewData(
            Context context, List<MerchantQuestion> merchantQuestions, int position, int viewType) {
        // A null or empty list returns early and leaves whatever the rows showed before.
        if (CommonUtil.isCollectionEmpty(merchantQuestions)) {
            return;
        }
        setQuestion1View(merchantQuestions.get(0));
        // With exactly one question, null hides row two; with three or more, only index 1 is used.
        setQuestion2View(merchantQuestions.size() == 1 ? null : merchantQuestions.get(1));
    }

    private void setQuestion1View(MerchantQuestion merchantQuestion) {
        tvQuestion1.setText(merchantQuestion.getTitle());
        // A count of zero or less hides the answer label. A count of 12 shows "12" followed by the
        // fixed suffix.
        if (merchantQuestion.getAnswerCount() > 0) {
            tvTotalAnswer1.setVisibility(View.VISIBLE);
            tvTotalAnswer1.setText(String.format("%s回答", merchantQuestion.getAnswerCount()));
        } else {
            tvTotalAnswer1.setVisibility(View.GONE);
        }
    }

    private void setQuestion2View(MerchantQuestion merchantQuestion) {
        if (merchantQuestion == null) {
            tvQuestion2.setVisibility(View.GONE);
            tvTotalAnswer2.setVisibility(View.GONE);
        } else {
            // The answer label is first made visible, then hidden again below if the count is not
            // positive, so row two ends up following the same rule as row one.
            tvQuestion2.setVisibility(View.VISIBLE);
            tvTotalAnswer2.setVisibility(View.VISIBLE);
            tvQuestion2.setText(merchantQuestion.getTitle());
            if (merchantQuestion.getAnswerCount() > 0) {
                tvTotalAnswer2.setVisibility(View.VISIBLE);
                tvTotalAnswer2.setText(String.format("%s回答", merchantQuestion.getAnswerCount()));
            } else {
                tvTotalAnswer2.setVisibility(View.GONE);
            }
        }
    }

}
