/*
 * Drives the media grid of a CommonInputMediaView. The chosen media take the first positions, and
 * an add tile follows while their count is under the parent's limit. Tile sizes, the add text,
 * delete visibility and chooser settings are read from the parent given to setParent; without a
 * parent there is no limit and tiles keep their inflated size. Tile taps reach the adapter through
 * OnImageViewClickListener, which forwards them to the item media click listener when set, or else
 * opens the chooser or preview or deletes in place.
 */
package com.dratenia.hljcomponentlibrary.widgets.input.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.modules.router.ImageLibRouter;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcomponentlibrary.R;
import com.dratenia.hljcomponentlibrary.widgets.input.CommonInputMediaView;

import java.util.ArrayList;
import java.util.List;

/**
 * The media grid of a CommonInputMediaView: the chosen media, then one add tile while fewer than the view's limit
 * are chosen. A tap on the add tile, a medium or its delete mark goes to the view's media click listener; without
 * one, adding opens the media chooser (result 769) and a medium opens the media preview (result 418), as the view
 * expects, and delete removes the medium.
 */
public class InputMediaAdapter extends RecyclerView.Adapter<BaseViewHolder<BaseMedia>> {

    /**
     * View types: a chosen medium, or the add tile after the last medium.
     */
    private static final int TYPE_MEDIA = 40;
    private static final int TYPE_ADD = 41;

    private final Context mContext;
    /**
     * The one list the grid shows; getMediaList returns it itself, so changes made through it show
     * after the next notify.
     */
    private final ArrayList<BaseMedia> mMediaList = new ArrayList<>();
    private CommonInputMediaView mParent;
    private CommonInputMediaView.OnItemMediaClickListener mOnItemMediaClickListener;

    public InputMediaAdapter(Context context) {
        mContext = context;
    }

    public void setParent(CommonInputMediaView parent) {
        mParent = parent;
    }

    public void setOnItemMediaClickListener(CommonInputMediaView.OnItemMediaClickListener listener) {
        mOnItemMediaClickListener = listener;
    }

    public ArrayList<BaseMedia> getMediaList() {
        return mMediaList;
    }

    public void setNewData(List<BaseMedia> medias) {
        // Copies the given entries into the held list, so later changes to the caller's list do
        // not reach the grid; null just empties it.
        mMediaList.clear();
        if (medias != null) {
            mMediaList.addAll(medias);
        }
        notifyDataSetChanged();
    }

    public void addMedia(List<BaseMedia> medias) {
        if (CommonUtil.isCollectionEmpty(medias)) {
            return;
        }
        // Appends in order; once the count reaches the limit, getItemCount stops adding the add
        // tile.
        mMediaList.addAll(medias);
        notifyDataSetChanged();
    }

