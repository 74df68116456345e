/*
 * Shows a group header in the question detail list, with a title, a description and an optional
 * "more" link. The link is wired once in the constructor and reads the current item when clicked,
 * so it follows whichever header was bound last. setViewData only sets text and the link's
 * visibility.
 */
package com.dratenia.hljquestionanswer.adapters.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljquestionanswer.R;
import com.dratenia.hljquestionanswer.R2;
import com.dratenia.hljquestionanswer.activities.QaThinkTankListActivity;
import com.dratenia.hljquestionanswer.models.QuestionGroupHeader;

public class QuestionDetailGroupHeaderViewHolder extends BaseViewHolder<QuestionGroupHeader> {
    @BindView(R2.id.tv_title)
    TextView            tvTitle;
    @BindView(R2.id.tv_describe)
    TextView            tvDescribe;
    @BindView(R2.id.tv_more)
    TextView            tvMore;
    @BindView(R2.id.iv_right)
    ImageView           ivRight;
    @BindView(R2.id.cl_content)
    ConstraintLayout    clContent;

    public QuestionDetailGroupHeaderViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_question_detail_group_header, parent, false));
    }

    /**
     * Private, so the holder can be built only from a parent through the inflating constructor.
     */
    private QuestionDetailGroupHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                // The guard covers a click that happens before any item is bound; the current item
                // supplies the question id for the think-tank list.
                if (getItem() == null) {
                    return;
                }
                Intent intent = new Intent(itemView.getContext(), QaThinkTankListActivity.class);
                intent.putExtra("question_id", getItem().questionId);
                itemView.getContext()
                        .startActivity(intent);
            }
        });
    }

    @Override
    protected void setViewData(
            Context mContext, QuestionGroupHeader item, int position, int viewType) {
        tvTitle.setText(item.title);
        tvDescribe.setText(item.describe);
        // The "more" text and its arrow are shown or hidden together, and both states are set each
        // time because holders are reused.
        if (item.isShowMore) {
            tvMore.setVisibility(View.VISIBLE);
            ivRight.setVisibility(View.VISIBLE);
        }else {
            tvMore.setVisibility(View.GONE);
            ivRight.setVisibility(View.GONE);
        }
    }
}
