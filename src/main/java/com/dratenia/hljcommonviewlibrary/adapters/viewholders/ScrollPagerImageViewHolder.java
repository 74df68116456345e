/*
 * Shows one image in a scrolling pager and reports clicks on it. The constructor is private, so
 * holders come from Builder, which hands over the view, cover size, optional mask drawable and
 * click listener in one build call. Each click goes first to the view tracker, then is forwarded
 * with the bound image and its position. setViewData loads the image at the size given to the
 * builder.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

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
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljimagelibrary.utils.ImagePath;

public class ScrollPagerImageViewHolder extends BaseViewHolder<BaseImage> {
    @BindView(R2.id.iv_cover)
    ImageView ivCover;
    @BindView(R2.id.view_mask_drawable)
    View viewMaskDrawable;

    /**
     * May be null; then a click is tracked but not reported.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * Both sizes keep the int default of 0 if the builder setters were never called.
     */
    private int coverHeight;
    private int coverWidth;

    private ScrollPagerImageViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        // The listener is set once here for the life of the holder and reads the current item at
        // click time, so rebinding needs no new listener.
        view.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            onViewClick(v);
        });
    }

    /**
     * Does nothing when no image is bound, so the listener is never handed a null image.
     */
    void onViewClick(View v) {
        BaseImage image = getItem();
        if (image == null) {
            return;
        }
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(getItemPosition(), image);
        }
    }

    @Override
    protected void setViewData(Context mContext, BaseImage image, int position, int viewType) {
        if (image == null) {
            return;
        }
        // The requested path and the Glide override use the same width and height, so the view
        // gets an image decoded to the pager size.
        Glide.with(mContext)
                .load(ImagePath.buildPath(image.getImagePath())
                        .width(coverWidth)
                        .height(coverHeight)
                        .cropPath())
                .apply(new RequestOptions().override(coverWidth, coverHeight)
                        .placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(ivCover);
    }

    private void setCoverWidth(int coverWidth) {
        this.coverWidth = coverWidth;
    }

    private void setCoverHeight(int coverHeight) {
        this.coverHeight = coverHeight;
    }

    /**
     * A null drawable hides the mask view; otherwise the view is shown with the drawable as its
     * background.
     */
    private void setImageMaskDrawable(Drawable drawable) {
        if (drawable != null) {
            viewMaskDrawable.setVisibility(View.VISIBLE);
            viewMaskDrawable.setBackground(drawable);
        } else {
            viewMaskDrawable.setVisibility(View.GONE);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Collects the settings before the holder exists, since the holder's setters are private and
     * only build applies them.
     */
    public static class Builder {
        private View convertView;
        private int coverHeight;
        private int coverWidth;
        private Drawable imageMaskDrawable;
        private OnItemClickListener onItemClickListener;

        public Builder setConvertView(View convertView) {
            this.convertView = convertView;
            return this;
        }

        public Builder setCoverWidth(int coverWidth) {
            this.coverWidth = coverWidth;
            return this;
        }

        public Builder setCoverHeight(int coverHeight) {
            this.coverHeight = coverHeight;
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

        /**
         * convertView must be set first: the constructor binds views from it and sets its click
         * listener, so a null view would throw.
         */
        public ScrollPagerImageViewHolder build() {
            ScrollPagerImageViewHolder holder = new ScrollPagerImageViewHolder(convertView);
            holder.setCoverWidth(coverWidth);
            holder.setCoverHeight(coverHeight);
            holder.setImageMaskDrawable(imageMaskDrawable);
            holder.setOnItemClickListener(onItemClickListener);
            return holder;
        }
    }
}
