/*
 * Base adapter for a looping banner. With two or more items it reports Integer.MAX_VALUE positions
 * and maps each one back onto the data list by modulo, so subclasses create and bind against real
 * indices only.
 */
package com.dratenia.hlj_widget.recycler.banner.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BannerPagerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<T> data;

    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, T item, int position);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return this.onCreateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // With 3 items, adapter position 7 becomes 7 % 3 = 1, and the subclass receives that real
        // index rather than the adapter position.
        position = getRealPosition(position);
        onBindViewHolder(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        int count = getRealItemCount();
        // A single item or an empty list is shown as is, without looping.
        return (count > 1) ? Integer.MAX_VALUE : count;
    }

    public int getRealItemCount() {
        return (data != null) ? data.size() : 0;
    }

    public int getRealPosition(int position) {
        int count = getRealItemCount();
        return (position % count);
    }

}
