/*
 * Shows hotel advertising posters in a RecyclerView, one HotelSoftTextItemViewHolder per Poster,
 * each bound with its poster and position.
 */
package com.dratenia.hljcommonviewlibrary.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.HotelSoftTextItemViewHolder;

import java.util.List;

/**
 * 酒店排版广告位
 */
public class HotelSoftTextItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context context;

    public HotelSoftTextItemAdapter(Context context) {
        this.context = context;
    }

    private List<Poster> posterList;

    /**
     * Keeps the caller's list rather than a copy and refreshes every row. Later changes to that
     * list show only after another notify.
     */
    public void setPosterList(List<Poster> posterList) {
        this.posterList = posterList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HotelSoftTextItemViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // onCreateViewHolder builds only this holder type, so every row passes this check.
        if (holder instanceof HotelSoftTextItemViewHolder) {
            ((HotelSoftTextItemViewHolder) holder).setView(posterList.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return CommonUtil.getCollectionSize(posterList);
    }
}
