/*
 * Adapts a data list to banner pages, inflating each page from the creator's layout and binding
 * data by position modulo the list size. With looping on it reports three copies of the data, so
 * the banner can scroll past either end of the middle copy.
 */
package com.dratenia.hljcommonlibrary.views.widgets.recyclerbanner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;

import java.util.List;

public class RecyclerBannerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private List<T> dataList;
    private boolean canLoop;
    private BannerViewHolderCreator creator;

    public RecyclerBannerAdapter(BannerViewHolderCreator creator, List<T> dataList, boolean canLoop) {
        this.dataList = dataList;
        this.canLoop = canLoop;
        this.creator = creator;
    }

    public boolean isCanLoop() {
        return canLoop;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(creator.getLayoutId(), parent, false);
        BaseViewHolder holder = creator.createViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Maps any adapter position back to a data item, e.g. with 4 items position 9 binds item
        // 1; the holder also receives the raw position.
        holder.setView(dataList.get(position % getRealItemCount()), position);
    }

    @Override
    public int getItemCount() {

        // An empty list reports 0 even with looping, so onBindViewHolder never takes a modulo by
        // zero.
        if (dataList.size() == 0) {
            return 0;
        } else {
            return canLoop ? 3 * CommonUtil.getCollectionSize(dataList) : CommonUtil.getCollectionSize(
                    dataList);
        }
    }

    public int getRealItemCount() {
        return CommonUtil.getCollectionSize(dataList);
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type, so every page uses the creator's one layout.
        return 1;
    }

}
