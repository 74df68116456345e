/*
 * Lists related media items followed by one trailing "no more" row. The same holder class draws
 * both kinds of row, with a flag set when the holder is created. setWorkList replaces the list and
 * redraws every row. getItemCount adds the trailing row only for a non-empty list, and
 * getItemViewType marks the last position as that row.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.sample;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.adapter.sample.sampleviewholder.SampleDetailRelativePhotoDetailViewHolder;
import com.dratenia.hljmerchanthomelibrary.model.CaseMedia;

import java.util.List;

public class SampleDetailRelativePhotoAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * The last position always gets TYPE_NO_MORE, and every earlier position gets TYPE_PHOTO.
     */
    private final int TYPE_PHOTO = 11;
    private final int TYPE_NO_MORE = 12;

    private Context mContext;
    private List<CaseMedia> mediaItemList;

    private SampleDetailRelativePhotoDetailViewHolder.onRelativePhotoDetailListener
            onRelativePhotoDetailListener;

    public SampleDetailRelativePhotoAdapter(final Context context) {
        this.mContext = context;
    }

    public void setOnRelativePhotoDetailListener(SampleDetailRelativePhotoDetailViewHolder
            .onRelativePhotoDetailListener onRelativePhotoDetailListener) {
        this.onRelativePhotoDetailListener = onRelativePhotoDetailListener;
    }

    /**
     * Keeps the caller's list reference as it is and redraws every row.
     */
    public void setWorkList(List<CaseMedia> mediaItemList) {
        this.mediaItemList = mediaItemList;
        this.notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder;
        // Both view types use the same holder class. Only the noMore flag differs, and it is fixed
        // at creation, so a recycled holder keeps its flag.
        SampleDetailRelativePhotoDetailViewHolder detailViewHolder = new
                SampleDetailRelativePhotoDetailViewHolder(parent);
        switch (viewType) {
            case TYPE_PHOTO:
                detailViewHolder.setNoMore(false);
                break;
            case TYPE_NO_MORE:
                detailViewHolder.setNoMore(true);
                break;
        }
        detailViewHolder.setOnRelativePhotoDetailListener(onRelativePhotoDetailListener);
        baseViewHolder = detailViewHolder;
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_PHOTO:
                // Photo rows receive their own index and the total media count as the last
                // argument.
                holder.setView(mContext, mediaItemList.get(position), position, CommonUtil
                        .getCollectionSize(mediaItemList));
                break;
            case TYPE_NO_MORE:
                // The trailing row binds a null item and passes its position as both the position
                // and the count.
                holder.setView(mContext, null, position, position);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For example, 3 media items give 4 rows: positions 0 to 2 are photos and position 3 is
        // the trailing row.
        return position == getItemCount() - 1 ? TYPE_NO_MORE : TYPE_PHOTO;
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows, so the trailing row never appears on its own.
        return CommonUtil.isCollectionEmpty(mediaItemList) ? 0 : CommonUtil.getCollectionSize
                (mediaItemList) + 1;
    }
}
