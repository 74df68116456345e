/*
 * Feeds a staggered grid of notes in which adapter position 0 is a fixed 100dp gradient spacer,
 * followed by one cell per note and then an optional footer view. getItemViewType picks a cell
 * type from each note's cover ratio. onCreateViewHolder turns that type into a holder style
 * through calculateType. onBindViewHolder binds notes at position minus one and stretches the
 * spacer and footer across every column. Cell clicks and top clicks are forwarded to the listeners
 * set on the adapter, and addNotes appends to the list that setNotes installed.
 */
package com.dratenia.hljnotelibrary.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.models.note.Note;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljnotelibrary.R;
import com.dratenia.hljnotelibrary.adapters.viewholder.MerchantManagerNoteViewHolder;

import java.util.List;

public class MerchantNoteListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context context;
    private List<Note> notes;
    private View footerView;
    private OnItemClickListener<Note> onItemClickListener;
    private OnTopListener onTopListener;

    public MerchantNoteListAdapter(Context context) {
        this.context = context;
    }

    public void setNotes(List<Note> notes) {
        this.notes = notes;
        notifyDataSetChanged();
    }

    public void addNotes(List<Note> notes) {
        if (CommonUtil.isCollectionEmpty(notes)) {
            return;
        }

        // New notes go just before the footer. For example, with 10 notes and a footer the count
        // is 12, the footer sits at 11, and insertion starts at 12 - 1 = 11, pushing the footer
        // down.
        int startPosition = getItemCount() - getFooterViewCount();
        // This needs a list already given to setNotes that supports addAll.
        this.notes.addAll(notes);
        notifyItemRangeInserted(startPosition, notes.size());
    }

    public int getFooterViewCount() {
        return footerView != null ? 1 : 0;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    public void setOnItemClickListener(
            OnItemClickListener<Note> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // header + notes + optional footer
        return CommonUtil.getCollectionSize(notes) + 1 + getFooterViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        // The footer is the last position only when one is set; with 3 notes and a footer the
        // count is 5 and the footer is at 4.
        if (getFooterViewCount() > 0 && position == getItemCount() - 1) {
            return 5;
        } else {
            // Position minus one skips the spacer at position 0 to reach the note index.
            float ratio = notes.get(position - 1)
                    .getCover()
                    .getRatio();
            if (ratio == 1) {
                return 2;
            } else if (ratio == (float) 4 / 3) {
                return 3;
            }
            return 4;
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent,
            int viewType) {

        switch (viewType) {
            case 5:
                ExtraBaseViewHolder extraBaseViewHolder = new ExtraBaseViewHolder(footerView);
                // The footer fills the width and wraps its height; full span is applied later in
                // onBindViewHolder.
                extraBaseViewHolder.itemView.setLayoutParams(new StaggeredGridLayoutManager.LayoutParams(
                        StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT,
                        StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT));
                return extraBaseViewHolder;
            case 0:
                View view = new View(parent.getContext());
                int height = CommonUtil.dp2px(parent.getContext(), 100);
                view.setBackgroundResource(R.drawable.sp_gradient_white_background);
                StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(
                        StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT,
                        height);
                extraBaseViewHolder = new ExtraBaseViewHolder(view);
                extraBaseViewHolder.itemView.setLayoutParams(params);
                return extraBaseViewHolder;
            default:
                // 选择样式
                int style = calculateType(viewType);
                MerchantManagerNoteViewHolder holder = new MerchantManagerNoteViewHolder(parent,
                        style);
                holder.itemView.setOnClickListener(v -> {
                    HljViewTracker.fireViewClickEvent(v);
                    // getAdapterPosition includes the spacer offset, matching what getItem
                    // expects.
                    onItemClickListener.onItemClick(holder.getAdapterPosition(), holder.getItem());
                });

                holder.setOnTopClick(note -> {
                    // Top clicks are dropped silently when no OnTopListener has been set.
                    if (onTopListener != null) {
                        onTopListener.onTopClick(note);
                    }
                    return null;
                });
                return holder;
        }
    }

    public void setOnTopListener(OnTopListener onTopListener) {
        this.onTopListener = onTopListener;
    }

    @Override
    public void onBindViewHolder(
            @NonNull BaseViewHolder holder,
            int position) {
        final int viewType = getItemViewType(position);
        switch (viewType) {
            case 3:
            case 4:
            case 2:
                // Note cells receive both the list index and the view type, so the holder knows
                // which layout variant it was built for.
                holder.setView(context, notes.get(position - 1), position - 1, viewType);
                break;
            case 5:
            case 0:
                ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                // Full span makes the spacer and footer occupy every column instead of a single
                // lane.
                if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
                }
                break;
        }
    }

    public Note getItem(int position) {
        // Takes an adapter position, not a list index, so position 1 returns the first note.
        return notes.get(position - 1);
    }

    /**
     * 计算item布局样式
     */
    private int calculateType(int viewType) {
        // Type 3 maps to style 1, 4 to 2 and 2 to 0; any other type also keeps the default style
        // 0.
        int style = 0;
        switch (viewType) {
            case 3:
                style = 1;
                break;
            case 4:
                style = 2;
                break;
            case 2:
                style = 0;
                break;
        }

        return style;
    }


    /**
     * Receives the note whose top control was clicked in a note cell.
     */
    public interface OnTopListener {
        void onTopClick(Note note);
    }
}
