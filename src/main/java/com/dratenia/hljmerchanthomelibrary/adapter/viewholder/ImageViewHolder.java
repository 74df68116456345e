/*
 * Shows a BaseImage at full screen width, scales its height to keep the image's aspect ratio, and
 * loads a crop of exactly that size through Glide.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;

public class ImageViewHolder extends BaseViewHolder<BaseImage> {


    private ImageView imageView;
    /**
     * Screen width in pixels, read once in the constructor and reused as the target width for
     * every image bound to this holder.
     */
    private int width;


    public ImageViewHolder(ImageView itemView) {
        super(itemView);
        this.imageView = itemView;
        width = CommonUtil.getDeviceSize(imageView.getContext()).x;
        imageView.getLayoutParams().width = width;
    }

    @Override
    protected void setViewData(Context mContext, BaseImage model, int position, int type) {
        // Multiplying before dividing leaves integer truncation to the last step only, e.g. a
        // 1000x500 image on a 1080-pixel screen gives 500 * 1080 / 1000 = 540.
        int height = model.getHeight() * width / model.getWidth();
        imageView.getLayoutParams().height = height;
        Glide.with(mContext)
                .load(ImagePath.buildPath(model.getImagePath())
                        .width(width)
                        .height(height)
                        .cropPath())
                .into(imageView);

    }
}
