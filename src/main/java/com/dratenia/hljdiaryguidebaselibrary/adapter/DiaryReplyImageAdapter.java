/*
 * Shows the photos of a diary reply as image rows and opens a full-screen pager when one is
 * tapped. The adapter keeps its own photo list and registers itself as the click listener of each
 * holder it creates. On a click it hands the whole list plus the tapped position to
 * PicsPageViewActivity.
 */
package com.dratenia.hljdiaryguidebaselibrary.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljdiaryguidebaselibrary.adapter.viewholder.DiaryImageViewHolder;
import com.dratenia.hljimagelibrary.views.activities.PicsPageViewActivity;

import java.util.ArrayList;
import java.util.List;

public class DiaryReplyImageAdapter extends RecyclerView.Adapter<BaseViewHolder<Photo>>
        implements OnItemClickListener<Photo> {

    private Context mContext;
    private ArrayList<Photo> photoList;

    public DiaryReplyImageAdapter(Context mContext) {
        this.mContext = mContext;
        this.photoList = new ArrayList<>();
    }

    /**
     * Copies the given photos into the adapter's own list, so later changes to the caller's list
     * do not show up here; an empty input leaves the adapter with no rows.
     */
    public void setPhotoList(List<Photo> photoList) {
        this.photoList.clear();
        if (!CommonUtil.isCollectionEmpty(photoList)) {
            this.photoList.addAll(photoList);
        }
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder<Photo> onCreateViewHolder(ViewGroup parent, int viewType) {
        DiaryImageViewHolder viewHolder = new DiaryImageViewHolder(parent);
        // Routing clicks to this adapter lets onItemClick reach the full photo list rather than
        // only the tapped photo.
        viewHolder.setOnItemClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<Photo> holder, int position) {
        holder.setView(mContext, photoList.get(position), position, position);
    }

    @Override
    public int getItemCount() {
        return CommonUtil.getCollectionSize(photoList);
    }

    @Override
    public void onItemClick(int position, Photo photo) {
        Intent intent = new Intent(mContext, PicsPageViewActivity.class);
        // The pager receives every photo and opens at the tapped index.
        intent.putExtra("photos", photoList);
        intent.putExtra("position", position);
        mContext.startActivity(intent);
    }
}
