/*
 * Feeds a RecyclerView with template preview videos followed by one footer row, which appears only
 * while the list holds at least one video. Item count, view type and insert ranges all derive from
 * the video count plus that footer, so the footer is always the last position. Video holders get a
 * click callback that forwards the player and position to the adapter's listener.
 */
package com.ixtefen.hljmvlibrary.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtefen.hljmvlibrary.R;
import com.ixtefen.hljmvlibrary.models.MvTemplateListBean;
import com.ixtefen.hljmvlibrary.viewholder.MvTemplateListViewHolder;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class MvTemplatePreviewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private View                         footerView;
    private Context                      mContext;
    private List<MvTemplateListBean>     videoList;
    private final int TYPE_VIDEO  = 10;
    private final int TYPE_FOOTER = TYPE_VIDEO + 2;


    private OnItemClickListener onItemClickListener;

    private int footerHeight;

    public MvTemplatePreviewAdapter(Context context, int footerHeight) {
        mContext = context;
        videoList = new ArrayList<>();
        this.footerHeight = footerHeight;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    /**
     * Copies into the adapter's own list, so a null or empty argument just clears it and removes
     * the footer.
     */
    public void setVideoList(List<MvTemplateListBean> videoList) {
        this.videoList.clear();
        if (!CommonUtil.isCollectionEmpty(videoList)) {
            this.videoList.addAll(videoList);
        }
        notifyDataSetChanged();
    }

    public void addVideoList(List<MvTemplateListBean> videoList) {
        if (!CommonUtil.isCollectionEmpty(videoList)) {
            // start is the first slot after the old videos, and the range also covers the footer
            // when this add creates it. Adding 3 to an empty list inserts 4 rows at 0; adding 3 to
            // 5 videos inserts 3 at 5, pushing the footer from 5 to 8.
            int start = getItemCount() - getFooterCount();
            int oldFooterCount = getFooterCount();
            this.videoList.addAll(videoList);
            notifyItemRangeInserted(start, videoList.size() + getFooterCount() - oldFooterCount);
        }
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_FOOTER:
                // setFooterView must be called before the list first becomes non-empty, as this
                // reads footerView; its empty_view child, if any, is resized to footerHeight.
                View input_view = footerView.findViewById(R.id.empty_view);
                if (null != input_view) {
                    if (null != input_view.getLayoutParams()) {
                        input_view.getLayoutParams().height = footerHeight;
                    }
                }
                viewHolder = new ExtraBaseViewHolder(footerView);
                break;
            case TYPE_VIDEO:
                viewHolder = new MvTemplateListViewHolder(parent);
                ((MvTemplateListViewHolder) viewHolder).setOnVideoClickListener(new MvTemplateListViewHolder.OnVideoClickListener() {
                    @Override
                    public void onVideoClickPlay(ListVideoPlayer player, int position) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(player, position);
                        }
                    }
                });
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Footer rows are not bound; the video holder receives the list size as its last argument.
        switch (getItemViewType(position)) {
            case TYPE_VIDEO:
                holder.setView(mContext, videoList.get(position), position, CommonUtil.getCollectionSize(videoList));
                break;
        }
    }

    private int getVideoCount() {
        return CommonUtil.getCollectionSize(videoList);
    }

    private int getFooterCount() {
        // One footer while videos exist, none for an empty list.
        return CommonUtil.getCollectionSize(videoList) > 0 ? 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 videos the count is 6, so position 5 is the footer and positions 0 to 4 are
        // videos.
        if (position == getItemCount() - 1 && getFooterCount() > 0) {
            return TYPE_FOOTER;
        }
        return TYPE_VIDEO;
    }

    @Override
    public int getItemCount() {
        return getVideoCount() + getFooterCount();
    }

    public interface OnItemClickListener {
        void onItemClick(ListVideoPlayer videoPlayer, int position);
    }
}
