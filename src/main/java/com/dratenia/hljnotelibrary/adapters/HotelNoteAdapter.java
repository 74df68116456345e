/*
 * Feeds a RecyclerView with a list of notes followed by one trailing footer row. Each note's type
 * picks an image or video holder, and those holders get the shared child-click listener. Every
 * position past the notes maps to a footer holder that wraps the view given to setFooterView.
 * setNewData replaces the list and redraws everything, while addData appends to that same list
 * object and animates only the new range. setNewData must therefore run before addData, and the
 * footer view should be set before the first layout.
 */
package com.dratenia.hljnotelibrary.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.models.note.Note;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljnotelibrary.adapters.viewholder.ImageNoteViewHolder;
import com.dratenia.hljnotelibrary.adapters.viewholder.VideoNoteViewHolder;

import java.util.List;

public class HotelNoteAdapter extends RecyclerView.Adapter<BaseViewHolder> {


    private View mFooterView;
    private List<Note> mNoteList;
    private OnChildClickListener mOnChildClickListener;

    public void setOnChildClickListener(OnChildClickListener mOnChildClickListener) {
        this.mOnChildClickListener = mOnChildClickListener;
    }

    public void setFooterView(View footerView) {
        this.mFooterView = footerView;
    }

    public void setNewData(List<Note> notes) {
        this.mNoteList = notes;
        notifyDataSetChanged();
    }

    /**
     * This appends into the list passed to setNewData, so that list must be mutable and non-null.
     * The inserted range starts at the old size: 10 notes plus 4 new ones gives start 14 and count
     * 4.
     */
    public void addData(List<Note> notes) {
        mNoteList.addAll(notes);
        notifyItemRangeInserted(mNoteList.size() - notes.size(), notes.size());
    }

    public List<Note> getNoteList() {
        return mNoteList;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the note type from getItemViewType. Types 1, 2 and 5 show images and type 3
        // shows video. Any other value, including the footer marker, falls to the default branch
        // and reuses mFooterView.
        switch (viewType) {
            case 1:
            case 2:
                return new ImageNoteViewHolder(parent, mOnChildClickListener);
            case 5:
                return new ImageNoteViewHolder(parent, mOnChildClickListener);
            case 3:
                return new VideoNoteViewHolder(parent, mOnChildClickListener);
            default:
                return new ExtraBaseViewHolder(mFooterView);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The footer holder matches neither branch, so it is never bound.
        if (holder instanceof VideoNoteViewHolder) {
            ((VideoNoteViewHolder) holder).setView(mNoteList.get(position), position);
        } else if (holder instanceof ImageNoteViewHolder) {
            ((ImageNoteViewHolder) holder).setView(mNoteList.get(position), position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only positions inside the note list read a note. The single extra slot added by
        // getItemCount returns a value that no case in onCreateViewHolder handles, so it becomes
        // the footer.
        if (position < CommonUtil.getCollectionSize(mNoteList)) {
            return mNoteList.get(position)
                    .getNoteType();
        } else {
            return 287;
        }
    }

    @Override
    public int getItemCount() {
        // Always adds one row for the footer, even when the list is null or empty, giving a count
        // of 1.
        return CommonUtil.getCollectionSize(mNoteList) + 1;
    }


    public interface OnChildClickListener {
        void onCollectClick(TextView view, int position);

        void onPraiseClick(TextView view, int position);
    }
}
