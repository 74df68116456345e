/*
 * Lists live channels horizontally, with an optional footer view as the last item. The footer's
 * height is computed once in the constructor as a 16:9 frame of the screen width less 75dp.
 * setLiveChannels replaces the list and addLiveChannels appends pages, inserting the new rows
 * before the footer.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.merchantstory;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.models.live.LiveChannel;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.adapter.merchantstory.viewholder.MerchantStoryDescLiveViewHolder;

import java.util.List;

public class MerchantStoryDescLiveAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private List<LiveChannel> liveChannels;
    public View footerView;
    private int footerViewHeight;

    public MerchantStoryDescLiveAdapter(Context context) {
        // For example, a 1080px-wide screen where 75dp is 225px gives round(855 × 9 / 16) = 481px.
        footerViewHeight = Math.round(
                (CommonUtil.getDeviceSize(context).x - CommonUtil.dp2px(context, 75))
                        * 9F / 16F);
    }

    public void setLiveChannels(List<LiveChannel> liveChannels) {
        this.liveChannels = liveChannels;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list given earlier, so setLiveChannels must have supplied a list that
     * accepts addAll.
     */
    public void addLiveChannels(List<LiveChannel> liveChannels) {
        if (CommonUtil.isCollectionEmpty(liveChannels)) {
            return;
        }
        // The new rows start where the footer sits, so that position is announced as inserted and
        // the footer shifts after them.
        int oldItemCount = getItemCount() - getFooterViewCount();
        this.liveChannels.addAll(liveChannels);
        notifyItemRangeInserted(oldItemCount, liveChannels.size());
    }

    public int getFooterViewCount() {
        return footerView != null ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return CommonUtil.getCollectionSize(liveChannels) + getFooterViewCount();
    }

    /**
     * No notify call is made here, so a footer set after the list is shown is only picked up at
     * the next data change.
     */
    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the footer and is used only for the last position when a footer view is set.
        if (getFooterViewCount() > 0 && position == getItemCount() - 1) {
            return 1;
        }
        return 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new MerchantStoryDescLiveViewHolder(parent);
            case 1:
                // The one footer view is wrapped directly, and its layout params are replaced with
                // wrap-content width and the computed height.
                ExtraBaseViewHolder baseViewHolder = new ExtraBaseViewHolder(footerView);
                baseViewHolder.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        footerViewHeight));
                return baseViewHolder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Only channel rows are bound; the footer has no data.
        if (getItemViewType(position) == 0) {
            holder.setView(liveChannels.get(position), position);
        }
    }
}
