/*
 * Shows a reply's photos as round image tiles and opens a picture pager on tap. Each created
 * holder gets this adapter as its click listener, so a tap comes back to onItemClick with the
 * position and photo. The adapter then starts PicsPageViewActivity with the whole list. Item count
 * and binding read photoList directly.
 */
package com.dratenia.hljdiarylibrary.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljdiarylibrary.R;
import com.dratenia.hljdiarylibrary.adapter.viewholder.DiaryImageViewHolder;
import com.dratenia.hljimagelibrary.views.activities.PicsPageViewActivity;

import java.util.ArrayList;

public class DiaryReplyImageAdapter extends RecyclerView.Adapter<BaseViewHolder<Photo>>
        implements OnItemClickListener<Photo> {

    private Context mContext;
    private ArrayList<Photo> photoList;
    private LayoutInflater inflater;


    @Override
    public BaseViewHolder<Photo> onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.round_image_item___cv, parent, false);
        DiaryImageViewHolder viewHolder = new DiaryImageViewHolder(view);
        // The adapter listens itself so it can hand the full list, not just the tapped photo, to
        // the viewer.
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
    public void onItemClick(int position, Photo data) {

        // Sends every photo plus the tapped index so the viewer can page through all of them
        // starting from that one. The data argument is not used.
        Intent intent = new Intent(mContext, PicsPageViewActivity.class);
        intent.putExtra("photos", photoList);
        intent.putExtra("position", position);
        mContext.startActivity(intent);
    }
}
