/*
 * Shows one recommendation as a square image with rounded corners in a staggered grid. The caller
 * passes in an inflated item view and the width in pixels. The constructor binds the image view
 * and fixes it to a square of that width. setViewData then loads the cover, cropped to the same
 * size.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljsearchlibrary.R2;
import com.dratenia.hljsearchlibrary.model.SearchRecommendInfo;
import com.makeramen.rounded.RoundedImageView;

public class SearchProductRecommendStaggerItemViewHolder
        extends BaseViewHolder<SearchRecommendInfo> {

    @BindView(R2.id.img_flow)
    RoundedImageView imgFlow;

    /**
     * Holds the side length passed to the constructor. It serves as both the height and the width
     * of the image request.
     */
    private int imageHeight;

    public SearchProductRecommendStaggerItemViewHolder(View itemView, int imgWidth) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        imageHeight = imgWidth;
        // Both sides come from imgWidth, so the view is always square, whatever the layout
        // declares.
        imgFlow.getLayoutParams().width = imgWidth;
        imgFlow.getLayoutParams().height = imgWidth;
    }


    @Override
    protected void setViewData(
            Context mContext,
            SearchRecommendInfo suit,
            int position,
            int viewType
    ) {
        // Center-crop runs before rounding, so the 10dp corners are cut from the cropped square
        // and not from the bounds of the source image.
        MultiTransformation transformation = new MultiTransformation<>(new CenterCrop(),
                new RoundedCorners(CommonUtil.dp2px(mContext, 10)));
        // suit must not be null, because its cover path is read with no check. The bitmap is
        // decoded as 32-bit ARGB before the crop and rounding are applied.
        Glide.with(mContext)
                .load(ImagePath.buildPath(suit.getCoverPath())
                        .height(imageHeight)
                        .width(imageHeight)
                        .cropPath())
                .apply(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888)
                        .transform(transformation))
                .into(imgFlow);
    }
}
