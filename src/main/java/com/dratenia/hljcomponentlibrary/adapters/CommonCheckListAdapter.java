/*
 * Adapts a list of checkable entries to a RecyclerView. setData swaps the list and redraws
 * everything, the subclass's getItemViewHolder makes each row, and rows that are BaseViewHolders
 * are bound with their entry and position.
 */
package com.dratenia.hljcomponentlibrary.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.interfaces.ICheckable;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of checkable entries; the subclass makes the rows, which are bound with their entry and position.
 */
public abstract class CommonCheckListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<? extends ICheckable> data = new ArrayList<>();

    protected abstract RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent);

    public void setData(List<? extends ICheckable> data) {
        // A null list becomes an empty one, so getItemCount never sees null.
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public List<? extends ICheckable> getData() {
        // Returns the held list itself, the one setData was given.
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return getItemViewHolder(parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left unbound.
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder<ICheckable>) holder).setView(data.get(position), position);
        }
    }
}
