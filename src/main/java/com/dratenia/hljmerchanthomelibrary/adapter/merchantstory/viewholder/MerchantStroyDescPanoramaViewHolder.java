/*
 * Shows one panorama entry as a screen-wide cover image and opens the panorama detail screen when
 * the row is tapped. The constructor fixes the cover size once, and setViewData reuses that size
 * to request a cropped image. The click handler reads the bound item through getItem and the
 * merchant id stored by setMerchantId. Call setMerchantId before a tap can happen, because the id
 * is read when the row is clicked and is 0 until then.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.merchantstory.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BasePanorama;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.makeramen.rounded.RoundedImageView;

/**
 * @类描述   商家故事
 */

public class MerchantStroyDescPanoramaViewHolder extends BaseViewHolder<BasePanorama> {

    @BindView(R2.id.iv_cover)
    RoundedImageView ivCover;
    /**
     * Set only through setMerchantId and read only when the row is clicked, so it is 0 if it was
     * never set.
     */
    private long merchantId;

    private int coverWidth;
    private int coverHeight;

    public MerchantStroyDescPanoramaViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.merchant_story_shop_panorama_item___mh, parent, false));
    }

    public MerchantStroyDescPanoramaViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        // The cover width is the screen width minus 32dp, and the height is half of that width.
        // For example, a 1080px screen at density 3 gives 1080 - 96 = 984px wide and 984 / 2 =
        // 492px high.
        coverWidth = CommonUtil.getDeviceSize(getContext()).x - CommonUtil.dp2px(getContext(), 32);
        coverHeight = coverWidth / 2;

        // The click is tracked first, and the handler then returns early if no item has been bound
        // yet.
        itemView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            BasePanorama bannerPanorama = getItem();
            if (bannerPanorama == null) {
                return;
            }
            ARouter.getInstance()
                    .build("/merchant_lib/merchant_panorama_detail_activity")
                    .withLong("merchant_id", merchantId)
                    .withString("path", bannerPanorama.getPath())
                    .withString("cover_path", bannerPanorama.getCoverPath())
                    .navigation(v.getContext());
        });

        initTracker();
    }

    private void initTracker() {
        HljVTTagger.buildTagger(itemView)
                .tagName("merchant_top_vr_picture")
                .tag();
    }

    @Override
    protected void setViewData(
            Context mContext, BasePanorama panorama, int position, int totalCount) {
        if (panorama == null) {
            return;
        }

        // Requests a cropped path at the precomputed cover size, so the image fills the 2:1 slot.
        // The same icon is shown while loading and on error.
        Glide.with(mContext)
                .load(ImagePath.buildPath(panorama.getCoverPath())
                        .width(coverWidth)
                        .height(coverHeight)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(ivCover);
    }

    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }
}
