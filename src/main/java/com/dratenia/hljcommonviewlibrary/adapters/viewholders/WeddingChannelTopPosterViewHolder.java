/*
 * Shows up to four posters in llPoster and reuses its child views from one bind to the next.
 * setViewData trims surplus children and works out an equal width per poster from the screen
 * width, minus padding and gaps. For each poster it then reuses or inflates a child, sizes its
 * RoundedImageView and loads a cropped image. It also sets a click that fires a tracking event and
 * passes the poster to the BannerJumpService found through ARouter.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.content.Context;
import android.view.View;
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
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.makeramen.rounded.RoundedImageView;

import java.util.List;

public class WeddingChannelTopPosterViewHolder extends BaseViewHolder<List<Poster>> {
    @BindView(R.id.ll_poster)
    LinearLayout llPoster;


    private int width;
    private int imageHeight;

    public WeddingChannelTopPosterViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Screen width in pixels, read once when the holder is created. Poster widths are derived
        // from it, not from the parent's measured width.
        width = CommonUtil.getDeviceSize(itemView.getContext()).x;
    }

    @Override
    protected void setViewData(Context mContext, List<Poster> data, int position, int viewType) {
        int childCount = llPoster.getChildCount();
        int dataCount = data.size();
        // Removes children from the end until there are no more than the data size. An empty list
        // removes them all before the count check returns.
        if (childCount > dataCount) {
            llPoster.removeViews(dataCount, childCount - dataCount);
        }

        // Caps the row at four posters, whatever the list size.
        int count = Math.min(dataCount, 4);
        if (count == 0) {
            return;
        }
        int space = 8;
        int paddingSpace = 16;

        // Takes away the outer padding and the gaps between posters, then divides. With 3 posters
        // that is 2*8+16*2 = 48dp; at density 3, 144px, so a 1080px screen gives (1080-144)/3 =
        // 312px each.
        int poaterWidth = (width - CommonUtil.dp2px(mContext, (count - 1) * space + paddingSpace * 2)) / count;


        for (int i = 0; i < count; i++) {
            View itemView = null;
            // Existing children are reused by index, and new ones are only inflated past the
            // current child count.
            if (childCount > i) {
                itemView = llPoster.getChildAt(i);
            }
            if (itemView == null) {
                itemView = View.inflate(mContext, R.layout.wedding_channel_top_poster_item_layout, null);
                llPoster.addView(itemView);
            }

            Poster block = data.get(i);
            RoundedImageView imageView = itemView.findViewById(R.id.iv_cover);

            imageView.getLayoutParams().width = poaterWidth;
            imageView.getLayoutParams().height = imageHeight;

            Glide.with(mContext)
                    .load(ImagePath.buildPath(block.getPath())
                            .width(poaterWidth)
                            .height(imageHeight)
                            .cropPath())
                    .into(imageView);


            // Each listener captures its own block, and setOnClickListener replaces the one set on
            // an earlier bind.
            itemView.setOnClickListener(v -> {
                HljViewTracker.fireViewClickEvent(v);
                BannerJumpService service = (BannerJumpService) ARouter.getInstance()
                        .build("/app_service/banner_jump")
                        .navigation(v.getContext());
                // If ARouter returns no service at that path, the click only fires the tracking
                // event.
                if (service != null) {
                    service.bannerJump(v.getContext(), block, null);
                }
            });


        }
    }
}
