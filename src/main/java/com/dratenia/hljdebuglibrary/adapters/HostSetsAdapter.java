/*
 * Shows each host set as a button labelled with its name, and hands the tapped set and its adapter
 * position to an optional listener. setHostSets swaps the whole list and refreshes every row, so
 * callers replace the list rather than patch it.
 */
package com.dratenia.hljdebuglibrary.adapters;

import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljdebuglibrary.models.HostSet;

import java.util.List;

/**
 * 预设的服务器地址组，一组一个按钮
 */
public class HostSetsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until setHostSets is called. getItemCount treats null as an empty list.
     */
    private List<HostSet> hostSets;
    private OnItemClickListener<HostSet> onItemClickListener;

    public void setHostSets(List<HostSet> hostSets) {
        this.hostSets = hostSets;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<HostSet> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Button button = new Button(parent.getContext());
        // The wrap-content width lets each button size to its name. The host page's layout manager
        // decides how the buttons line up.
        button.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(button) {};
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HostSet hostSet = hostSets.get(position);
        Button button = (Button) holder.itemView;
        button.setText(hostSet.getName());
        // The set captured at bind time is passed along. The position is read at click time and
        // may be NO_POSITION (-1) while the row is being removed.
        button.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(holder.getAdapterPosition(), hostSet);
            }
        });
    }

    @Override
    public int getItemCount() {
        return hostSets == null ? 0 : hostSets.size();
    }
}
