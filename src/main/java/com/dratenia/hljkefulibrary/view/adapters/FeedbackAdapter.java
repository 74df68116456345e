/*
 * RecyclerView adapter that lists feedback records, with an optional footer row after them.
 * Records come from setFeedbacks, which replaces the list, or insertFeedbacks, which appends to
 * it. Feedback rows are built by FeedbackViewHolder with the click listener given at construction,
 * and the footer view is wrapped as it is in an ExtraBaseViewHolder.
 */
package com.dratenia.hljkefulibrary.view.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljkefulibrary.models.FeedbackListRecord;

import java.util.ArrayList;
import java.util.List;

public class FeedbackAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private OnItemClickListener<FeedbackListRecord.Feedback> mItemClickListener;
    private List<FeedbackListRecord.Feedback> mItems = null;
    private View mFooter;

    public FeedbackAdapter(OnItemClickListener<FeedbackListRecord.Feedback> listener) {
        mItemClickListener = listener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        // Any type other than 1000 gets the footer holder, so setFooter must have been called
        // before a 1001 row is requested.
        if (type == 1000) {
            return new FeedbackViewHolder(viewGroup, mItemClickListener);

        } else {
            return new ExtraBaseViewHolder(mFooter);
        }
    }

    /**
     * When a footer view is set, the last position is typed as footer (1001); otherwise every
     * row is a feedback item.
     */
    @Override
    public int getItemViewType(int position) {
        if (mFooter != null && position == getItemCount() - 1) {
            return 1001;
        } else {
            return 1000;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder viewHolder, int i) {
        // Footer rows have no data to bind, and skipping them keeps mItems.get from reaching past
        // the end of the list.
        if (getItemViewType(i) == 1000) {
            viewHolder.setView(mItems.get(i));
        }
    }

    @Override
    public int getItemCount() {
        if (mItems == null) {
            return 0;
        }
        // Until a list is set the count is 0, even with a footer; with 4 items and a footer it is
        // 5, and the footer sits at position 4.
        return mItems.size() + getFooterCount();
    }

    private int getFooterCount() {
        return mFooter != null ? 1 : 0;
    }

    public void setFeedbacks(List<FeedbackListRecord.Feedback> items) {
        mItems = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    public void insertFeedbacks(List<FeedbackListRecord.Feedback> items) {
        if (mItems == null) {
            mItems = new ArrayList<>();
        }
        // The old size is the start of the inserted range, e.g. 10 existing plus 5 new notifies
        // positions 10 to 14.
        int p = mItems.size();
        int count = items.size();
        mItems.addAll(items);
        notifyItemRangeInserted(p, count);

    }

    public void setFooter(View footer) {
        mFooter = footer;

    }
}
