/*
 * Shows a list of TopVideo entries, one TopWeddingVideoViewHolder each. setCases swaps the list,
 * and the two listener setters only store their listener. onCreateViewHolder hands both listeners
 * to each new holder, so they must be set before the first holders are created in order to reach
 * them. At bind time each holder also learns whether the list holds exactly one video.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.topwedding;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.adapter.topwedding.viewholders.TopWeddingVideoViewHolder;
import com.dratenia.hljmerchanthomelibrary.model.topwedding.TopVideo;

import java.util.List;

public class TopWeddingVideoAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private List<TopVideo> videos;
    private TopWeddingVideoViewHolder.OnFollowClickListener onFollowClickListener;
    private TopWeddingVideoViewHolder.OnVideoClickListener onVideoClickListener;

    public void setCases(List<TopVideo> videos) {
        // Passing the same list object again skips the refresh, even if its contents were changed
        // in place.
        if (this.videos != videos) {
            this.videos = videos;
            notifyDataSetChanged();
        }
    }

    public void setOnVideoClickListener(TopWeddingVideoViewHolder.OnVideoClickListener onVideoClickListener) {
        this.onVideoClickListener = onVideoClickListener;
    }

    /**
     * Stores the follow click listener that onCreateViewHolder passes to each new holder.
     */
    public void setOnStatusListener(TopWeddingVideoViewHolder.OnFollowClickListener onStatusListener) {
        this.onFollowClickListener = onStatusListener;
    }

    @Override
    public int getItemCount() {
        return CommonUtil.getCollectionSize(videos);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        switch (viewType) {
            case 0:
                TopWeddingVideoViewHolder videoViewHolder = new TopWeddingVideoViewHolder(
                        parent);
                videoViewHolder.setOnFollowClickListener(onFollowClickListener);
                videoViewHolder.setOnVideoClickListener(onVideoClickListener);
                holder = videoViewHolder;
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                TopWeddingVideoViewHolder videoViewHolder = (TopWeddingVideoViewHolder) holder;
                // One video gives true; two or more give false.
                videoViewHolder.isOne(CommonUtil.getCollectionSize(videos) == 1);
                videoViewHolder.setView(videos.get(position), position);
                break;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Every row is type 0, the only type onCreateViewHolder builds.
        return 0;
    }
}
