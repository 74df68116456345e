/*
 * Shows merchant sub pages from a list given at construction, passing each holder a second
 * argument of 1 when there is exactly one sub page and 2 otherwise.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.merchantstory;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.adapter.merchantstory.viewholder.MerchantSubPageViewHolder;
import com.dratenia.hljmerchanthomelibrary.model.MerchantStorySubPage;

import java.util.List;

public class MerchantSubPageAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context mContext;
    private List<MerchantStorySubPage> topicUrlList;

    public MerchantSubPageAdapter(Context mContext, List<MerchantStorySubPage> topicUrlList) {
        this.mContext = mContext;
        this.topicUrlList = topicUrlList;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The value is 1 only for a single sub page; zero or two or more give 2.
        return new MerchantSubPageViewHolder(parent,
                CommonUtil.getCollectionSize(topicUrlList)!=1?2:1);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The position is passed in both of the last two setView slots.
        holder.setView(mContext, topicUrlList.get(position), position, position);
    }

    @Override
    public int getItemCount() {
        return CommonUtil.getCollectionSize(topicUrlList);
    }
}
