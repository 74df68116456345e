/*
 * Binds a BrandInfo as a card showing its banner, name and slogan, plus a gallery marker for atlas
 * brands, and opens the brand detail screen on tap. The banner size is fixed once in the
 * constructor from the screen width and reused by every bind. The MerchantInfo and theme given at
 * construction are captured by the click listener and passed into each detail launch.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.MerchantInfo;
import com.dratenia.hljmerchanthomelibrary.models.BrandInfo;
import com.dratenia.hljmerchanthomelibrary.views.activity.MerchantBrandDetailActivity;

public class MerchantBrandListViewHolder extends BaseViewHolder<BrandInfo> {
    @BindView(R2.id.iv_cover)
    ImageView ivCover;
    @BindView(R2.id.iv_gallery)
    ImageView ivGallery;
    @BindView(R2.id.tv_brand_name)
    TextView tvBrandName;
    @BindView(R2.id.tv_brand_info)
    TextView tvBrandInfo;

    /**
     * Banner width is the screen width minus 32dp, and height is 0.62 of that width, e.g. 1080 -
     * 96 (32dp at density 3) = 984 and round(984 * 0.62) = 610.
     */
    private int width;
    private int height;

    public MerchantBrandListViewHolder(
            View itemView, final MerchantInfo merchantInfo, final int theme) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        width = CommonUtil.getDeviceSize(itemView.getContext())
                .x - CommonUtil.dp2px(itemView.getContext(), 32);
        height = Math.round(width * 0.62f);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is tracked before the item check, so taps on a holder with no item are
                // still reported but open nothing.
                HljViewTracker.fireViewClickEvent(v);
                if (getItem() == null) {
                    return;
                }
                MerchantBrandDetailActivity.start(v.getContext(), getItem().getId(), merchantInfo, theme);
            }
        });
    }


    @Override
    protected void setViewData(
            Context mContext, BrandInfo model, int position, int type) {
        Glide.with(mContext)
                .load(ImagePath.buildPath(model.getBanner()
                        .getImagePath())
                        .width(width)
                        .height(height)
                        .cropPath())
                .into(ivCover);
        tvBrandName.setText(model.getName());
        tvBrandInfo.setText(model.getSlogan());
        // GONE rather than INVISIBLE, so the marker takes no space for non-atlas brands; because
        // it is set on every bind, a recycled card does not keep the previous brand's marker.
        ivGallery.setVisibility(model.isAtlas() ? View.VISIBLE : View.GONE);
    }
}
