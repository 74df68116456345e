/*
 * Draws a row of page-indicator dots, one plain View per item. The item at currentItem gets the
 * selected size and background, and every other item gets the unselected ones. The host sets
 * sizes, drawables and count first, then calls setCurrentItem on each page change, which rebinds
 * every item. ViewHolder is an inner class, so it reads the adapter's current size and drawable
 * fields at bind time.
 */
package com.dratenia.hlj_widget.recycler.banner.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BannerIndicatorAdapter extends RecyclerView.Adapter<BannerIndicatorAdapter.ViewHolder> {

    /**
     * Number of dots. Changing it does not notify the RecyclerView, so it shows up only at the
     * next rebind, such as the one setCurrentItem triggers.
     */
    private int count;
    private int currentItem;

    /**
     * Sizes and drawable resources stay 0 until their setters run, and they are read only when a
     * dot is bound.
     */
    private int selectedSrc;
    private int selectedWidth;
    private int selectedHeight;

    private int unSelectedSrc;
    private int unSelectedWidth;
    private int unSelectedHeight;

    public void setSelectedSize(int selectedWidth, int selectedHeight) {
        this.selectedWidth = selectedWidth;
        this.selectedHeight = selectedHeight;
    }

    public void setUnSelectedSize(int unSelectedWidth, int unSelectedHeight) {
        this.unSelectedWidth = unSelectedWidth;
        this.unSelectedHeight = unSelectedHeight;
    }

    public void setSelectedSrc(int selectedSrc) {
        this.selectedSrc = selectedSrc;
    }

    public void setUnSelectedSrc(int unSelectedSrc) {
        this.unSelectedSrc = unSelectedSrc;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The WRAP_CONTENT params are a placeholder: setItemChecked overwrites their width and
        // height fields in place on every bind.
        View view = new View(parent.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setItemChecked(position == currentItem);
    }

    @Override
    public int getItemCount() {
        return count;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        void setItemChecked(boolean checked) {
            if (checked) {
                itemView.getLayoutParams().width = selectedWidth;
                itemView.getLayoutParams().height = selectedHeight;
                itemView.setBackgroundResource(selectedSrc);
            } else {
                itemView.getLayoutParams().width = unSelectedWidth;
                itemView.getLayoutParams().height = unSelectedHeight;
                itemView.setBackgroundResource(unSelectedSrc);
            }
        }

    }

}
