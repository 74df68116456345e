/*
 * Shows one merchant logo in a rounded image view. The logo path comes either from a plain string
 * model or from the "logo_path" field of a JSON model. Glide loads an 86dp-square crop of that
 * path, center-cropped and with 10dp rounded corners.
 */
package com.dratenia.hljdynamiclibrary.adapter.viewholder;

import android.content.Context;
import android.view.View;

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
import com.makeramen.rounded.RoundedImageView;

/**
 * The holder is declared with the raw BaseViewHolder type, so setViewData receives an untyped
 * model and checks its type by hand.
 */
public class DynamicMerchantRankItemViewHolder extends BaseViewHolder {

    private RoundedImageView imgFlow;
    private int logoSize;

    public DynamicMerchantRankItemViewHolder(View itemView) {
        super(itemView);
        imgFlow = (RoundedImageView) itemView.findViewById(R.id.img_flow);
        // The size is converted to pixels once and requested from ImagePath as both the height and
        // the width of the crop.
        logoSize = CommonUtil.dp2px(itemView.getContext(), 86);
    }

    @Override
    protected void setViewData(Context mContext, Object model, int position, int viewType) {
        // A model of any other type leaves photo null, and the path is then built from null.
        String photo = null;
        if (model instanceof String) {
            photo = (String) model;
        } else if (model instanceof JsonElement) {
            photo = CommonUtil.getAsString((JsonElement) model, "logo_path");
        }
        // Center-crop runs before rounding, so the corners are cut from the already-cropped square
        // rather than from the original image.
        MultiTransformation multiTransformation = new MultiTransformation<>(new CenterCrop(),
                new RoundedCorners(CommonUtil.dp2px(mContext, 10)));
        Glide.with(mContext)
                .load(ImagePath.buildPath(photo)
                        .height(logoSize)
                        .width(logoSize)
                        .cropPath())
                .apply(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888)
                        .transform(multiTransformation))
                .into(imgFlow);
    }
}
