/*
 * Shows hotel article merchant entries in a RecyclerView, creating one HotelArtItemViewHolder per
 * row and passing it the entry and its position.
 */
package com.dratenia.hljcommonviewlibrary.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.HotelArticleBean;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.HotelArtItemViewHolder;

import java.util.List;

/**
 * 酒店 资讯 item
 */
public class HotelArtItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context context;

    public HotelArtItemAdapter(Context context) {
        this.context = context;
    }

    private List<HotelArticleBean.ArticleMerchantBean> articleMerchantBeanList;

    /**
     * Keeps the caller's list rather than a copy and rebinds every row. Later changes to that list
     * show only after another call or notify.
     */
    public void setArticleMerchantBeanList(List<HotelArticleBean.ArticleMerchantBean> articleMerchantBeanList) {
        this.articleMerchantBeanList = articleMerchantBeanList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HotelArtItemViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // onCreateViewHolder builds only this holder type, so every row passes this check.
        if (holder instanceof HotelArtItemViewHolder) {
            ((HotelArtItemViewHolder) holder).setView(articleMerchantBeanList.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return CommonUtil.getCollectionSize(articleMerchantBeanList);
    }
}
