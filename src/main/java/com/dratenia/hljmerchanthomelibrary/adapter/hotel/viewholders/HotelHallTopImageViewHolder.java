/*
 * Shows a hall's cover as a wide banner sized to the screen. The constructor computes the size
 * once and applies it to the image view, and setViewData asks the image server for a crop of
 * exactly that size, with the empty-image icon shown while loading or on failure.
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
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.merchant.HotelHall;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;

public class HotelHallTopImageViewHolder extends BaseViewHolder<HotelHall> {


    @BindView(R2.id.image)
    ImageView image;
    /**
     * Pixel size of the banner, shared by the view's layout params and the image request so the
     * returned crop fills the view exactly.
     */
    private int coverWidth;
    private int coverHeight;

    public HotelHallTopImageViewHolder(ViewGroup viewGroup) {
        this(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.hall_top_image___mh, viewGroup, false));
    }

    public HotelHallTopImageViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The width is the screen width minus 32 dp; if 32 dp is 96 px on a 1080 px screen, the
        // width is 984.
        coverWidth = CommonUtil.getDeviceSize(itemView.getContext()).x - CommonUtil.dp2px(
                getContext(),
                32);
        // The height keeps a 16:10 ratio and is rounded, so a width of 984 gives 984 * 10 / 16 =
        // 615.
        coverHeight = Math.round(coverWidth * 10f / 16f);
        image.getLayoutParams().width = coverWidth;
        image.getLayoutParams().height = coverHeight;
    }

    @Override
    protected void setViewData(Context context, HotelHall model, int position, int viewType) {
        // A null hall leaves the previous image in place.
        if (model == null) {
            return;
        }
        Glide.with(context)
                .load(ImagePath.buildPath(model.getCoverUrl())
                        .width(coverWidth)
                        .height(coverHeight)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(image);
    }
}
