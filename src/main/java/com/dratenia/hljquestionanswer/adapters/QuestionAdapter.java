/*
 * Lists questions as cards, with an optional header at position 0 and a footer at the end. Tapping
 * a card opens QuestionDetailActivity for that question's id and plays a slide-in animation. The
 * list passed to the constructor is used directly, not copied, so changes the caller makes to it
 * show up once the caller notifies the adapter.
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
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.CommonQuestionViewHolder;
import com.dratenia.hljquestionanswer.R;
import com.dratenia.hljquestionanswer.activities.QuestionDetailActivity;

import java.util.ArrayList;

public class QuestionAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private ArrayList<Question> questions;
    private Context context;
    private View footerView;
    /**
     * When non-null it takes position 0, and every question index is then one less than its
     * position.
     */
    private View headerView;

    public QuestionAdapter(Context context, ArrayList<Question> questions) {
        this.context = context;
        this.questions = questions;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 3:// 顶部视图
                return new ExtraBaseViewHolder(headerView);
            case 2:
                return new ExtraBaseViewHolder(footerView);
        }
        CommonQuestionViewHolder holder = new CommonQuestionViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.common_question_answer_list_item___cv, parent, false));
        // Each card gets its own listener, which receives the clicked Question as object.
        holder.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object object) {
                // The context given to the constructor must be an Activity, because the cast fails
                // otherwise.
                Activity     activity     = (Activity) context;
                final Question question = (Question) object;
                Intent         intent = new Intent();
                intent.setClass(activity, QuestionDetailActivity.class);
                // The detail screen receives the id under the extra key "questionId".
                intent.putExtra("questionId", question.getId());
                activity.startActivity(intent);

                // Called right after startActivity, so the slide-in animation applies to this
                // transition.
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.activity_anim_default);
            }
        });
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView != null && position == 0) {
            return 3;
        }
        // Apart from a header at 0, the last position is reported as the footer type 2, and the
        // rest are question cards.
        if (position == getItemCount() - 1) {
            return 2;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof CommonQuestionViewHolder) {
            // The position is shifted past the header, e.g. with a header position 1 binds
            // questions[0] and passes 0 as its index.
            holder.setView(context,
                    questions.get(headerView == null ? position : position - 1),
                    headerView == null ? position : position - 1,
                    getItemViewType(position));
        }
    }


    @Override
    public int getItemCount() {
        // Questions plus one each for footer and header when set, e.g. 5 questions with both give
        // 7.
        return questions.size() + (footerView == null ? 0 : 1) + (headerView == null ? 0 : 1);
    }


}
