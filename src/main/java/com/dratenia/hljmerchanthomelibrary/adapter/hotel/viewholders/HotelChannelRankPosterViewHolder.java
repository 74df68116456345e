/*
 * Shows a row of up to four poster images from a list, reusing the child views of llPoster across
 * binds and sizing each image to share the screen width. A click on a poster fires a tracking
 * event and hands the poster to a banner jump service looked up through ARouter.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
import com.makeramen.rounded.RoundedImageView;

import java.util.List;

public class HotelChannelRankPosterViewHolder extends BaseViewHolder<List<Poster>> {
    @BindView(R2.id.ll_poster)
    LinearLayout llPoster;
    /**
     * Screen width in pixels, read once at construction and reused for every bind.
     */
    private int width;
    private int imageHeight;

    /**
     * Posters span the screen width; the image height is that of a square poster at four across.
     */
    public HotelChannelRankPosterViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hotel_channel_rank_poster_item_layout___mh, parent, false));
        ButterKnife.bind(this, itemView);
        width = CommonUtil.getDeviceSize(parent.getContext()).x;
        // Example: for a 1080px width where 50dp is 150px, (1080 - 150) / 4 = 232px.
        imageHeight = (width - CommonUtil.dp2px(parent.getContext(), 50)) / 4;
    }

    @Override
    protected void setViewData(Context mContext, List<Poster> posts, int position, int viewType) {
        // Trims surplus children left from a previous bind so that the row has no more children
        // than posters. A list longer than four is limited by the cap below, not here.
        int childCount = llPoster.getChildCount();
        int childSize = posts.size();
        if (childCount > childSize) {
            llPoster.removeViews(childSize, childCount - childSize);
        }
        final int size = Math.min(childSize, 4);
        if (size == 0) {
            return;
        }
        // Splits the width across the items after 32dp of outer margin and 6dp between items, e.g.
        // for 4 items, (width - 50dp) / 4. An empty list returns above, before this division.
        int itemWidth = (width - CommonUtil.dp2px(mContext, 32 + (size - 1) * 6)) / size;
        // Reuses child i when it exists and inflates a new one otherwise. With two posters each
        // width is (width - 38dp) / 2, while the height stays at the four-across value.
        for (int i = 0; i < size; i++) {
            View itemView = childCount > i ? llPoster.getChildAt(i) : null;
            if (itemView == null) {
                itemView = View.inflate(mContext, R.layout.hotel_channel_rank_poster_item_layout___mh, null);
                llPoster.addView(itemView);
            }
            // Final per iteration so that each click listener captures its own poster.
            final Poster poster = posts.get(i);
            RoundedImageView ivCover = itemView.findViewById(R.id.iv_cover);
            // Writes the size into the existing layout params, and the image request uses the same
            // pixel size so that the requested crop matches the view.
            ivCover.getLayoutParams().width = itemWidth;
            ivCover.getLayoutParams().height = imageHeight;
            Glide.with(mContext)
                    .load(ImagePath.buildPath(poster.getPath())
                            .width(itemWidth)
                            .height(imageHeight)
                            .cropPath())
                    .into(ivCover);
            itemView.setOnClickListener(v -> {
                HljViewTracker.fireViewClickEvent(v);
                BannerJumpService bannerJumpService =
                        (BannerJumpService) ARouter.getInstance()
                                .build("/app_service/banner_jump")
                                .navigation(v.getContext());
                // The service is looked up by route path on every click. If none is found, the
                // click does nothing beyond tracking.
                if (bannerJumpService == null) {
                    return;
                }
                bannerJumpService.bannerJump(v.getContext(), poster, null);
            });
        }
    }
}
