/*
 * Shows a list of merchant videos followed by a "no more" footer, which appears only while the
 * list holds at least one video. The adapter owns its own list: setVideoList refills it, and
 * addVideoList appends and announces only the inserted range. The footer view is inflated on first
 * use, its empty_view height is set to the footerHeight given in the constructor, and the same
 * view is reused afterwards.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.merchantstory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.flat_model.MerchantVideo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.adapter.merchantstory.viewholder.MerchantStoryListViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MerchantStoryListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private final int TYPE_VIDEO = 10;
    private final int TYPE_FOOTER = 12;
    private Context mContext;
    private List<MerchantVideo> videoList;
    private MerchantStoryListViewHolder.OnVideoClickListener onVideoClickListener;
    private View footerView;
    private int footerHeight;

    /**
     * videoList starts as an empty list owned by the adapter, so it is never null.
     */
    public MerchantStoryListAdapter(Context mContext, int footerHeight) {
        this.mContext = mContext;
        this.videoList = new ArrayList<>();
        this.footerHeight = footerHeight;
    }

    /**
     * The caller's items are copied into the adapter's own list; a null or empty input leaves it
     * empty.
     */
    public void setVideoList(List<MerchantVideo> videoList) {
        this.videoList.clear();
        if (!CommonUtil.isCollectionEmpty(videoList)) {
            this.videoList.addAll(videoList);
        }
        notifyDataSetChanged();
    }

    public void addVideoList(List<MerchantVideo> videoList) {
        if (!CommonUtil.isCollectionEmpty(videoList)) {
            // New rows go in before the footer; if the list was empty no footer existed, and the
            // footer appearing as well is announced together with them.
            int positionStart = getItemCount() - getFooterCount();
            int oldFooterCount = getFooterCount();
            this.videoList.addAll(videoList);
            notifyItemRangeInserted(positionStart,
                    videoList.size() + getFooterCount() - oldFooterCount);
        }

    }

    public void setOnVideoClickListener(MerchantStoryListViewHolder.OnVideoClickListener onVideoClickListener) {
        this.onVideoClickListener = onVideoClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_VIDEO:
                MerchantStoryListViewHolder viewHolder = new MerchantStoryListViewHolder(parent);
                // The listener is passed in when the holder is created, so it must be set before
                // the list lays out.
                viewHolder.setOnVideoClickListener(onVideoClickListener);
                return viewHolder;
            case TYPE_FOOTER:
                // The footer is inflated once and the same view is returned for any later footer
                // holder.
                if (footerView == null) {
                    footerView = LayoutInflater.from(mContext)
                            .inflate(R.layout.hlj_foot_no_more___cm, parent, false);
                    View emptyView = footerView.findViewById(R.id.empty_view);
                    if (emptyView != null && emptyView.getLayoutParams() != null) {
                        // The height is applied only when empty_view exists and already has layout
                        // params.
                        emptyView.getLayoutParams().height = footerHeight;
                    }
                }
                return new ExtraBaseViewHolder(footerView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int listItemType = getItemViewType(position);
        switch (listItemType) {
            case TYPE_VIDEO:
                // Each video row also receives the total video count as well as its position.
                holder.setView(mContext,
                        videoList.get(position),
                        position,
                        CommonUtil.getCollectionSize(videoList));
                break;
        }
    }

    private int getVideoCount() {
        return CommonUtil.getCollectionSize(videoList);
    }

    private int getFooterCount() {
        return CommonUtil.getCollectionSize(videoList) > 0 ? 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer only while at least one video exists; otherwise there
        // are no rows at all.
        if (position == getItemCount() - 1 && getFooterCount() > 0) {
            return TYPE_FOOTER;
        }
        return TYPE_VIDEO;
    }

    @Override
    public int getItemCount() {
        return getVideoCount() + getFooterCount();
    }
}
