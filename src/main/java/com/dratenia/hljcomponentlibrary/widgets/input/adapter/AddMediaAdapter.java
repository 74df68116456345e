/*
 * Shows a grid of picked media followed by one add tile until the list holds mLimitCount items,
 * and keeps that list in step with the host. Tapping the add tile opens the media chooser for just
 * the remaining count. Tapping a media opens a preview page with the full list, and delete removes
 * the item at once. The host feeds results back through addMedia and setNewData, and each edit is
 * reported to the OnMediaChangeListener if one is set. The filter, crop, size and type settings
 * are read only when a page is launched, so they must be set before any tap.
 */
package com.dratenia.hljcomponentlibrary.widgets.input.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.modules.router.ImageLibRouter;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcomponentlibrary.widgets.input.fragment.AddMediaDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class AddMediaAdapter extends RecyclerView.Adapter<BaseViewHolder<BaseMedia>> {

    /**
     * Positions 0..size-1 map to these items; the add tile, when shown, sits at index size.
     */
    private ArrayList<BaseMedia> mMediaList;
    private int                  mLimitCount;
    private Context              mContext;
    /**
     * Tile size in px, read only when holders are created, so it must be set before the adapter is
     * attached.
     */
    private int                  mWidth;
    private int                  mHeight;
    private AddMediaDialogFragment.OnMediaChangeListener mMediaChangeListener;
    private int mMediaType;
    private long mLimitSize;
    private int mFilterWidth;
    private int mFilterHeight;
    private int mCropWidth;
    private int mCropHeight;

    public void setMediaChangeListener(AddMediaDialogFragment.OnMediaChangeListener mediaChangeListener) {
        mMediaChangeListener = mediaChangeListener;
    }

    public void setMediaType(int mediaType) {
        mMediaType = mediaType;
    }

    public void setLimitSize(long limitSize) {
        mLimitSize = limitSize;
    }

    public void setFilterWidth(int filterWidth) {
        mFilterWidth = filterWidth;
    }

    public void setFilterHeight(int filterHeight) {
        mFilterHeight = filterHeight;
    }

    public void setCropWidth(int cropWidth) {
        mCropWidth = cropWidth;
    }

    public void setCropHeight(int cropHeight) {
        mCropHeight = cropHeight;
    }

    public AddMediaAdapter(
            int limitCount,
            ArrayList<BaseMedia> mediaList,
            Context context) {
        mLimitCount = limitCount;
        // mediaList must not be null; it is copied, so later edits here do not change the caller's
        // list.
        this.mMediaList = new ArrayList<>(mediaList);
        mContext = context;
    }

    public ArrayList<BaseMedia> getMediaList() {
        return mMediaList;
    }

    /**
     * Appends picked media and tells the RecyclerView which slots changed. Example with
     * mLimitCount 9: 2 items plus the add tile, adding 3 gives size 5, so positions 2..4 are
     * inserted and the add tile moves to 5. With 6 items, adding 3 gives size 9, so slot 6 changes
     * and 7..8 are inserted.
     */
    public void addMedia(List<BaseMedia> medias) {
        // Null or empty input does nothing, and the listener is not called.
        if (CommonUtil.isCollectionEmpty(medias)) {
            return;
        }
        if (mMediaChangeListener != null) {
            mMediaChangeListener.onAddMedia(medias);
        }
        mMediaList.addAll(medias);
        // This holds when the list has just reached mLimitCount. The slot of the add tile now
        // shows the first new media, so it is changed, and the rest are inserted after it.
        if (mMediaList.size() - 1 == mLimitCount - 1) {
            notifyItemChanged(mMediaList.size() - medias.size());
            notifyItemRangeInserted(mMediaList.size() - medias.size() + 1, medias.size() - 1);
        } else {
            notifyItemRangeInserted(mMediaList.size() - medias.size(), medias.size());
        }
    }

    /**
     * Deletes the item at adapter position i, reporting it to the listener first while it is still
     * in the list. Example with limit 9 and 9 items: one removal leaves 8, which equals 9 - 1, so
     * the add tile is inserted at position 8.
     */
    private void removeAt(int i) {
        if (mMediaChangeListener != null) {
            mMediaChangeListener.onDelete(mMediaList.get(i));
        }
        mMediaList.remove(i);
        notifyItemRemoved(i);
        // At the limit there was no add tile; it comes back at the end.
        if (mMediaList.size() == mLimitCount - 1) {
            notifyItemInserted(mMediaList.size());
        }
    }

    @NonNull
    @Override
    public BaseViewHolder<BaseMedia> onCreateViewHolder(
            @NonNull ViewGroup viewGroup,
            int i) {
        // 40: media item, 41: add button
        if (i == 40) {
            // Media tiles report the holder's position: a tap opens the preview, and delete calls
            // removeAt.
            InputMediaAdapter.MediaViewHolder holder = new InputMediaAdapter.MediaViewHolder(
                    viewGroup,
                    mWidth,
                    mHeight);
            holder.setOnImageViewClickListener(new InputMediaAdapter.OnImageViewClickListener() {
                @Override
                public void onMediaClick(int position) {
                    onPreview(position);
                }

                @Override
                public void onDeleteClick(int position) {
                    removeAt(position);
                }
            });
            return holder;
        } else {
            // The add tile only answers add clicks.
            InputMediaAdapter.AddImageViewHolder holder = new InputMediaAdapter.AddImageViewHolder(
                    viewGroup,
                    mWidth,
                    mHeight);
            holder.setOnImageViewClickListener(new InputMediaAdapter.OnImageViewClickListener() {
                @Override
                public void onAddClick() {
                    onAdd();
                }
            });
            return holder;
        }
    }

    /**
     * Asks the chooser for at most mLimitCount - size items, e.g. 9 - 6 = 3. The add tile exists
     * only while size < limit, so the count is at least 1. Nothing opens if the context is not an
     * Activity.
     */
    private void onAdd() {
        if (mContext instanceof Activity) {
            ImageLibRouter.startMediaChooserActivity((Activity) mContext,
                    mLimitCount - mMediaList.size(),
                    mMediaType,
                    false,
                    mLimitSize,
                    mFilterWidth,
                    mFilterHeight,
                    mCropWidth,
                    mCropHeight,
                    0L,
                    0L,
                    0L,
                    0L);
        }
    }

    /**
     * Opens the preview on the tapped index with the whole list and the same filter, crop and size
     * settings, allowing change and delete. Its result comes back with request code 418.
     */
    private void onPreview(int index) {
        if (mContext instanceof Activity) {
            ARouter.getInstance()
                    .build("/video_lib/common_media_page_view_activity")
                    .withInt("position", index)
                    .withBoolean("can_change", true)
                    .withBoolean("can_delete", true)
                    .withInt("filter_width", mFilterWidth)
                    .withInt("filter_height", mFilterHeight)
                    .withInt("crop_width", mCropWidth)
                    .withInt("crop_height", mCropHeight)
                    .withLong("limit_size", mLimitSize)
                    .withParcelableArrayList("medias", mMediaList)
                    .navigation((Activity) mContext,
                            418);
        }
    }

    @Override
    public void onBindViewHolder(
            @NonNull BaseViewHolder<BaseMedia> baseViewHolder,
            int i) {
        // The add tile's position equals the list size, so it is skipped and keeps its own layout.
        if (i < mMediaList.size()) {
            baseViewHolder.setView(mMediaList.get(i));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // At the limit there is no add tile, so every position is media; otherwise only the last
        // one is the add tile.
        if (mMediaList.size() == mLimitCount) {
            return 40;
        } else if (position == getItemCount() - 1) {
            return 41;
        } else {
            return 40;
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the add tile, capped by the limit: limit 9 with 4 items gives 5, and
        // with 9 items gives 9.
        return Math.min(mLimitCount, mMediaList.size() + 1);
    }

    /**
     * Replaces the whole list. Null or empty leaves it empty, and the listener receives the
     * argument as given, even null.
     */
    public void setNewData(ArrayList<BaseMedia> medias) {
        mMediaList.clear();
        if (!CommonUtil.isCollectionEmpty(medias)) {
            mMediaList.addAll(medias);
        }
        if (mMediaChangeListener != null) {
            mMediaChangeListener.setNewData(medias);
        }
        notifyDataSetChanged();
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public void setHeight(int height) {
        mHeight = height;
    }
}
