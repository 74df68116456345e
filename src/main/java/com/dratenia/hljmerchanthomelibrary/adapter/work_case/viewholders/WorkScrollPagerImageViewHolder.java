/*
 * Shows one image of a pager in a recycled holder. The Builder collects the item view, cover size,
 * optional mask drawable and click listener, and build() makes the holder and passes those values
 * in through private setters. Each bind passes the item's image path to ImagePath to get a cropped
 * path sized to coverWidth by coverHeight, then loads it with Glide at that same size into
 * ivCover. Clicks go first to the view tracker and then to the stored listener, with the item's
 * position. The mask is fixed once at build time, while the trendy shade can be set at any time
 * through showTideWeddingLayout.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.models.work.PopWorkShade;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonviewlibrary.widgets.trendy.WorkDetailTrendyView;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.image_master.ImagePath;

public class WorkScrollPagerImageViewHolder extends BaseViewHolder<BaseImage> {
    @BindView(R2.id.iv_cover)
    ImageView ivCover;
    @BindView(R2.id.work_tide_shade)
    WorkDetailTrendyView workTideShade;
    @BindView(R2.id.view_mask_drawable)
    View viewMaskDrawable;
    /**
     * Both sizes stay 0 unless set through the Builder. They feed both the crop path and the Glide
     * override, so the requested image and the decoded size match.
     */
    private int coverWidth;
    private int coverHeight;

    private OnItemClickListener onItemClickListener;

    public WorkScrollPagerImageViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The listener field is read at click time, so a listener set after construction still
        // gets clicks.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                BaseImage item = getItem();
                // A holder that has not been bound yet has no item, and the click stops here
                // before the listener is called.
                if (item == null) {
                    return;
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(getItemPosition(), item);
                }
            }
        });
    }

    @Override
    protected void setViewData(Context mContext, BaseImage data, int position, int viewType) {
        // A null item returns without touching ivCover, so the holder keeps whatever image an
        // earlier bind loaded.
        if (data == null) {
            return;
        }
        // Example: with a 300 by 200 cover, the crop path is built for 300 by 200 and Glide
        // decodes at 300 by 200. The empty-image icon shows while loading and again if the load
        // fails.
        Glide.with( mContext)
                .load(ImagePath.buildPath(data.getImagePath())
                        .width(coverWidth)
                        .height(coverHeight)
                        .cropPath())
                .apply(new RequestOptions().override(coverWidth, coverHeight)
                        .placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap
                                .icon_empty_image))
                .into(ivCover);
    }

    public void showTideWeddingLayout(PopWorkShade popWorkShade) {
        // Skips quietly when the trendy view field is null, as it is after the bindings are
        // cleared.
        if (workTideShade != null) {
            workTideShade.setPopWorkShade(popWorkShade);
        }
    }

    private void setCoverWidth(int coverWidth) {
        this.coverWidth = coverWidth;
    }

    private void setCoverHeight(int coverHeight) {
        this.coverHeight = coverHeight;
    }

    /**
     * A non-null mask becomes viewMaskDrawable's background and the view is shown. Null sets the
     * view to GONE so it takes no space. This needs the views bound, which is why build() calls it
     * after the constructor.
     */
    private void setImageMaskDrawable(Drawable imageMaskDrawable) {
        if (imageMaskDrawable != null) {
            viewMaskDrawable.setVisibility(View.VISIBLE);
            viewMaskDrawable.setBackground(imageMaskDrawable);
        } else {
            viewMaskDrawable.setVisibility(View.GONE);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Fields default to 0 and null. setConvertView must get a view that holds iv_cover,
     * work_tide_shade and view_mask_drawable, because the holder's constructor binds all three as
     * required views.
     */
    public static class Builder {
        private View convertView;
        private int coverWidth;
        private int coverHeight;
        private Drawable imageMaskDrawable;
        private OnItemClickListener onItemClickListener;

        public WorkScrollPagerImageViewHolder.Builder setConvertView(View convertView) {
            this.convertView = convertView;
            return this;
        }

        public WorkScrollPagerImageViewHolder.Builder setCoverWidth(
                int coverWidth) {
            this.coverWidth = coverWidth;
            return this;
        }

        public WorkScrollPagerImageViewHolder.Builder setCoverHeight(
                int coverHeight) {
            this.coverHeight = coverHeight;
            return this;
        }

        public WorkScrollPagerImageViewHolder.Builder setImageMaskDrawable(
                Drawable imageMaskDrawable) {
            this.imageMaskDrawable = imageMaskDrawable;
            return this;
        }

        public WorkScrollPagerImageViewHolder.Builder setOnItemClickListener(
                OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
            return this;
        }

        /**
         * Order matters: the constructor binds the views first, and only after that can
         * setImageMaskDrawable use viewMaskDrawable. Each call makes a new holder from the same
         * stored values.
         */
        public WorkScrollPagerImageViewHolder build() {
            WorkScrollPagerImageViewHolder holder =
                    new WorkScrollPagerImageViewHolder(convertView);
            holder.setCoverWidth(coverWidth);
            holder.setCoverHeight(coverHeight);
            holder.setImageMaskDrawable(imageMaskDrawable);
            holder.setOnItemClickListener(onItemClickListener);
            return holder;
        }
    }
}
