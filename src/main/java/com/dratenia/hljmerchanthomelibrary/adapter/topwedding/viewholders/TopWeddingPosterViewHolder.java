/*
 * Shows one full-width poster image and, on click, passes the poster to the app's banner jump
 * service. The cover size is computed once from the screen width, and that size is used when
 * requesting the cropped image in setViewData.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.topwedding.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.modules.services.BannerJumpService;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.makeramen.rounded.RoundedImageView;

public class TopWeddingPosterViewHolder extends BaseTrackerViewHolder<Poster> {

    @BindView(R2.id.iv_cover)
    RoundedImageView ivCover;
    private int coverWidth;
    private int coverHeight;

    public TopWeddingPosterViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_top_wedding_poster___mh, parent, false));
    }

    public TopWeddingPosterViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The cover is the screen width less 32dp, for example 1080 - 96 = 984px on a 1080px
        // screen at density 3.
        coverWidth = CommonUtil.getDeviceSize(getContext()).x - CommonUtil.dp2px(getContext(), 32);
        // Keeps a 343:140 aspect ratio. With a 984px width, the height is 984 * 140 / 343 = 401px
        // after integer division.
        coverHeight = coverWidth * 140 / 343;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                Poster poster = getItem();
                if (poster == null) {
                    return;
                }
                // The service is looked up through ARouter on every click. If no provider is
                // found, the click does nothing beyond the tracking event.
                BannerJumpService bannerJumpService =
                        (BannerJumpService) ARouter.getInstance()
                                .build("/app_service/banner_jump")
                                .navigation(v.getContext());
                if (bannerJumpService != null) {
                    bannerJumpService.bannerJump(v.getContext(), poster, null);
                }
            }
        });
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    @Override
    protected void setViewData(Context mContext, Poster model, int position, int viewType) {
        // A null poster leaves the previously loaded image in place.
        if (model == null) {
            return;
        }
        // The placeholder shows while the image loads, and the request size matches the computed
        // cover size.
        Glide.with(mContext)
                .load(ImagePath.buildPath(model.getPath())
                        .width(coverWidth)
                        .height(coverHeight)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image))
                .into(ivCover);
    }

    @Override
    public String tagName() {
        // Tag name that identifies this poster in view tracking.
        return "gold_rhinoceros_pos";
    }

}
