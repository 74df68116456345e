/*
 * Shows a poster image across the full screen width. When the poster reports both dimensions, the
 * view height is set from its aspect ratio and that size is requested from ImagePath;
 * OriginalImageScaleListener receives the same width and height.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljimagelibrary.utils.ImageUtil;
import com.dratenia.hljimagelibrary.utils.OriginalImageScaleListener;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;

public class HotelOfferPosterViewHolder extends BaseViewHolder<Poster> {

    @BindView(R2.id.iv_poster)
    ImageView ivPoster;

    private int screenWidth;

    public HotelOfferPosterViewHolder(
            View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The screen width is read once per holder and reused for every bind.
        screenWidth = CommonUtil.getDeviceSize(itemView.getContext()).x;
    }


    public HotelOfferPosterViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hotel_offer_poster_view_holder___mh,
                        parent,
                        false));
    }

    @Override
    protected void setViewData(Context mContext, Poster data, int position, int viewType) {
        if (data != null) {
            // Height stays 0 when either dimension is unknown. The view's layout height then keeps
            // its inflated value, and the request uses the maximum texture size as its height.
            int height = 0;
            if (data.getWidth() > 0 && data.getHeight() > 0) {
                // Integer math keeps the aspect ratio: a 750x1500 poster on a 1080px screen gives
                // 1080 * 1500 / 750 = 2160.
                height = screenWidth * data.getHeight() / data.getWidth();
                ivPoster.getLayoutParams().height = height;
            }
            Glide.with(mContext)
                    .load(ImagePath.buildPath(data.getPath())
                            .width(screenWidth)
                            .height(height > 0 ? height : ImageUtil.getMaximumTextureSize())
                            .cropPath())
                    .listener(new OriginalImageScaleListener(ivPoster, screenWidth, height))
                    .into(ivPoster);
        }
    }

}
