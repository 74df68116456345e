/*
 * Pair of callbacks that create a banner item's ViewHolder and bind one data item, with its
 * position, to it.
 */
package com.dratenia.hlj_widget.recycler.banner.interfaces;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public interface BannerViewHolderCreator<T> {

    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent);

    void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                          @NonNull T t,
                          int position);

}
