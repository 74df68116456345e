/*
 * Shows a list of strings as padded, full-width text rows built in code, and reports taps by
 * adapter position to an optional listener. The list is held by reference, so the caller owns it
 * and must notify the adapter after changing it.
 */
package com.dratenia.hljdebuglibrary.adapters;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;

import java.util.List;

/**
 * 页面类名列表，一行一个类名
 */
public class ActivityNameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    private final List<String> classNames;
    private OnItemClickListener onItemClickListener;

    public ActivityNameAdapter(List<String> classNames) {
        this.classNames = classNames;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        int padding = CommonUtil.dp2px(parent.getContext(), 12);
        textView.setPadding(padding, padding, padding, padding);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(textView) {};
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(classNames.get(position));
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read at click time rather than taken from the bind, so the index
                // stays correct after rows above it are inserted or removed. It can be NO_POSITION
                // (-1) while the row is being removed.
                onItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return classNames == null ? 0 : classNames.size();
    }
}
