/*
 * Feeds a RecyclerView with an editable grid of image and video items that can be reordered by
 * dragging, with an optional header row first and "add" slots. setMedias counts images and videos.
 * Those counts, with the edit flag and the limits, decide which add slots show, and so fix the
 * item count, each row's view type and how an adapter position maps to a list index. Rows run
 * header, images, image add slot, the other media, then a trailing video or combined add slot.
 * Call setSupportImageAndVideo before the max setters, since they only recompute totalCount when
 * mixed mode is already on.
 */
package com.dratenia.hljcommonviewlibrary.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.models.PreviewMedia;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.DraggableMediaEmptyViewHolder;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.DraggableMediaViewHolder;
import com.dratenia.hljcommonviewlibrary.interfaces.DraggableMediaInterface;
import com.dratenia.hljimagelibrary.adapters.viewholders.BaseDraggableItemViewHolder;
import com.dratenia.hljimagelibrary.adapters.viewholders.ExtraDraggableItemViewHolder;

import java.util.List;

public class DraggableMediaAdapter extends RecyclerView.Adapter<BaseDraggableItemViewHolder>
        implements DraggableItemAdapter<BaseDraggableItemViewHolder> {

    private boolean isEdit = true;
    /**
     * When true the drag range covers the rows after the videos instead of the leading image rows.
     */
    private boolean isDragRangeOutVideo = false;
    private List<BaseMedia> medias;
    private View headerView;
    private int imageCountCurr;
    private int videoCountCurr;
    private int videoCountMax;
    /**
     * Cap on images plus videos; in mixed mode the max setters overwrite it with imageCountMax +
     * videoCountMax.
     */
    private int totalCount = 9;
    private int imageCountMax = 9;
    protected int imageSize;
    private boolean supportImageAndVideo = false;

    private int layoutId = R.layout.draggable_media_item___cv;
    private int imageEmptyLayoutId = R.layout.draggable_media_image_empty_item___cv;
    private int videoEmptyLayoutId = R.layout.draggable_media_video_empty_item___cv;
    protected DraggableMediaInterface draggableMediaInterface;

    public DraggableMediaAdapter() {
        // Stable ids let each media row keep the id of its PreviewMedia while rows move during a
        // drag.
        setHasStableIds(true);
    }

    public void setSupportImageAndVideo(boolean supportImageAndVideo) {
        this.supportImageAndVideo = supportImageAndVideo;
    }

    public void setDragRangeOutVideo(boolean dragRangeOutVideo) {
        isDragRangeOutVideo = dragRangeOutVideo;
    }

    public void setMedias(List<BaseMedia> medias) {
        // The list is kept as given, not copied, so onMoveItem reorders the caller's list in
        // place.
        this.medias = medias;
        imageCountCurr = 0;
        videoCountCurr = 0;
        if (!CommonUtil.isCollectionEmpty(medias)) {
            for (BaseMedia media : medias) {
                // Type 1 counts as an image and type 2 as a video; any other type adds to neither
                // count.
                switch (media.getType()) {
                    case 1:
                        imageCountCurr += 1;
                        break;
                    case 2:
                        videoCountCurr += 1;
                        break;
                }
            }
        }
        notifyDataSetChanged();
    }

    public int getMediaCount() {
        return imageCountCurr + videoCountCurr;
    }

    /**
     * Example: editing, 3 images and 1 video, totalCount 9, imageCountMax 9, not mixed, gives
     * true, so an image add slot is shown.
     */
    public boolean showImageEmpty() {
        return isEdit && imageCountCurr + videoCountCurr < totalCount && imageCountCurr < imageCountMax && !supportImageAndVideo;

    }

    public boolean showVideoEmpty() {
        // videoCountMax starts at 0, so this stays false until setVideoCountMax is given a
        // positive value.
        return isEdit && imageCountCurr + videoCountCurr < totalCount && videoCountCurr < videoCountMax && !supportImageAndVideo;

    }

    //是否展示添加按钮
    public boolean showMediaEmpty() {
        return isEdit && imageCountCurr + videoCountCurr < totalCount&& supportImageAndVideo;

    }

    //图片和视频占位符
    private int getMediaEmptyCount() {
        // The image and video slots can both show, but neither shows together with the mixed slot,
        // so the result is 0, 1 or 2.
        return (showImageEmpty() ? 1 : 0) + (showVideoEmpty() ? 1 : 0) + (
                showMediaEmpty() ? 1 : 0);
    }

    @Override
    public int getItemCount() {
        return getHeaderViewCount() + getMediaCount() + getMediaEmptyCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (getHeaderViewCount() > 0 && position == 0) {
            return 1;
        }
        // The image slot sits right after the images; comparing against the last position first
        // would be wrong when both slots show, because the video slot takes the last row.
        if (showImageEmpty() && position - getHeaderViewCount() == imageCountCurr) {
            return 3;
        }
        if (showVideoEmpty() && position == getItemCount() - 1) {
            return 4;
        }
        if (showMediaEmpty() && position == getItemCount() - 1) {
            return 5;
        }
        return 2;
    }

    @Override
    public long getItemId(int position) {
        // Header and add-slot rows fall back to the default id, which RecyclerView defines as
        // NO_ID (-1).
        if (getItemViewType(position) != 2) {
            return super.getItemId(position);
        }
        int index = getRealIndex(position);
        // Every item in medias must be a PreviewMedia, or this cast fails.
        return ((PreviewMedia) medias.get(index)).getId();
    }

    protected int getRealIndex(int position) {
        // Subtracts the header row, then one more for rows after the image add slot; e.g. no
        // header, 2 images and the slot shown, position 3 maps to index 2.
        int index = position - getHeaderViewCount();
        // 跳过图片占位项
        return showImageEmpty() && position > imageCountCurr ? index - 1 : index;
    }

    @Nullable
    @Override
    public BaseDraggableItemViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new ExtraDraggableItemViewHolder(headerView);
            case 2:
                DraggableMediaViewHolder mediaVh = new DraggableMediaViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(layoutId, parent, false), imageSize);
                mediaVh.setDraggableMediaInterface(draggableMediaInterface);

                return mediaVh;
            case 3:
                DraggableMediaEmptyViewHolder imageEmptyVh = new DraggableMediaEmptyViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(imageEmptyLayoutId, parent, false), imageSize, 1);
                imageEmptyVh.setDraggableMediaInterface(draggableMediaInterface);
                return imageEmptyVh;
            case 4:
                DraggableMediaEmptyViewHolder videoEmptyVh = new DraggableMediaEmptyViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(videoEmptyLayoutId, parent, false), imageSize, 2);
                videoEmptyVh.setDraggableMediaInterface(draggableMediaInterface);
                return videoEmptyVh;
            // The combined add slot reuses the image-slot layout but passes -1 instead of a media
            // type code.
            case 5:
                DraggableMediaEmptyViewHolder mediaEmptyVh = new DraggableMediaEmptyViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(imageEmptyLayoutId, parent, false), imageSize, -1);
                mediaEmptyVh.setDraggableMediaInterface(draggableMediaInterface);
                return mediaEmptyVh;
        }
        // Reached only for a view type outside 1 to 5.
        return null;
    }

    @Override
    public void onBindViewHolder(BaseDraggableItemViewHolder holder, int position) {
        // Header and add-slot holders get what they need when they are created, so only media rows
        // are bound here.
        if (getItemViewType(position) != 2) {
            return;
        }
        if (!(holder instanceof DraggableMediaViewHolder)) {
            return;
        }
        DraggableMediaViewHolder vh = (DraggableMediaViewHolder) holder;
        int realIndex = getRealIndex(position);
        vh.setShowDelete(isEdit);
        vh.setView(medias.get(realIndex), realIndex);
    }

    @Override
    public boolean onCheckCanStartDrag(
            BaseDraggableItemViewHolder holder, int position, int x, int y) {
        // Only media rows can have a positive id, so header and add slots never start a drag.
        return isEdit && getItemId(position) > 0;
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(
            BaseDraggableItemViewHolder holder, int position) {
        // Assumes videos come first; e.g. no header, 2 videos and 3 images gives positions 2 to 4.
        if (isDragRangeOutVideo) {
            return new ItemDraggableRange(videoCountCurr + getHeaderViewCount(),
                    videoCountCurr + imageCountCurr - 1 + getHeaderViewCount());
        } else {
            // Default range is the leading image rows; e.g. one header and 3 images gives
            // positions 1 to 3.
            return new ItemDraggableRange(getHeaderViewCount(),
                    imageCountCurr - 1 + getHeaderViewCount());
        }
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int prevPosition) {
        // Drops are allowed anywhere within the draggable range, so onMoveItem reorders during the drag.
        return true;
    }

    @Override
    public void onItemDragStarted(int position) {
        // Rebinds every row as the drag begins.
        notifyDataSetChanged();
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        if (fromPosition == toPosition) {
            return;
        }
        // Adapter positions are turned into list indices before the list is changed; within the
        // image range these are the position minus the header.
        int draggingPos = getRealIndex(fromPosition);
        int prevPos = getRealIndex(toPosition);

        // Remove then insert at the target index; e.g. indices 0 to 2 on [a, b, c] gives [b, c,
        // a].
        BaseMedia media = medias.remove(draggingPos);

        medias.add(prevPos, media);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        // Rows moved by notifyItemMoved still hold the index they were bound with; this full
        // refresh rebinds them with their new indices.
        notifyDataSetChanged();
    }

    public int getHeaderViewCount() {
        return headerView != null ? 1 : 0;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }

    /**
     * Without mixed mode totalCount keeps its current value, so only imageCountMax changes.
     */
    public void setImageCountMax(int imageCountMax) {
        this.imageCountMax = imageCountMax;
        if (supportImageAndVideo) {
            totalCount = imageCountMax + videoCountMax;
        }
    }

    /**
     * Slots left under the image cap, counting videos too; e.g. max 9 with 7 images and 1 video
     * gives 1, and the result can go negative.
     */
    public int getImageCountLimit(){
        return imageCountMax - imageCountCurr - videoCountCurr;
    }

    public int getImageCountCurr(){
        return imageCountCurr;
    }

    public int getVideoCountCurr(){
        return videoCountCurr;
    }



    public void setVideoCountMax(int videoCountMax) {
        // Like setImageCountMax, this only recomputes totalCount when mixed mode is already on.
        this.videoCountMax = videoCountMax;
        if (supportImageAndVideo) {
            totalCount = imageCountMax + videoCountMax;
        }
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public void setImageEmptyLayoutId(int emptyLayoutId) {
        this.imageEmptyLayoutId = emptyLayoutId;
    }

    public void setVideoEmptyLayoutId(int videoEmptyLayoutId) {
        this.videoEmptyLayoutId = videoEmptyLayoutId;
    }

    public void setDraggableMediaInterface(DraggableMediaInterface draggableInterface) {
        this.draggableMediaInterface = draggableInterface;
    }
}
