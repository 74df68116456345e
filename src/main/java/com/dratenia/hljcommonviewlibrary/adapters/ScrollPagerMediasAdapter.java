/*
 * Backs a recycling pager that shows a list of media, one page per item, as either an image page
 * or a video page. getView picks the page kind from getItemViewType. It reuses a recycled view
 * only when that view's tag holds the matching holder kind; otherwise it inflates a new layout and
 * builds a holder from the adapter's cover size, mask, seek bar, volume and listener settings.
 * Those settings are read only when a holder is built, so they must be set before pages are
 * created to take effect. The nested Builder copies its values into a fresh adapter, and media
 * arrive later through setMedias or addMedias.
 */
package com.dratenia.hljcommonviewlibrary.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.adapters.RecyclingPagerAdapter;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.ScrollPagerImageViewHolder;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.ScrollPagerVideoViewHolder;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class ScrollPagerMediasAdapter extends RecyclingPagerAdapter {
    protected int coverWidth;
    protected int coverHeight;
    /**
     * Per-position heights, read only when coverHeight is not positive; the array index is the
     * pager position.
     */
    protected int[] coverHeights;
    /**
     * Defaults to true, so video pages show a seek bar unless this is turned off.
     */
    protected boolean showVideoSeekBar = true;
    protected boolean playVideoVolume;
    protected List<BaseMedia> medias;
    protected Drawable imageMaskDrawable;
    protected OnItemClickListener onItemClickListener;
    protected OnViewTrackerListener onViewTrackerListener;
    protected ListVideoPlayer.OnStateChangeListener onStateChangeListener;

    /**
     * Stores the caller's list itself rather than a copy, so a later addMedias appends into that
     * same list object.
     */
    public void setMedias(List<BaseMedia> medias) {
        this.medias = medias;
        this.notifyDataSetChanged();
    }

    /**
     * Returns without notifying when the input is empty by isCollectionEmpty. Otherwise it creates
     * the backing list on first use and appends, so a media added twice appears on two pages.
     */
    public void addMedias(List<BaseMedia> medias) {
        if (CommonUtil.isCollectionEmpty(medias)) {
            return;
        }
        if (this.medias == null) {
            this.medias = new ArrayList<>();
        }
        this.medias.addAll(medias);
        this.notifyDataSetChanged();
    }

    /**
     * Indexes the list directly, so position must lie in 0..getCount()-1.
     */
    public BaseMedia getItem(int position) {
        return medias.get(position);
    }

    @Override
    public int getCount() {
        return CommonUtil.getCollectionSize(medias);
    }

    /**
     * Yields 0 or 1 for the two page kinds, matching the two kinds in getViewTypeCount; any other
     * media type yields -1.
     */
    @Override
    public int getItemViewType(int position) {
        // media type 1 is an image, 2 is a video
        switch (getItem(position)
                .getType()) {
            case 1:
                return 0;
            case 2:
                return 1;
            default:
                return -1;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        int type = getItemViewType(position);
        // For types outside 0 and 1 the switch uses an empty placeholder view, so the tracker and
        // the caller never receive null.
        switch (type) {
            case 0:
                convertView = getAdapterImageView(position, convertView, container);
                break;
            case 1:
                convertView = getAdapterVideoView(position, convertView, container);
                break;
            default:
                convertView = new View(container.getContext());
                break;
        }
        // The tracker gets every page after it is filled, including reused views and placeholders,
        // together with its position.
        if (onViewTrackerListener != null) {
            onViewTrackerListener.onViewTracker(position, convertView);
        }
        return convertView;
    }

    protected View getAdapterImageView(int position, View convertView, ViewGroup parent) {
        ScrollPagerImageViewHolder holder;
        // A recycled view is kept only if its tag is an image holder. A video page, or a
        // placeholder with no tag, fails the instanceof check, so a fresh image layout is inflated
        // instead.
        if (convertView == null || !(convertView.getTag() instanceof ScrollPagerImageViewHolder)) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_scroll_pager_image___cv, parent, false);
            holder = getImageViewHolder(convertView, position);
            convertView.setTag(holder);
        } else {
            holder = (ScrollPagerImageViewHolder) convertView.getTag();
        }

        // Binding runs on both paths, so a reused holder shows the image of the new position.
        holder.setView(getItem(position).getImage(), position);

        return convertView;
    }

    /**
     * Cover height is fixed when the holder is built: a positive coverHeight wins for every page,
     * otherwise coverHeights[position] is used. With coverHeight 0 and coverHeights {300, 450},
     * position 1 gets 450. A reused view keeps the height of the position its holder was built
     * for.
     */
    private ScrollPagerImageViewHolder getImageViewHolder(View convertView, int position) {
        return new ScrollPagerImageViewHolder.Builder().setConvertView(convertView)
                .setCoverWidth(coverWidth)
                .setCoverHeight(coverHeight > 0 ? coverHeight : coverHeights[position])
                .setImageMaskDrawable(imageMaskDrawable)
                .setOnItemClickListener(onItemClickListener)
                .build();
    }

    /**
     * Mirrors the image path, but it keeps a recycled view only when its tag is a video holder.
     */
    private View getAdapterVideoView(int position, View convertView, ViewGroup parent) {
        ScrollPagerVideoViewHolder holder;
        if (convertView == null || !(convertView.getTag() instanceof ScrollPagerVideoViewHolder)) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_scroll_pager_video___cv, parent, false);
            holder = getVideoViewHolder(convertView, position);
            convertView.setTag(holder);
        } else {
            holder = (ScrollPagerVideoViewHolder) convertView.getTag();
        }

        // Binds the new position's video on both the fresh and the reused path.
        holder.setView(getItem(position).getVideo(), position);
        return convertView;
    }

    /**
     * Same height rule as images, plus the seek bar, volume and player state listener settings.
     */
    private ScrollPagerVideoViewHolder getVideoViewHolder(View convertView, int position) {
        return new ScrollPagerVideoViewHolder.Builder().setConvertView(convertView)
                .setCoverWidth(coverWidth)
                .setCoverHeight(coverHeight > 0 ? coverHeight : coverHeights[position])
                .setShowVideoSeekBar(showVideoSeekBar)
                .setPlayVideoVolume(playVideoVolume)
                .setOnItemClickListener(onItemClickListener)
                .setOnStateChangeListener(onStateChangeListener)
                .build();
    }

    public void setCoverWidth(int coverWidth) {
        this.coverWidth = coverWidth;
    }

    public void setCoverHeight(int coverHeight) {
        this.coverHeight = coverHeight;
    }

    public void setCoverHeights(int[] coverHeights) {
        this.coverHeights = coverHeights;
    }

    private void setShowVideoSeekBar(boolean showVideoSeekBar) {
        this.showVideoSeekBar = showVideoSeekBar;
    }

    /**
     * Counts only the image and video kinds returned by getItemViewType.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    public void setPlayVideoVolume(boolean playVideoVolume) {
        this.playVideoVolume = playVideoVolume;
    }

    private void setImageMaskDrawable(Drawable imageMaskDrawable) {
        this.imageMaskDrawable = imageMaskDrawable;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnViewTrackerListener(OnViewTrackerListener onViewTrackerListener) {
        this.onViewTrackerListener = onViewTrackerListener;
    }

    public void setOnStateChangeListener(ListVideoPlayer.OnStateChangeListener onStateChangeListener) {
        this.onStateChangeListener = onStateChangeListener;
    }

    /**
     * Called from getView with each page's position and its final view.
     */
    public interface OnViewTrackerListener {
        void onViewTracker(int position, View convertView);
    }

    /**
     * Holds settings until build, which creates a new adapter and pushes each value through the
     * adapter's setters.
     */
    public static class Builder {
        private int coverWidth;
        private int coverHeight;
        private int[] coverHeights;
        /**
         * Defaults to true like the adapter field, so a built adapter keeps the seek bar unless it
         * is turned off here.
         */
        private boolean showVideoSeekBar = true;
        private boolean playVideoVolume;
        private Drawable imageMaskDrawable;
        private OnItemClickListener onItemClickListener;
        private OnViewTrackerListener onViewTrackerListener;
        private ListVideoPlayer.OnStateChangeListener onStateChangeListener;

        public Builder(Context context) {}


        public Builder setCoverWidth(int coverWidth) {
            this.coverWidth = coverWidth;
            return this;
        }

        public Builder setCoverHeight(int coverHeight) {
            this.coverHeight = coverHeight;
            return this;
        }

        public Builder setShowVideoSeekBar(boolean showVideoSeekBar) {
            this.showVideoSeekBar = showVideoSeekBar;
            return this;
        }

        public Builder setImageMaskDrawable(Drawable imageMaskDrawable) {
            this.imageMaskDrawable = imageMaskDrawable;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
            return this;
        }

        public Builder setOnStateChangeListener(ListVideoPlayer.OnStateChangeListener onStateChangeListener) {
            this.onStateChangeListener = onStateChangeListener;
            return this;
        }

        /**
         * The adapter's private setters, such as setShowVideoSeekBar and setImageMaskDrawable, are
         * callable here because Builder is nested in the adapter class.
         */
        public ScrollPagerMediasAdapter build() {
            ScrollPagerMediasAdapter adapter = new ScrollPagerMediasAdapter();
            adapter.setCoverWidth(coverWidth);
            adapter.setCoverHeight(coverHeight);
            adapter.setCoverHeights(coverHeights);
            adapter.setShowVideoSeekBar(showVideoSeekBar);
            adapter.setPlayVideoVolume(playVideoVolume);
            adapter.setImageMaskDrawable(imageMaskDrawable);
            adapter.setOnItemClickListener(onItemClickListener);
            adapter.setOnViewTrackerListener(onViewTrackerListener);
            adapter.setOnStateChangeListener(onStateChangeListener);
            return adapter;
        }

    }
}
