/*
 * Scrolls a list of image URLs without end by reporting Integer.MAX_VALUE rows whenever there is
 * at least one image and wrapping each position back into the list when binding.
 */
package com.dratenia.hljcardlibrary.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcardlibrary.adapter.viewholders.InvitedToHelpCardViewHolder;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;

import java.util.List;

public class InvitedToHelpCardAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private List<String> images;

    /**
     * Stored by reference; an empty list makes the count zero, so onBindViewHolder never divides
     * by zero.
     */
    public void setImages(List<String> images) {
        this.images = images;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // endless loop over the images
        return !CommonUtil.isCollectionEmpty(images) ? Integer.MAX_VALUE : 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        return new InvitedToHelpCardViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(
            BaseViewHolder holder, int position) {
        // The holder receives the wrapped index, not the adapter position: with 3 images, position
        // 7 becomes 7 % 3 = 1.
        position = position % images.size();
        holder.setView(images.get(position), position);
    }
}
