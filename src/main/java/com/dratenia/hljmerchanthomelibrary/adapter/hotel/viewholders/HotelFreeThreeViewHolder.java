/*
 * Extends the single-image hotel card with two extra thumbnails: the parent binds its part first,
 * and then the second and third images fill the side slots.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.models.merchant.FinderMerchant;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;

import java.util.List;

/**
 * The hotel card of HotelFreeSingleViewHolder for a hotel with three or more images: the second
 * and third images sit beside the cover.
 */
public class HotelFreeThreeViewHolder extends HotelFreeSingleViewHolder {

    private ImageView ivCover2;
    private ImageView ivCover3;
    /**
     * Side thumbnails are requested as squares of 108 dp, converted to pixels once per holder.
     */
    private int imageSize;

    public HotelFreeThreeViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hotel_free_pay_three_item___mh, parent, false));
        ivCover2 = itemView.findViewById(R.id.iv_cover2);
        ivCover3 = itemView.findViewById(R.id.iv_cover3);
        imageSize = CommonUtil.dp2px(getContext(), 108);
    }

    @Override
    protected void setViewData(Context mContext, FinderMerchant model, int position, int viewType) {
        super.setViewData(mContext, model, position, viewType);
        List<BaseImage> images = model.getImages();
        // Index guards: with only two images, the third slot receives null and is cleared; with
        // one image, both side slots are.
        loadImage(mContext, ivCover2, CommonUtil.getCollectionSize(images) > 1 ? images.get(1) : null);
        loadImage(mContext, ivCover3, CommonUtil.getCollectionSize(images) > 2 ? images.get(2) : null);
    }

    private void loadImage(Context context, ImageView imageView, BaseImage image) {
        // Clearing the view cancels any pending load and removes the picture a recycled holder may
        // still show from an earlier hotel.
        if (image == null) {
            Glide.with(context)
                    .clear(imageView);
            return;
        }
        // Width and height are both imageSize, e.g. 324 px at a density of 3, and cropPath
        // requests a cropped image.
        Glide.with(context)
                .load(ImagePath.buildPath(image.getImagePath())
                        .width(imageSize)
                        .height(imageSize)
                        .cropPath())
                .into(imageView);
    }
}
