/*
 * Shows the full-width cover image at the top of a jewelry series detail page, taken from the head
 * item of the series. The constructor fixes the request size from the screen width. setViewData
 * loads the image each time a series is bound.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.jewelry.viewholders;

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
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.jewelry.JewelrySeries;

/**
 * 首饰系列详情 头部
 */
public class JewelrySeriesDetailHeaderViewHolder extends BaseViewHolder<JewelrySeries> {

    @BindView(R2.id.iv_cover)
    ImageView ivCover;

    private int coverWidth;
    private int coverHeight;

    public JewelrySeriesDetailHeaderViewHolder(ViewGroup parent) {

        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_jewelry_series_detail_header___mh, parent, true));
    }

    public JewelrySeriesDetailHeaderViewHolder(View itemView) {

        super(itemView);
        ButterKnife.bind(this, itemView);
        // Width is the device width in pixels and height keeps a 375:200 ratio, so a screen 1080
        // pixels wide gives round(1080 × 200 / 375) = 576.
        coverWidth = CommonUtil.getDeviceSize(getContext()).x;
        coverHeight = Math.round(coverWidth * 200f / 375f);
    }

    @Override
    protected void setViewData(
            Context context, JewelrySeries model, int position, int viewType) {

        // A null series loads nothing, so a recycled view keeps its earlier image.
        if (model == null) {
            return;
        }
        // Builds a path cropped to the computed size from the head item's image path, with the
        // empty image as placeholder and error image.
        Glide.with(context)
                .load(ImagePath.buildPath(model.getHeadItem()
                        .getImagePath())
                        .width(coverWidth)
                        .height(coverHeight)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(ivCover);
    }
}
