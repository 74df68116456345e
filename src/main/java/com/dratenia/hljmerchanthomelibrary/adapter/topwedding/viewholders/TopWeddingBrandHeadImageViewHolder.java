/*
 * Shows a full-width header poster whose height keeps a 375:400 width-to-height ratio. On tap, it
 * hands the poster to a banner-jump service looked up through ARouter.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.topwedding.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.modules.services.BannerJumpService;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;

public class TopWeddingBrandHeadImageViewHolder extends BaseViewHolder<Poster> {

    @BindView(R2.id.iv_cover)
    ImageView ivCover;

    private int imageWidth;
    private int imageHeight;


    public TopWeddingBrandHeadImageViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.high_brand_head_image_layout, parent, false));
    }

    private TopWeddingBrandHeadImageViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        imageWidth = CommonUtil.getDeviceSize(itemView.getContext())
                .x;
        // Height scales from screen width by 400/375; a 1080px screen gives 432000/375 = 1152px.
        // Multiplying first means integer division drops only the final fraction.
        imageHeight = 400 * imageWidth / 375;
        ivCover.getLayoutParams().height = imageHeight;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                if (getItem() == null) {
                    return;
                }
                // The service is looked up on every tap. A null result skips the jump.
                BannerJumpService bannerJumpService = (BannerJumpService) ARouter.getInstance()
                        .build("/app_service/banner_jump")
                        .navigation(getContext());
                if (bannerJumpService != null) {
                    bannerJumpService.bannerJump(getContext(), getItem(), null);
                }
            }
        });
    }

    @Override
    protected void setViewData(Context mContext, Poster item, int position, int viewType) {
        // The item is used with no null check, so the holder must be bound with a non-null Poster.
        // The request asks for the same width and height the view uses.
        Glide.with(mContext)
                .load(ImagePath.buildPath(item.getPath())
                        .width(imageWidth)
                        .height(imageHeight)
                        .path())
                .into(ivCover);
    }
}
