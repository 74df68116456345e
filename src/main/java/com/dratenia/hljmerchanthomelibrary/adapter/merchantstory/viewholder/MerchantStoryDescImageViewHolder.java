/*
 * Shows one BaseImage as a full-width rounded picture in a list row. The constructor fixes the
 * image size once from the screen width, and setViewData loads the image at that width through
 * Glide. A row click is tracked through HljViewTracker and then forwarded, if a listener was set,
 * with getItemPosition() and getItem().
 */
package com.dratenia.hljmerchanthomelibrary.adapter.merchantstory.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljimagelibrary.utils.ImageUtil;
import com.dratenia.hljimagelibrary.utils.OriginalImageScaleListener;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.makeramen.rounded.RoundedImageView;

public class MerchantStoryDescImageViewHolder extends BaseViewHolder<BaseImage> {

    @BindView(R2.id.image)
    RoundedImageView imgCover;

    private int imageWidth;
    private int imageHeight;
    private OnItemClickListener<BaseImage> onItemClickListener;

    public MerchantStoryDescImageViewHolder(ViewGroup viewGroup) {
        this(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout
                .merchant_story_shop_image_item___mh, viewGroup, false));
    }

    public MerchantStoryDescImageViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Width is the screen width minus 32dp, and height keeps a 55:34 ratio; e.g. a 1080px
        // screen at density 3 gives 1080 − 96 = 984px wide and round(984 × 34 / 55) = 608px high.
        imageWidth = (CommonUtil.getDeviceSize(itemView.getContext()).x - CommonUtil.dp2px
                (itemView.getContext(), 32));
        imageHeight = Math.round(imageWidth * 34f / 55f);
        imgCover.getLayoutParams().height = imageHeight;
        imgCover.requestLayout();
        // The tracking event fires on every click, even when no listener is set.
        itemView.setOnClickListener(view -> {
            HljViewTracker.fireViewClickEvent(view);
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(getItemPosition(), getItem());
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener<BaseImage> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void setViewData(Context mContext, BaseImage model, int position, int viewType) {
        if (model == null) {
            return;
        }
        // The path is built with imageWidth, and decoding is bounded by imageWidth and
        // ImageUtil.getMaximumTextureSize(), with centerInside keeping the whole image in view;
        // the same placeholder serves loading and error.
        Glide.with(mContext)
                .load(ImagePath.buildPath(model.getImagePath())
                        .width(imageWidth)
                        .path())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image)
                        .override(imageWidth, ImageUtil.getMaximumTextureSize())
                        .centerInside())
                .listener(new OriginalImageScaleListener(imgCover, imageWidth, 0))
                .into(imgCover);
    }
}
