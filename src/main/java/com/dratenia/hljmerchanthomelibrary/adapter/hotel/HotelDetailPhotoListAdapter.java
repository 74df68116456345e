/*
 * Lists comment photos and, once at least one photo exists, an optional caller-supplied footer as
 * the last item. The item count is the photo count plus the footer count. getItemViewType,
 * isFooter and getSpanSizeLookup all treat the footer as the last position. setPhotoList replaces
 * the data with a full refresh, while addPhotoList appends and reports a ranged insert.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.HotelDetailPhotoViewHolder;
import com.dratenia.hljmerchanthomelibrary.model.HotelCommentMedia;

import java.util.ArrayList;
import java.util.List;

public class HotelDetailPhotoListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Type 11 rows bind photoList by position; type 12 is the footer.
     */
    private final int TYPE_PHOTO = 11;
    private final int TYPE_FOOTER = 12;

    private Context context;
    private List<HotelCommentMedia> photoList;
    private OnItemClickListener<HotelCommentMedia> onItemClickListener;
    private View footerView;
    private String markName;

    public HotelDetailPhotoListAdapter(Context context) {
        this.context = context;
        photoList = new ArrayList<>();
    }

    public void setOnItemClickListener(OnItemClickListener<HotelCommentMedia> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    public void setPhotoList(List<HotelCommentMedia> photoList) {
        // The adapter keeps its own list and copies elements into it; a null or empty argument
        // just empties it.
        this.photoList.clear();
        if (!CommonUtil.isCollectionEmpty(photoList)) {
            this.photoList.addAll(photoList);
        }
        notifyDataSetChanged();
    }

    public void addPhotoList(List<HotelCommentMedia> photoList) {
        if (!CommonUtil.isCollectionEmpty(photoList)) {
            // Starts inserting at the old photo count, which is where the footer sits when one
            // is shown.
            int oldCount = getItemCount();
            int positionStart = getPhotoCount();
            this.photoList.addAll(photoList);
            // The inserted count is the change in item count, so a footer that newly appears is
            // included. For example, 0 photos plus 3 added with a footer set gives 4 inserted at
            // 0, while 4 photos plus footer with 3 added gives 3 inserted at 4.
            notifyItemRangeInserted(positionStart, getItemCount() - oldCount);
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_PHOTO:
                HotelDetailPhotoViewHolder hotelDetailPhotoViewHolder =
                        new HotelDetailPhotoViewHolder(parent, markName);
                hotelDetailPhotoViewHolder.setOnItemClickListener(onItemClickListener);
                return hotelDetailPhotoViewHolder;
            case TYPE_FOOTER:
                return new ExtraBaseViewHolder(footerView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder viewHolder, int position) {
        if (viewHolder instanceof HotelDetailPhotoViewHolder) {
            HotelCommentMedia media = photoList.get(position);
            viewHolder.setView(context, media, position, TYPE_PHOTO);
        }
    }

    /**
     * Returns a span of 2 for the footer and 1 for a photo, and returns 0 when there are no items.
     */
    public int getSpanSizeLookup(int position) {
        if (getItemCount() <= 0) {
            return 0;
        }
        if (getItemViewType(position) == TYPE_FOOTER) {
            return 2;
        }
        return 1;
    }

    public boolean isFooter(int position) {
        return getItemViewType(position) == TYPE_FOOTER;
    }

    private int getPhotoCount() {
        return CommonUtil.getCollectionSize(photoList);
    }

    private int getFooterCount() {
        // The footer counts only when there is both a photo and a footer view, so an empty list
        // never shows the footer alone.
        return getPhotoCount() > 0 && footerView != null ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return getPhotoCount() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position can be the footer, and only while getFooterCount is 1.
        if (position == (getItemCount() - 1) && getFooterCount() > 0) {
            return TYPE_FOOTER;
        } else {
            return TYPE_PHOTO;
        }
    }
}
