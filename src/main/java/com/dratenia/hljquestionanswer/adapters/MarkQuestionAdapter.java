/*
 * Lists questions in a RecyclerView, with an optional header at the top and an optional footer at
 * the end. getItemViewType marks the header as 3, the footer as 2 and questions as 1.
 * onCreateViewHolder wraps the header or footer view as given, and otherwise inflates a question
 * row. onBindViewHolder shifts the position back by one when a header is present to find the
 * question, and a tap on a question row opens QuestionDetailActivity.
 */
package com.dratenia.hljquestionanswer.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.models.questionanswer.Question;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.MarkQuestionViewHolder;
import com.dratenia.hljquestionanswer.R;
import com.dratenia.hljquestionanswer.activities.QuestionDetailActivity;

import java.util.List;

public class MarkQuestionAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private List<Question> questions;
    private Context context;
    private View footerView;
    private View headerView;

    public MarkQuestionAdapter(Context context, List<Question> questions) {
        this.context = context;
        this.questions = questions;
    }

    /**
     * The footer adds one to getItemCount even when the question list is empty.
     */
    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 2:
                return new ExtraBaseViewHolder(footerView);
            case 3:
                return new ExtraBaseViewHolder(headerView);
            default:
                MarkQuestionViewHolder markQuestionViewHolder = new MarkQuestionViewHolder(LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.mark_question_item___cv, parent, false));
                // The adapter's context is cast to Activity here, so creating a question row needs
                // an Activity context or the cast throws.
                final Activity activity = (Activity) context;
                markQuestionViewHolder.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object item) {
                        Question question = (Question) item;
                        // Taps on a null question, or on one whose id is zero or less, do nothing.
                        if (question != null && question.getId() > 0) {
                            Intent intent = new Intent(activity, QuestionDetailActivity.class);
                            intent.putExtra("questionId", question.getId());
                            activity.startActivity(intent);
                            // Slides the detail screen in from the right.
                            activity.overridePendingTransition(R.anim.slide_in_right,
                                    R.anim.activity_anim_default);
                        }
                    }
                });
                return markQuestionViewHolder;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Header and footer holders are not MerchantQuestionViewHolder's sibling type here, so
        // only question rows are bound.
        if (holder instanceof MarkQuestionViewHolder) {
            ((MarkQuestionViewHolder) holder).setView(context,
                    questions.get(headerView == null ? position : position - 1),
                    headerView == null ? position : position - 1,
                    getItemViewType(position));
        }
    }

    @Override
    public int getItemCount() {
        return questions.size() + (footerView == null ? 0 : 1) + (headerView != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView != null && position == 0) {
            return 3;
        }
        // The footer takes the last position; the header check runs first, so position 0 stays the
        // header when both exist.
        if (footerView != null && position == getItemCount() - 1) {
            return 2;
        }
        return 1;
    }
}
