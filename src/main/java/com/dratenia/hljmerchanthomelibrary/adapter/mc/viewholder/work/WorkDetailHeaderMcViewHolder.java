/*
 * Fills a merchant header on a work detail page with a round logo, name, employed time, title,
 * full address, score and good-review count. Every value is copied straight from a
 * DetailWorkMerchant, with no formatting and no visibility changes. It sets no click handler and
 * inflates no layout of its own. Its only constructor is protected and hands the base class a null
 * view.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.mc.viewholder.work;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.DetailWorkMerchant;

public class WorkDetailHeaderMcViewHolder extends BaseViewHolder<DetailWorkMerchant> {


    @BindView(R2.id.iv_icon)
    ImageView ivIcon;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_employed_time)
    TextView tvEmployedTime;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_address)
    TextView tvAddress;
    @BindView(R2.id.tv_score_num)
    TextView tvScoreNum;
    @BindView(R2.id.tv_score)
    TextView tvScore;
    @BindView(R2.id.tv_rating_num)
    TextView tvRatingNum;
    @BindView(R2.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R2.id.line)
    View line;

    private int logoSize;

    protected WorkDetailHeaderMcViewHolder() {
        super(null);
    }

    @Override
    protected void setViewData(
            Context context, DetailWorkMerchant model, int position, int viewType) {
        // A null item leaves every view as it was, so a recycled header keeps whatever it showed
        // before.
        if (model == null) {
            return;
        }
        // Only a width is passed to ImagePath. CenterCrop and then CircleCrop turn the loaded
        // image into a circle, and the placeholder shows until it arrives.
        Glide.with(context)
                .load(ImagePath.buildPath(model.getLogoPath()).width(logoSize).cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                        .transform(new MultiTransformation<>(new CenterCrop(), new CircleCrop())))
                .into(ivIcon);
        tvName.setText(model.getName());
        tvEmployedTime.setText(model.getEmployedTime());
        tvTitle.setText(model.getTitle());
        tvAddress.setText(model.getFullAddress());
        // The score and the good-review count go straight into their text views, with no label or
        // unit added here.
        tvScoreNum.setText(model.getScore());
        tvRatingNum.setText(model.getTotalGoodCount());
    }
}
