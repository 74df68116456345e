/*
 * Shows one panorama page with an optional mask overlay. Because the constructor is private,
 * holders are built only through the nested Builder. Builder collects the item view, cover size
 * and click listener, and build passes them to the new holder. setViewData then loads the panorama
 * at the stored size. Taps on the panorama are forwarded, with the holder's position and item, to
 * whatever listener is set at tap time.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.base_models.BasePanorama;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.views.widget.HljPanoramaView;

public class ScrollPagerPanoramaViewHolder extends BaseViewHolder<BasePanorama> {
    @BindView(R2.id.panorama_view)
    HljPanoramaView hljPanoramaView;
    @BindView(R2.id.view_mask_drawable)
    View viewMaskDrawable;

    /**
     * Zero unless set through the Builder; passed to loadPanorama as the target size.
     */
    private int coverWidth;
    private int coverHeight;

    private OnItemClickListener onItemClickListener;

    private ScrollPagerPanoramaViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        hljPanoramaView.setOnPanoramaClickListener(() -> {
            // The field is read on each tap, so a listener set later still receives clicks; with
            // none set, taps do nothing.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(getItemPosition(), getItem());
            }
        });
    }

    @Override
    protected void setViewData(
            Context mContext,
            BasePanorama panorama,
            int position,
            int viewType) {
        // A null panorama skips loading and keeps the previous content.
        if (panorama == null) {
            return;
        }
        hljPanoramaView.loadPanorama(mContext, panorama, coverWidth, coverHeight);
    }


    private void setCoverWidth(int coverWidth) {
        this.coverWidth = coverWidth;
    }

    private void setCoverHeight(int coverHeight) {
        this.coverHeight = coverHeight;
    }

    private void setImageMaskDrawable(Drawable maskDrawable) {
        // A null drawable hides the mask view entirely.
        if (maskDrawable != null) {
            viewMaskDrawable.setVisibility(View.VISIBLE);
            viewMaskDrawable.setBackground(maskDrawable);
        } else {
            viewMaskDrawable.setVisibility(View.GONE);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public static class Builder {
        private int coverWidth;
        private int coverHeight;
        private Drawable imageMaskDrawable;
        /**
         * Required: build passes it to the holder constructor, which binds the views from it.
         */
        private View convertView;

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

        public Builder setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
            return this;
        }


        /**
         * Setters may be called in any order. build copies the values at call time, so later
         * Builder changes do not reach this holder.
         */
        public ScrollPagerPanoramaViewHolder build() {
            ScrollPagerPanoramaViewHolder viewHolder = new ScrollPagerPanoramaViewHolder(
                    convertView);

            viewHolder.setCoverWidth(coverWidth);
            viewHolder.setCoverHeight(coverHeight);
            viewHolder.setImageMaskDrawable(imageMaskDrawable);
            viewHolder.setOnItemClickListener(onItemClickListener);
            return viewHolder;
        }
    }
}
