/*
 * Shows each switch as a full-width CheckBox. A tap writes the new state into its OnOffSet before
 * the optional listener is told, so the listener sees the new value. The list is kept by
 * reference, and setOnOffSets refreshes every row.
 */
package com.dratenia.hljdebuglibrary.adapters;

import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljdebuglibrary.models.OnOffSet;

import java.util.List;

/**
 * 调试开关列表，一个开关一行；点一下切换开关，再告诉监听者
 */
public class OnOffSetsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<OnOffSet> onOffSets;
    private OnItemClickListener<OnOffSet> onItemClickListener;

    public void setOnOffSets(List<OnOffSet> onOffSets) {
        this.onOffSets = onOffSets;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<OnOffSet> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CheckBox checkBox = new CheckBox(parent.getContext());
        checkBox.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(checkBox) {};
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OnOffSet onOffSet = onOffSets.get(position);
        CheckBox checkBox = (CheckBox) holder.itemView;
        checkBox.setText(onOffSet.getName());
        // setChecked does not fire the click listener, so restoring the state of a recycled row
        // writes nothing back to any model.
        checkBox.setChecked(onOffSet.isOn());
        checkBox.setOnClickListener(v -> {
            // By the time onClick runs, the CheckBox has already toggled, so isChecked is the new
            // state. For example, an off switch that is tapped stores setOn(true).
            onOffSet.setOn(checkBox.isChecked());
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(holder.getAdapterPosition(), onOffSet);
            }
        });
    }

    @Override
    public int getItemCount() {
        return onOffSets == null ? 0 : onOffSets.size();
    }
}
