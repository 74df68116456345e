/*
 * Backs the screen where diary content items are reordered by dragging. Each row is a square tile
 * about a third of the screen wide, showing a photo for type 3 or text for types 1 and 2, and type
 * 1 also shows a title tag. The list passed in is kept by reference, so the moves made in
 * onMoveItem reorder the caller's list directly. Drag callbacks from the draggable adapter
 * interface allow every item to be dragged and dropped anywhere, and each drag starts and ends
 * with a full rebind.
 */
package com.dratenia.hljdiarylibrary.adapter;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.models.community.diary.ContentItem;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljdiarylibrary.R;

import java.util.List;

/**
 * 日记编辑拖动效果Adapter
 */

public class CreateDiaryItemDraggableAdapter extends RecyclerView.Adapter<CreateDiaryItemDraggableAdapter.DraggableViewHolder>
        implements DraggableItemAdapter<CreateDiaryItemDraggableAdapter.DraggableViewHolder> {


    private Context mContext;
    private List<ContentItem> list;
    private int imgWidth;

    public CreateDiaryItemDraggableAdapter(Context context,List<ContentItem> itemList){
        mContext = context;
        list=itemList;
        // getItemId supplies each item's id, so ids need to differ between items for moved rows to
        // be tracked correctly.
        setHasStableIds(true);
        Point outSize = CommonUtil.getDeviceSize(mContext);
        DisplayMetrics dm= mContext.getResources().getDisplayMetrics();
        // Screen width minus 16dp, split into three. Example: 1080 px at density 3 gives (1080 -
        // 48) / 3 = 344 px.
        imgWidth = (int)((outSize.x-dm.density*16)/3);
    }


    @Override
    public DraggableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.diary_item_sort_item,parent,false);
        return  new DraggableViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DraggableViewHolder holder, int position) {

        ContentItem item=list.get(position);
        if(item.getType()==3){
            Photo diaryPhoto = (Photo)item.getContent();
            Glide.with(mContext).load(diaryPhoto.getImagePath()).apply(new RequestOptions()
                    .placeholder(R.mipmap.icon_empty_image))
                    .into(holder.imgDiaryPhoto);

            // Clears text that a recycled holder may still show, so it does not sit over the
            // photo.
            holder.tvDiaryText.setText(null);
            holder.tvTitleTag.setVisibility(View.GONE);
        }else if(item.getType()==1){
            // Cancels any photo request left from an earlier bind, so an old image does not load
            // into a text tile.
            Glide.with(mContext).clear(holder.imgDiaryPhoto);
            holder.tvDiaryText.setText((String)item.getContent());
            holder.tvTitleTag.setVisibility(View.VISIBLE);
        }else if(item.getType()==2){
            Glide.with(mContext).clear(holder.imgDiaryPhoto);
            holder.tvDiaryText.setText((String)item.getContent());
            holder.tvTitleTag.setVisibility(View.GONE);
        }

        // Width and height are set on every bind to keep the tile square at imgWidth.
        holder.diaryItemLayout.getLayoutParams().height = imgWidth;
        holder.diaryItemLayout.getLayoutParams().width = imgWidth;

        holder.diaryItemLayout.requestLayout();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        ContentItem item=list.get(position);
        return item.getId();
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(DraggableViewHolder holder, int position) {
        // The whole list, from first to last index, is a valid drag range.
        return new ItemDraggableRange(0, list.size()-1);
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        if (fromPosition == toPosition) {
            return;
        }

        // Removing the item and then adding it at toPosition shifts the items in between. Example:
        // [A, B, C, D] moving 0 to 2 gives [B, C, A, D].
        final ContentItem item = list.remove(fromPosition);

        list.add(toPosition, item);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemDragStarted(int position) {
        // Rebinds every row when a drag begins.
        notifyDataSetChanged();
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        // Rebinds every row after the drop, whatever the result.
        notifyDataSetChanged();
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        // Any drop position is accepted.
        return true;
    }

    @Override
    public boolean onCheckCanStartDrag(DraggableViewHolder holder, int position, int x, int y) {
        // A drag may begin from any touch point on any row.
        return true;
    }

    public static class DraggableViewHolder extends AbstractDraggableItemViewHolder {
        @BindView(R.id.tv_diary_text)
        TextView tvDiaryText;
        @BindView(R.id.img_diary_photo)
        ImageView imgDiaryPhoto;
        @BindView(R.id.diary_item_layout)
        RelativeLayout diaryItemLayout;
        @BindView(R.id.tv_title_tag)
        TextView tvTitleTag;

        public DraggableViewHolder(View v) {
            super(v);
            // Injects the four annotated views from v; they are null until this call has run.
            ButterKnife.bind(this,v);
        }
    }

}
