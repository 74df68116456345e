/*
 * Shows one Poster as a rounded image whose size is fixed from the screen width when the holder is
 * built. Tapping the item forwards the Poster to a banner-jump service, which is looked up through
 * ARouter on each click. ButterKnife must bind roundedImageView before the constructor resizes it,
 * so binding happens right after super. setViewData only loads the image and installs the click
 * listener; sizing is never redone per item.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.modules.services.BannerJumpService;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.makeramen.rounded.RoundedImageView;

public class HotelSoftTextItemViewHolder extends BaseViewHolder<Poster> {

    @BindView(R2.id.bg_iv)
    RoundedImageView roundedImageView;
    private View mItemView;
    private int imageWidth;
    private int imageHeight;

    public HotelSoftTextItemViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_hotel_soft_text_view_holder_item_layout, parent, false));
    }

    public HotelSoftTextItemViewHolder(View itemView) {
        super(itemView);
        this.mItemView = itemView;
        ButterKnife.bind(this, itemView);
        Point size = CommonUtil.getDeviceSize(itemView.getContext());
        // Integer division truncates at each step. For example, with a 1080 px screen and 32 dp
        // equal to 96 px, (1080 - 96) / 5 = 196, times 2 gives 392 wide, and 60 * 392 / 130 gives
        // 180 high, roughly a 13:6 ratio.
        imageWidth = ((size.x - CommonUtil.dp2px(itemView.getContext(), 32)) / 5) * 2;
        imageHeight = 60 * imageWidth / 130;
        // The cast assumes the image's parent in the layout is a RelativeLayout, and throws
        // ClassCastException otherwise.
        RelativeLayout.LayoutParams lp =
                (RelativeLayout.LayoutParams) roundedImageView.getLayoutParams();
        lp.height = imageHeight;
        lp.width = imageWidth;
        roundedImageView.setLayoutParams(lp);
    }

    @Override
    protected void setViewData(Context mContext, Poster item, int position, int viewType) {
        // A null item returns before the listener is set, so a recycled holder keeps its earlier
        // image and click handler. An empty path likewise skips loading.
        if (item == null) {
            return;
        }
        if (!CommonUtil.isEmpty(item.getPath())) {
            Glide.with(mContext)
                    .load(item.getPath())
                    .into(roundedImageView);
        }
        mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HljViewTracker.fireViewClickEvent(view);
                // The service comes from the route "/app_service/banner_jump". If nothing is
                // registered there, navigation yields null and the click only fires the tracking
                // event.
                BannerJumpService bannerJumpService =
                        (BannerJumpService) ARouter.getInstance()
                                .build("/app_service/banner_jump")
                                .navigation();
                if (bannerJumpService != null) {
                    bannerJumpService.bannerJump(itemView.getContext(), item, null);
                }
            }
        });

    }
}
