/*
 * Lays out a merchant's notes in a staggered grid, with an optional header first, then an optional
 * poster row, then the notes, then an optional footer. getItemViewType finds each position's slot
 * in that fixed order. For note rows it also sorts the cover by aspect ratio into one of three
 * layouts. onCreateViewHolder builds a matching holder for each view type. onBindViewHolder makes
 * the header, poster and footer span every column and binds notes through getItem. getItem
 * converts an adapter position to a list index by subtracting the rows that sit in front of the
 * notes.
 */
package com.dratenia.hljnotelibrary.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.models.note.Note;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.CommonPosterViewHolder;
import com.dratenia.hljnotelibrary.R;
import com.dratenia.hljnotelibrary.adapters.viewholder.MerchantAllNoteViewHolder;

import java.util.List;

public class MerchantAllNoteListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private List<Note> notes;
    private LayoutInflater inflater;
    private Context context;
    private String cpmSource;
    private View headerView, footerView;
    private OnItemClickListener onItemClickListener;
    private List<Poster> posterList;

    public MerchantAllNoteListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setNotes(List<Note> notes) {
        this.notes = notes;
        notifyDataSetChanged();
    }

    public void addNotes(List<Note> notes) {
        if (CommonUtil.isCollectionEmpty(notes)) {
            return;
        }
        // New notes go just before the footer. With no header, no poster, 6 notes and a footer,
        // the count is 7, so insertion starts at position 6.
        int position = getItemCount() - getFooterViewCount();
        this.notes.addAll(notes);
        notifyItemRangeInserted(position, notes.size());
    }

    public int getHeaderViewCount() {

        return headerView == null ? 0 : 1;
    }


    public int getFooterViewCount() {

        return footerView == null ? 0 : 1;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setCpmSource(String cpmSource) {
        this.cpmSource = cpmSource;
    }

    @Override
    public int getItemCount() {
        // At most one header, one poster row and one footer are counted, plus all the notes; a
        // null note list counts as zero.
        return getPosterCount() + getHeaderViewCount() + getFooterViewCount() + CommonUtil
                .getCollectionSize(notes);
    }


    @Override
    public int getItemViewType(int position) {
        // The order of these checks follows the layout order. Without a header, the poster takes
        // position 0, and the footer is always the last position.
        if (getHeaderViewCount() > 0 && position == 0) {
            return 0;
        } else if (!CommonUtil.isCollectionEmpty(posterList) && position == getPosterPosition()) {
            return 1;
        } else if (getFooterViewCount() > 0 && position == getItemCount() - 1) {
            return 5;
        }
        // Both comparisons use exact float equality. A ratio of exactly 1 gives type 2, a ratio
        // equal to the float nearest 4/3 gives type 3, and everything else gives type 4.
        float ratio = getItem(position).getCover()
                .getRatio();
        if (ratio == 1) {
            return 2;
        } else if (ratio == 1.3333334f) {
            return 3;
        } else {
            return 4;
        }
    }

    public Note getItem(int position) {
        // With both a header and a poster row, adapter position 2 maps to list index 0.
        int index = position - getHeaderViewCount() - getPosterCount();
        return notes.get(index);
    }

    private int getPosterPosition() {
        // The poster row comes right after the header when there is one, otherwise it is first.
        return getHeaderViewCount() > 0 ? 1 : 0;
    }

    public int getPosterCount() {
        return !CommonUtil.isCollectionEmpty(posterList) ? 1 : 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            ExtraBaseViewHolder holder = new ExtraBaseViewHolder(headerView);
            holder.itemView.setLayoutParams(new StaggeredGridLayoutManager.LayoutParams(
                    StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT,
                    StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT));
            return holder;
        } else if (viewType == 1) {
            // All poster spacing values are converted from dp to pixels for the current screen
            // density.
            int surplusPadding = CommonUtil.dp2px(context, 10);
            int verticalExterior = CommonUtil.dp2px(context, 8);
            int horizontalPadding = CommonUtil.dp2px(context, 10);
            int interPadding = CommonUtil.dp2px(context, 5);
            CommonPosterViewHolder holder = new CommonPosterViewHolder(parent,
                    surplusPadding,
                    verticalExterior,
                    horizontalPadding,
                    0,
                    0.22792023420333862,
                    interPadding);
            if (holder.itemView instanceof RelativeLayout) {
                ((RelativeLayout) holder.itemView).setBackgroundColor(ContextCompat.getColor(
                        context,
                        R.color.colorBackground));
            }
            holder.itemView.setLayoutParams(new StaggeredGridLayoutManager.LayoutParams(
                    StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT,
                    StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT));
            // Registering the holder with the activity lifecycle lets it react to lifecycle
            // events. A non-FragmentActivity context skips this step.
            if (context instanceof FragmentActivity) {
                ((FragmentActivity) context).getLifecycle()
                        .addObserver(holder);
            }
            return holder;
        } else if (viewType == 5) {
            ExtraBaseViewHolder holder = new ExtraBaseViewHolder(footerView);
            holder.itemView.setLayoutParams(new StaggeredGridLayoutManager.LayoutParams(
                    StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT,
                    StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT));
            return holder;
        } else {
            // Maps the three note view types to the layout kind passed to the holder: 2 gives 0, 3
            // gives 1 and 4 gives 2.
            int type = 0;
            if (viewType == 3) {
                type = 1;
            } else if (viewType == 4) {
                type = 2;
            }
            MerchantAllNoteViewHolder holder = new MerchantAllNoteViewHolder(inflater.inflate(
                    R.layout.merchant_all_note_list_item___note,
                    parent,
                    false), type);
            // Listener and source are copied in at creation time only. Calling their setters after
            // holders already exist does not reach those holders.
            holder.setCpmSource(cpmSource);
            holder.setOnItemClickListener(onItemClickListener);
            holder.hideMerchantInfoView();
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == 0 || viewType == 5) {
            // Header and footer are stretched across all grid columns when their layout params
            // come from StaggeredGridLayoutManager.
            StaggeredGridLayoutManager.LayoutParams lp = null;
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            if (params != null && params instanceof StaggeredGridLayoutManager.LayoutParams) {
                lp = (StaggeredGridLayoutManager.LayoutParams) params;
                lp.setFullSpan(true);
            }
        } else if (viewType == 1) {
            CommonPosterViewHolder viewHolder = (CommonPosterViewHolder) holder;
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            if (params != null && params instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
            }
            viewHolder.setView(posterList);
        } else if (viewType == 2 || viewType == 3 || viewType == 4) {
            // Only note rows are bound with a Note. The view type is passed on so the holder knows
            // which cover layout it was built for.
            holder.setView(context, getItem(position), position, viewType);
        }
    }
}
