/*
 * Lists questions as answer cards in a RecyclerView, with one empty-state row standing in for the
 * whole list when it is empty, and a footer row after the cards otherwise. setQuestionList
 * replaces the data and computes the empty flag, and addQuestionList appends a page. Both
 * getItemCount and getItemViewType read that flag first, so it decides the shape of the whole
 * list. The item click listener must be set before holders are created, since it is copied into
 * each card holder only then.
 */
package com.dratenia.hljquestionanswer.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ListEmptyViewHolder;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.models.questionanswer.Question;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljquestionanswer.adapters.viewholder.QuestionDetailRelevantViewHolder;

import java.util.ArrayList;
import java.util.List;

public class QaThinkTankAnswerAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private List<Question> questionList;
    private View footerView;
    /**
     * Set only by setQuestionList; addQuestionList leaves it unchanged.
     */
    private boolean showEmptyView;
    private Context context;
    private int faceSize;
    private int bigImgWidth;
    private int bigImgHeight;
    private OnItemClickListener onItemClickListener;

    public QaThinkTankAnswerAdapter(Context context) {
        this.context = context;
        this.questionList = new ArrayList<>();
        faceSize = CommonUtil.dp2px(context, 20);
        // Screen width less 16dp on each side, e.g. a 1080 px wide screen at density 3 gives 1080
        // - 96 = 984 px.
        bigImgWidth = CommonUtil.getDeviceSize(context).x - CommonUtil.dp2px(context, 32);
        bigImgHeight = CommonUtil.dp2px(context, 150);

    }


    public void setQuestionList(List<Question> questionList) {

        // Copies into the adapter's own list, so later changes to the caller's list do not reach
        // it.
        this.questionList.clear();
        if (!CommonUtil.isCollectionEmpty(questionList)) {
            this.questionList.addAll(questionList);
        }
        // No notify is issued, so callers must refresh the view themselves.
        showEmptyView = CommonUtil.isCollectionEmpty(this.questionList);
    }

    public boolean isShowEmptyView() {
        return showEmptyView;
    }

    public void addQuestionList(List<Question> questionList) {
        if (!CommonUtil.isCollectionEmpty(questionList)) {
            // Inserted rows start where the footer sits now, e.g. 8 questions plus a footer give
            // start 8.
            int start = getItemCount() - getFooterCount();
            this.questionList.addAll(questionList);
            notifyItemRangeInserted(start, questionList.size());
        }
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    private int getFooterCount() {
        return footerView == null ? 0 : 1;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 3 is the empty-state row and type 2 wraps the footer view; any other type gets an
        // answer card.
        switch (viewType) {
            case 3:
                return new ListEmptyViewHolder(parent);

            case 2:
                return new ExtraBaseViewHolder(footerView);

        }
        QuestionDetailRelevantViewHolder viewHolder        = new QuestionDetailRelevantViewHolder
                (parent);
        viewHolder.setOnItemClickListener(onItemClickListener);
        // Every card built here gets the same tag name, data type "Answer" and source
        // "expert_group_answer".
        viewHolder.setTagName("answer_item");
        viewHolder.setDataType("Answer");
        viewHolder.setCpmSource("expert_group_answer");

        return viewHolder;

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Dispatch goes by holder class rather than view type: question cards get their Question,
        // and the empty-state and footer holders are bound with null data.
        if (holder instanceof QuestionDetailRelevantViewHolder) {
            if (CommonUtil.isCollectionEmpty(questionList)) {
                return;
            }
            holder.setView(context, questionList.get(position), position, getItemViewType(position));
        } else {
            holder.setView(context, null, position, getItemViewType(position));
        }
    }

    @Override
    public int getItemCount() {
        // In the empty state the count is 1 whether or not a footer is set.
        if (isShowEmptyView()) {
            return 1;
        }
        return questionList.size() + (footerView == null ? 0 : 1);

    }

    @Override
    public int getItemViewType(int position) {
        if (isShowEmptyView()) {
            return 3;
        }
        // Outside the empty state the last position is reported as the footer type 2, and every
        // earlier position is a card.
        if (position == getItemCount() - 1) {
            return 2;
        }
        return 1;
    }
}
