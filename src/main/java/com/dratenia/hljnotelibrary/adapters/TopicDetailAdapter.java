/*
 * Shows a topic's details as one scrolling list: a header bound to the whole TopicDetail at
 * position 0, a fixed bold title at position 1, one row per note, then a footer. getItemViewType
 * picks each row's type from its position, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder fills it. Note rows use note index position minus 2. setData swaps in the topic
 * and refreshes every row. The footer wraps whatever view setFooterView stored when that holder is
 * created.
 */
package com.dratenia.hljnotelibrary.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljnotelibrary.adapters.viewholder.TopicDetailHeaderViewHolder;
import com.dratenia.hljnotelibrary.adapters.viewholder.TopicDetailImageViewHolder;
import com.dratenia.hljnotelibrary.adapters.viewholder.TopicDetailVideoViewHolder;
import com.dratenia.hljnotelibrary.models.TopicDetail;

public class TopicDetailAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private TopicDetail mData;
    private View mFooterView;

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        switch (viewType) {
            case 57:
                holder = new TopicDetailImageViewHolder(parent);
                break;
            case 126:
                holder = new TopicDetailVideoViewHolder(parent);
                break;
            case 152:
                holder = new TopicDetailHeaderViewHolder(parent);
                break;
            case 999:
                // section title above the note list
                holder = new ExtraBaseViewHolder(generateTextView(parent.getContext()));
                break;
            default:
                // Reached for type 523, the footer; it wraps the current mFooterView rather than
                // inflating a layout.
                holder = new ExtraBaseViewHolder(mFooterView);

        }
        return holder;
    }

    private View generateTextView(Context context) {
        TextView textView = new TextView(context);
        textView.setBackgroundColor(Color.WHITE);
        textView.setTextSize(20);
        textView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // 16dp padding on the left and top only; right and bottom stay zero.
        int padding = CommonUtil.dp2px(context, 16);
        textView.setPadding(padding, padding, 0, 0);
        textView.setTextColor(Color.BLACK);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textView.setText("最新动态");
        return textView;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof TopicDetailHeaderViewHolder) {
            ((TopicDetailHeaderViewHolder) holder).setView(mData);
        } else if (holder instanceof TopicDetailImageViewHolder) {
            TopicDetailImageViewHolder imageViewHolder = ((TopicDetailImageViewHolder) holder);
            // The divider is hidden only for the first note, at position 2, so no line appears
            // just under the title.
            imageViewHolder.line.setVisibility(position - 2 == 0 ? View
                    .GONE : View.VISIBLE);
            imageViewHolder.setView(mData.getNoteList()
                    .get(position - 2));
        } else if (holder instanceof TopicDetailVideoViewHolder) {
            TopicDetailVideoViewHolder videoViewHolder = ((TopicDetailVideoViewHolder) holder);
            videoViewHolder.line.setVisibility(position - 2 == 0 ? View
                    .GONE : View.VISIBLE);
            videoViewHolder.setView(mData.getNoteList()
                    .get(position - 2));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // position 0 is the header, position 1 the section title, notes follow
        if (position == 0) {
            return 152;
        }
        if (position == 1) {
            return 999;
        }
        // Any position past the notes is the footer; with 4 notes, positions 2 to 5 are notes and
        // position 6 gives 6-2=4, not below 4, so 523.
        if (position - 2 < mData.getNoteList()
                .size()) {
            // Notes of type 3 get the video row; every other note type uses the image row.
            if (mData.getNoteList()
                    .get(position - 2)
                    .getNoteType() == 3) {
                return 126;
            }
            return 57;
        }
        return 523;
    }

    @Override
    public int getItemCount() {
        // No rows at all until setData has been given a topic.
        if (mData == null) {
            return 0;
        }
        // An empty note list shows only the header, with no title or footer, so getItemViewType is
        // asked only for position 0.
        if (CommonUtil.isCollectionEmpty(mData.getNoteList())) {
            return 1;
        }
        // Header, title and footer add three rows; 4 notes give 7 rows.
        return mData.getNoteList()
                .size() + 3;
    }

    public void setFooterView(View mFooterView) {
        this.mFooterView = mFooterView;
    }

    public void setData(TopicDetail mData) {
        this.mData = mData;
        // Refreshes the whole list because the row count and types can both change with new data.
        notifyDataSetChanged();
    }

    public TopicDetail getData() {
        return mData;
    }
}
