/*
 * Builds a sample's detail list from one Work. The list has an optional leading row for related
 * works, followed by one row per media item. getRelativePhotoCount decides whether the leading row
 * exists, and both getItemViewType and onBindViewHolder shift media positions by that count. The
 * type, detail and listener fields are passed into each holder as they stand when the holder is
 * created.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.sample;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.Work;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.adapter.sample.sampleviewholder.SampleDetailPhotoViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.sample.sampleviewholder.SampleDetailRelativePhotoDetailViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.sample.sampleviewholder.SampleDetailRelativePhotoViewHolder;

public class SampleDetailAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context mContext;
    private long type;
    private Work detail;

    private SampleDetailPhotoViewHolder.OnDailiesDetailPhotoListener onDailiesDetailPhotoListener;
    private SampleDetailRelativePhotoDetailViewHolder.onRelativePhotoDetailListener
            onRelativePhotoDetailListener;

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view types 11 and 12 create a holder. Any other type returns null.
        BaseViewHolder baseViewHolder = null;
        switch (viewType) {
            case 11:
                SampleDetailRelativePhotoViewHolder relativePhotoViewHolder = new
                        SampleDetailRelativePhotoViewHolder(parent);
                relativePhotoViewHolder.setOnRelativePhotoDetailListener
                        (onRelativePhotoDetailListener);
                baseViewHolder = relativePhotoViewHolder;
                break;
            case 12:
                SampleDetailPhotoViewHolder sampleDetailPhotoViewHolder = new
                        SampleDetailPhotoViewHolder(parent);
                sampleDetailPhotoViewHolder.setOnDailiesDetailPhotoListener
                        (onDailiesDetailPhotoListener);
                sampleDetailPhotoViewHolder.setType(type);
                // The margin is fixed when the holder is created, not on each bind. It is 0dp only
                // when there is a related row and the related list is empty at the same time;
                // otherwise it is 23dp.
                sampleDetailPhotoViewHolder.setHeaderTopMargin(getRelativePhotoCount() > 0 &&
                        CommonUtil.isCollectionEmpty(detail.getSampleRelatedWork()) ? CommonUtil
                        .dp2px(mContext, 0) : CommonUtil.dp2px(mContext, 23));
                baseViewHolder = sampleDetailPhotoViewHolder;
                break;
        }
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 11:
                // The related row receives the whole related-work list, not a single item, with 11
                // as the last argument.
                holder.setView(mContext, detail.getSampleRelatedWork(), position, 11);
                break;
            case 12:
                // The media index is the adapter position minus the related row. For example, with
                // a related row present, position 3 maps to media item 2.
                int _position = position - getRelativePhotoCount();
                holder.setView(mContext, detail.getMediaItems()
                        .get(_position), _position, 12);
                break;
        }
    }

    /**
     * Returns 1 or 0, never the size of the related list, because all related works share one row.
     * Type 2 always suppresses this row, and so does a null detail.
     */
    private int getRelativePhotoCount() {
        return type != 2 && detail != null && !CommonUtil.isCollectionEmpty(detail
                .getSampleRelatedWork()) ? 1 : 0;
    }

    private int getPhotoCount() {
        return detail == null ? 0 : CommonUtil.getCollectionSize(detail.getMediaItems());
    }

    /**
     * Position 0 is the related row when that row exists. Every other position is a media row
     * whenever any media exists; otherwise the default type is returned, and onCreateViewHolder
     * does not handle it.
     */
    @Override
    public int getItemViewType(int position) {
        //是否显示相关推荐
        if (position == 0 && getRelativePhotoCount() > 0) {
            return 11;
        }
        //是否存在图片
        if (getPhotoCount() > 0) {
            return 12;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // For example, type 1 with related works and 5 media items gives 1 + 5 = 6 rows.
        return getRelativePhotoCount() + getPhotoCount();
    }

}
