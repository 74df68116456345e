/*
 * Shows a list of BaseImage entries as thumbnails in a RecyclerView, one SampleThumbViewHolder per
 * entry. The adapter's fields are the state every row shares. Each holder gets the click listener
 * when it is created. Each bind passes the holder the entry at the row's position, the
 * adapter-wide currentIndex and the context.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.sample;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.adapter.sample.sampleviewholder.SampleThumbViewHolder;

import java.util.List;

public class SampleThumbAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context mContext;
    private List<BaseImage> workList;
    private int currentIndex;
    private SampleThumbViewHolder.onThumbClickListener onThumbClickListener;

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SampleThumbViewHolder viewHolder = new SampleThumbViewHolder(parent);
        // The listener is copied into a holder only here, so a holder keeps whatever value the
        // field held when that holder was created.
        viewHolder.setOnThumbClickListener(onThumbClickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof SampleThumbViewHolder) {
            SampleThumbViewHolder viewHolder = (SampleThumbViewHolder) holder;
            viewHolder.setView(mContext, workList.get(position), position, currentIndex);
        }
    }

    @Override
    public int getItemCount() {
        return CommonUtil.getCollectionSize(workList);
    }
}
