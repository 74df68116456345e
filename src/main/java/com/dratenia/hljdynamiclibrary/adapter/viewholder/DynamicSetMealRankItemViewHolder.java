/*
 * Binds one rank entry, given as raw JSON, into a fixed-size card. The constructor sizes the card
 * once from the screen width, and setViewData fills the price text and loads a center-cropped,
 * rounded cover image at that same size.
 */
package com.dratenia.hljdynamiclibrary.adapter.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonElement;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljdynamiclibrary.R;
import com.dratenia.hljimagelibrary.utils.ImagePath;

public class DynamicSetMealRankItemViewHolder extends BaseViewHolder<JsonElement>{
    private View   rootView;
    private ImageView imgFlow;
    private TextView tvPrice;
    private int    coverWidth;
    private int    coverHeight;

    public DynamicSetMealRankItemViewHolder(View itemView) {
        super(itemView);
        rootView = itemView.findViewById(R.id.root_view);
        imgFlow = itemView.findViewById(R.id.img_flow);
        tvPrice = itemView.findViewById(R.id.tv_price);

        Context context = itemView.getContext();
        int deviceWidth = CommonUtil.getDeviceSize(context).x;
        // Height is a fifth of the screen width left after 92dp of margins. For example, a 1080px
        // screen at 3x density gives (1080 - 276) * 0.2 = 160.8, which the cast truncates to 160.
        coverHeight = (int) ((deviceWidth - CommonUtil.dp2px(context, 16 * 2 + 60)) * 0.2d);
        // Width keeps a 16:10 ratio, so a height of 160 gives 256; integer division drops any
        // fraction.
        coverWidth = coverHeight * 16 / 10;

        // Sizing the root view in the constructor gives every item bound to this holder the same
        // card size, and setViewData requests the cover at those same pixel dimensions.
        rootView.getLayoutParams().width = coverWidth;
        rootView.getLayoutParams().height = coverHeight;
    }

    @Override
    protected void setViewData(Context context, JsonElement entity, int position, int viewType) {
        String coverPath = CommonUtil.getAsString(entity, "cover_path");
        String showPrice = CommonUtil.getAsString(entity, "show_price");
        // The price string is shown as returned, after a ¥ sign.
        tvPrice.setText("¥" + showPrice);
        // Cropping runs before rounding, so the corners are cut from the image after it has been
        // cropped to the card's shape.
        MultiTransformation<Bitmap> mutiTransformation = new MultiTransformation<>(
                new CenterCrop(), new RoundedCorners(CommonUtil.dp2px(context, 10)));
        // The path builder is asked for a cover cropped to the card's exact width and height.
        // ARGB_8888 decoding keeps an alpha channel, which the transparent rounded corners need.
        Glide.with(context)
             .load(ImagePath.buildPath(coverPath)
                            .ignoreFormat(true)
                            .width(coverWidth)
                            .height(coverHeight)
                            .cropPath())
             .apply(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888)
             .transform(mutiTransformation))
             .into(imgFlow);

    }
}
