/*
 * Shows one hotel album photo in a rounded view sized for two columns, and reports to view
 * tracking through the whole item with no tag name.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.makeramen.rounded.RoundedImageView;

public class HotelPhotoAlbumViewHolder extends BaseTrackerViewHolder<BaseImage> {


    @BindView(R2.id.image)
    RoundedImageView image;

    private int coverWidth;
    private int coverHeight;

    public HotelPhotoAlbumViewHolder(ViewGroup parent) {

        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hotel_photo_image_item___mh, parent, false));
    }

    public HotelPhotoAlbumViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Each cover is half of the screen width minus 40dp, with a height in the ratio 126:168.
        // For example, on a 1080px screen at density 3, 40dp is 120px, giving a width of 480 and a
        // height of 360.
        coverWidth = (CommonUtil.getDeviceSize(getContext()).x - CommonUtil.dp2px(getContext(),
                40)) / 2;
        coverHeight = Math.round(coverWidth * 126f * 1f / 168);
        image.getLayoutParams().width = coverWidth;
        image.getLayoutParams().height = coverHeight;
    }

    @Override
    protected void setViewData(Context mContext, BaseImage data, int position, int viewType) {
        if(data == null) {return;}
        // The request URL asks for an image cropped to the cover size, and override makes Glide
        // decode at that same size.
        Glide.with(mContext).load(ImagePath.buildPath(data.getImagePath())
                .width(coverWidth)
                .height(coverHeight)
                .cropPath()).apply(new RequestOptions()
                .override(coverWidth, coverHeight)).into(image);
    }

    @Override
    public String tagName() {
        return null;
    }

    @Override
    public View trackerView() {
        return itemView;
    }


}
