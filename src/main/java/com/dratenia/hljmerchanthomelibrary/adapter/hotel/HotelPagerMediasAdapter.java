/*
 * Pages through a list of media in a ViewPager, inflating an image, video or panorama page for
 * each item by its type and filling it through the matching scroll-pager view holder. Cover sizes
 * and listeners are read only when a holder is first built, so set them before pages are
 * instantiated. instantiateItem adds each page view to the container and returns it as the key,
 * and destroyItem removes it. Because getItemPosition returns POSITION_NONE, the
 * notifyDataSetChanged call in setMedias rebuilds every page. An optional title list supplies page
 * titles by position.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.ScrollPagerImageViewHolder;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.ScrollPagerVideoViewHolder;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.ScrollPagerPanoramaViewHolder;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;

import java.util.List;

public class HotelPagerMediasAdapter extends PagerAdapter {

    private List<BaseMedia> medias;
    private List<String> titles;// 标题
    private int videoWidth;
    private int coverWidth;
    private int coverHeight;
    /**
     * These per-position heights are read only when coverHeight is not positive. In that case the
     * array must be non-null and have an entry for every position that builds a holder.
     */
    private int[] coverHeights;
    private ListVideoPlayer.OnStateChangeListener onStateChangeListener;
    private OnItemClickListener onItemClickListener;

    public HotelPagerMediasAdapter() {

    }

    public void setMedias(List<BaseMedia> medias) {
        this.medias = medias;
        notifyDataSetChanged();
    }

    /**
     * There is no notify call here; titles are read lazily in getPageTitle.
     */
    public void setTitles(List<String> mTitles) {
        titles = mTitles;
    }

    /**
     * If the title list is empty or shorter than the page count, the PagerAdapter default title is
     * used for that position.
     */
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (CommonUtil.isCollectionEmpty(titles) || position >= titles.size()) {
            return super.getPageTitle(position);
        }
        return titles.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the page view that instantiateItem returned, so it can be removed from the
        // container directly.
        container.removeView((View) object);
    }

    public BaseMedia getItem(int position) {
        return medias.get(position);
    }

    @Override
    public int getCount() {
        return CommonUtil.getCollectionSize(medias);
    }

    public void setCoverHeight(int coverHeight) {
        this.coverHeight = coverHeight;
    }

    /**
     * instantiateItem calls this helper; it is not a PagerAdapter override. Any media type other
     * than 1, 2 or 4 gives -1, which leads to the default branch.
     */
    public int getItemViewType(int position) {
        BaseMedia media = getItem(position);
        int type = -1;

        // media types 1 (image), 2 (video) and 4 (panorama) map to view types of the same value
        switch (media.getType()) {
            case 1:
                type = 1;
                break;
            case 2:
                type = 2;
                break;
            case 4:
                type = 4;
                break;
        }
        return type;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case 1: {
                View.inflate(
                        container.getContext(),
                        R.layout.item_scroll_pager_image___cv,
                        container);
                View view = container.getChildAt(container.getChildCount() - 1);
                ScrollPagerImageViewHolder viewHolder = (ScrollPagerImageViewHolder) view.getTag();
                if (viewHolder == null) {
                    viewHolder = getImageViewHolder(view, position);
                    view.setTag(viewHolder);
                }
                viewHolder.setView(getItem(position)
                        .getImage(), position);
                return view;
            }
            case 2: {
                View.inflate(
                        container.getContext(),
                        R.layout.item_scroll_pager_video___cv,
                        container);
                View view = container.getChildAt(container.getChildCount() - 1);
                ScrollPagerVideoViewHolder viewHolder = (ScrollPagerVideoViewHolder) view.getTag();
                if (viewHolder == null) {
                    viewHolder = getVideoViewHolder(view, position);
                    view.setTag(viewHolder);
                }
                viewHolder.setView(getItem(position)
                        .getVideo(), position);
                return view;
            }
            case 4: {
                View.inflate(
                        container.getContext(),
                        R.layout.item_scroll_pager_panorama___mh,
                        container);
                View view = container.getChildAt(container.getChildCount() - 1);
                ScrollPagerPanoramaViewHolder holder = (ScrollPagerPanoramaViewHolder) view.getTag();
                if(holder==null){
                    holder = getPanoramaViewHolder(view, position);
                    view.setTag(holder);
                }
                holder.setView(
                        getItem(position)
                                .getPanorama(),
                        position);

                return view;
            }
            // Unknown media types go to the base PagerAdapter implementation, which throws
            // UnsupportedOperationException.
            default: {
                return super.instantiateItem(container, position);
            }
        }
    }

    /**
     * The cover height is coverHeight when it is positive, otherwise coverHeights[position]. For
     * example, with coverHeight 0 and coverHeights {300, 450}, page 1 gets a 450 cover.
     */
    private ScrollPagerImageViewHolder getImageViewHolder(View view, int position) {
        return new ScrollPagerImageViewHolder.Builder().setConvertView(view)
                .setCoverWidth(coverWidth)
                .setCoverHeight(coverHeight > 0 ? coverHeight : coverHeights[position])
                .setOnItemClickListener(onItemClickListener)
                .build();
    }

    /**
     * Panorama pages use the same width and height rules as image pages.
     */
    private ScrollPagerPanoramaViewHolder getPanoramaViewHolder(View view, int position) {
        return new ScrollPagerPanoramaViewHolder.Builder().setConvertView(view)
                .setCoverWidth(coverWidth)
                .setCoverHeight(coverHeight > 0 ? coverHeight : coverHeights[position])
                .setOnItemClickListener(onItemClickListener)
                .build();
    }

    /**
     * The width is videoWidth when it is positive, otherwise coverWidth. The height follows the
     * same rule as image pages. Only video pages show a seek bar and receive the state-change
     * listener.
     */
    private ScrollPagerVideoViewHolder getVideoViewHolder(View view, int position) {
        return new ScrollPagerVideoViewHolder.Builder().setConvertView(view)
                .setCoverWidth(videoWidth > 0 ? videoWidth : coverWidth)
                .setCoverHeight(coverHeight > 0 ? coverHeight : coverHeights[position])
                .setShowVideoSeekBar(true)
                .setOnItemClickListener(onItemClickListener)
                .setOnStateChangeListener(onStateChangeListener)
                .build();
    }

    public void setCoverWidth(int coverWidth) {
        this.coverWidth = coverWidth;
    }

    public void setCoverHeights(int[] coverHeights) {
        this.coverHeights = coverHeights;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * With POSITION_NONE, ViewPager treats every existing page as stale on notifyDataSetChanged,
     * so it destroys and re-instantiates them all instead of keeping pages whose item only moved.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This works because instantiateItem returns the page view itself as the key object.
        return view == object;
    }


}
