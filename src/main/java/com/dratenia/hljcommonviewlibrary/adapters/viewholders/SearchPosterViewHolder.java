/*
 * Shows one search-result Poster as a rounded image half the usable screen wide, with the height
 * taken from the poster's own width and height. Tapping it opens the poster's target through a
 * banner-jump service looked up by route. The view comes from the search poster layout, and the
 * whole item view is what the tracker base class observes.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.modules.services.BannerJumpService;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker.TrackerPosterViewHolder;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.makeramen.rounded.RoundedImageView;

public class SearchPosterViewHolder extends TrackerPosterViewHolder {

    @BindView(R2.id.poster_iv)
    RoundedImageView posterIv;
    private Context mContext;
    private int coverWidth;
    private int coverHeight;

    public SearchPosterViewHolder(ViewGroup group) {
        // Inflates without attaching to the parent, as a RecyclerView holder requires.
        this(LayoutInflater.from(group.getContext())
                .inflate(R.layout.search_poster_result_layout___search, group, false));
    }

    private SearchPosterViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
        // Half the screen width less 30 dp, e.g. a 1080 px screen at density 3 gives (1080 - 90) /
        // 2 = 495 px.
        coverWidth = (CommonUtil.getDeviceSize(mContext).x - CommonUtil.dp2px(mContext, 30)) / 2;
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    @Override
    protected void setViewData(Context mContext, final Poster item, int position, int viewType) {
        // Null items and posters with an empty path return before any size, click or image change.
        if (item == null) {
            return;
        }
        if (CommonUtil.isEmpty(item.getPath())) {
            return;
        }
        int itemHeight = getItem().getHeight();
        int itemWidth = getItem().getWidth();
        // Height keeps the poster ratio, e.g. 495 * 600 / 300 = 990. A zero width gives a square
        // cover.
        coverHeight = itemWidth > 0 ? coverWidth * itemHeight / itemWidth : coverWidth;
        // Width and height are written straight into the view's existing layout params.
        posterIv.getLayoutParams().width = coverWidth;
        posterIv.getLayoutParams().height = coverHeight;
        posterIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                // The service is looked up by route at tap time; when the route yields nothing,
                // the tap only records the tracker event.
                BannerJumpService bannerJumpService = (BannerJumpService) ARouter.getInstance()
                        .build("/app_service/banner_jump")
                        .navigation(getContext());
                if (bannerJumpService != null) {
                    bannerJumpService.bannerJump(getContext(), item, null);
                }
            }
        });
        // The URL asks for a crop at the cover size, while SIZE_ORIGINAL makes Glide decode at the
        // source image size rather than the view size.
        Glide.with(mContext)
                .load(ImagePath.buildPath(item.getPath())
                                .width(coverWidth)
                                .height(coverHeight)
                                .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                .override(Target.SIZE_ORIGINAL))
                .into(posterIv);
    }
}