    public void registerDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        registerAdapterDataObserver(observer);
    }

    private int limitCount() {
        // No parent means no limit, so the add tile always shows.
        return mParent == null ? Integer.MAX_VALUE : mParent.getLimitCount();
    }

    @Override
    public int getItemCount() {
        // Example: limit 9 with 3 media gives 4 items, position 3 being the add tile; with 9 media
        // it gives 9 and no add tile.
        return mMediaList.size() < limitCount() ? mMediaList.size() + 1 : mMediaList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < mMediaList.size() ? TYPE_MEDIA : TYPE_ADD;
    }

    @NonNull
    @Override
    public BaseViewHolder<BaseMedia> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Zero sizes make inflate keep the layout's own size.
        int width = mParent == null ? 0 : mParent.getItemWidth();
        int height = mParent == null ? 0 : mParent.getItemHeight();
        if (viewType == TYPE_MEDIA) {
            MediaViewHolder holder = new MediaViewHolder(parent, width, height);
            holder.setOnImageViewClickListener(new OnImageViewClickListener() {
                @Override
                public void onMediaClick(int position) {
                    // A set listener takes over the tap; the default preview runs only without
                    // one.
                    if (mOnItemMediaClickListener != null) {
                        mOnItemMediaClickListener.onMediaClick(position);
                    } else {
                        onPreview(position);
                    }
                }

                @Override
                public void onDeleteClick(int position) {
                    if (mOnItemMediaClickListener != null) {
                        mOnItemMediaClickListener.onMediaDelete(position);
                    } else if (position >= 0 && position < mMediaList.size()) {
                        mMediaList.remove(position);
                        notifyDataSetChanged();
                    }
                }
            });
            // Set once per holder at creation, so it follows isCanDelete as it was then.
            holder.ivDelete.setVisibility(mParent == null || mParent.isCanDelete() ? View.VISIBLE : View.GONE);
            return holder;
        }
        AddImageViewHolder holder = new AddImageViewHolder(parent, width, height);
        // A null add text keeps the layout's own text.
        if (mParent != null && mParent.getAddText() != null) {
            holder.tvAdd.setText(mParent.getAddText());
        }
        holder.setOnImageViewClickListener(new OnImageViewClickListener() {
            @Override
            public void onAddClick() {
                if (mOnItemMediaClickListener != null) {
                    mOnItemMediaClickListener.onMediaAddClick();
                } else {
                    onAdd();
                }
            }
        });
        return holder;
    }

    private void onAdd() {
        // Needs an Activity to start the chooser from and a parent for its settings; otherwise the
        // tap does nothing.
        if (mContext instanceof Activity && mParent != null) {
            // The view takes the result (CommonInputMediaView.onActivityResult) and unregisters.
            ActivityCompat.setPermissionCompatDelegate(mParent);
            // The pick limit is the remaining room: limit 9 with 3 chosen lets the chooser pick 6.
            ImageLibRouter.startMediaChooserActivity((Activity) mContext,
                    limitCount() - mMediaList.size(),
                    mParent.getMediaType(),
                    mParent.isNeedCrop(),
                    mParent.getMaxSize(),
                    mParent.getFilterWidth(),
                    mParent.getFilterHeight(),
                    mParent.getCropWidth(),
                    mParent.getCropHeight(),
                    mParent.getMinDuration(),
                    mParent.getMaxDuration(),
                    mParent.getMinCropDuration(),
                    mParent.getMaxCropDuration());
        }
    }

    /**
     * Opens the preview at the tapped index with the whole list, allowing deletes there when there
     * is no parent or the parent allows them; without an Activity nothing opens.
     */
    private void onPreview(int index) {
        if (mContext instanceof Activity) {
            ActivityCompat.setPermissionCompatDelegate(mParent);
            ARouter.getInstance()
                    .build("/video_lib/common_media_page_view_activity")
                    .withInt("position", index)
                    .withBoolean("can_change", true)
                    .withBoolean("can_delete", mParent == null || mParent.isCanDelete())
                    .withParcelableArrayList("medias", mMediaList)
                    .navigation((Activity) mContext, 418);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<BaseMedia> holder, int position) {
        // The add tile has no medium, so it is not bound.
        if (position < mMediaList.size()) {
            holder.setView(mMediaList.get(position), position);
        }
    }

    /** Taps on a media tile, its delete mark, or the add tile. */
    public interface OnImageViewClickListener {
        /**
         * Default bodies let each holder's listener implement only the taps that holder has.
         */
        default void onMediaClick(int position) {
        }

        default void onDeleteClick(int position) {
        }

        default void onAddClick() {
        }
    }

    private static View inflate(ViewGroup parent, int layout, int width, int height) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        // Sizes apply only when both are positive; otherwise the layout's size stays.
        if (width > 0 && height > 0) {
            view.getLayoutParams().width = width;
            view.getLayoutParams().height = height;
        }
        return view;
    }

    /** One chosen medium: its cover, a video mark for a video, and a delete mark. */
    public static class MediaViewHolder extends BaseViewHolder<BaseMedia> {
        final ImageView ivCover;
        final ImageView ivDelete;
        final View videoFlag;
        private OnImageViewClickListener listener;

        public MediaViewHolder(ViewGroup parent, int width, int height) {
            super(inflate(parent, R.layout.item_input_media___component, width, height));
            ivCover = itemView.findViewById(R.id.iv_cover);
            ivDelete = itemView.findViewById(R.id.iv_delete);
            videoFlag = itemView.findViewById(R.id.iv_video_flag);
            itemView.setOnClickListener(v -> {
                HljViewTracker.fireViewClickEvent(v);
                if (listener != null) {
                    // Reports the holder's position at tap time, which can be -1
                    // (RecyclerView.NO_POSITION).
                    listener.onMediaClick(getAdapterPosition());
                }
            });
            ivDelete.setOnClickListener(v -> {
                HljViewTracker.fireViewClickEvent(v);
                if (listener != null) {
                    listener.onDeleteClick(getAdapterPosition());
                }
            });
        }

        public void setOnImageViewClickListener(OnImageViewClickListener listener) {
            this.listener = listener;
        }

        @Override
        protected void setViewData(Context mContext, BaseMedia media, int position, int viewType) {
            // Only a video shows the video mark; Glide loads the cover path into the tile.
            videoFlag.setVisibility(media.isVideo() ? View.VISIBLE : View.GONE);
            Glide.with(ivCover)
                    .load(media.getCoverPath())
                    .into(ivCover);
        }
    }

    /** The add tile. */
    public static class AddImageViewHolder extends BaseViewHolder<BaseMedia> {
        final TextView tvAdd;
        private OnImageViewClickListener listener;

        public AddImageViewHolder(ViewGroup parent, int width, int height) {
            super(inflate(parent, R.layout.item_input_media_add___component, width, height));
            tvAdd = itemView.findViewById(R.id.tv_add);
            itemView.setOnClickListener(v -> {
                HljViewTracker.fireViewClickEvent(v);
                if (listener != null) {
                    listener.onAddClick();
                }
            });
        }

        public void setOnImageViewClickListener(OnImageViewClickListener listener) {
            this.listener = listener;
        }

        /**
         * The add tile shows no data, so binding leaves it as created.
         */
        @Override
        protected void setViewData(Context mContext, BaseMedia item, int position, int viewType) {
        }
    }
}
