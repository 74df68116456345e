/*
 * Shows a hotel case as a row with three covers, a title and a reusable bottom section. The
 * constructor derives the cover sizes from the screen width and opens the case detail on click.
 * setViewData takes the first vertical media for the large cover and up to two horizontal media
 * for the small ones, then loads them. setBottomView inflates the bottom layout into bottomLayout
 * once. It keeps a HotelMerchantCaseBottomViewHolder in that view's tag, registered on the
 * supplied Lifecycle, and refreshes it on every bind.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.models.merchant.HotelCase;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.makeramen.rounded.RoundedImageView;

import java.util.List;

public class HotelMerchantThreeImageCaseViewHolder extends BaseTrackerViewHolder<HotelCase> {
    @BindView(R2.id.iv_cover)
    RoundedImageView               ivCover;
    @BindView(R2.id.iv_cover2)
    RoundedImageView ivCover2;
    @BindView(R2.id.iv_cover3)
    RoundedImageView ivCover3;
    @BindView(R2.id.tv_title)
    TextView                       tvTitle;
    @BindView(R2.id.bottom_layout)
    FrameLayout bottomLayout;
    /**
     * Worked example at density 1 on a 360 px screen: contentWidth 328, coverWidth (328−4)/2 =
     * 162, coverHeight round(328·10/16) = 205, cover2Height (205−4)/2 = 100 after integer
     * division.
     */
    private int       coverWidth;
    private int       coverHeight;
    private int       cover2Height;
    private Lifecycle lifecycle;

    /**
     * lifecycle is assigned after this(...) returns, so it is still null while the other
     * constructor runs; it is only read later, in setBottomView.
     */
    public HotelMerchantThreeImageCaseViewHolder(ViewGroup parent, Lifecycle lifecycle) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.hotel_merchant_three_image_case_item___mh, parent, false));
        this.lifecycle = lifecycle;
    }

    /**
     * Built through this constructor alone, lifecycle stays null and bottom holders are never
     * registered as observers.
     */
    public HotelMerchantThreeImageCaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        Context context = itemView.getContext();
        int contentWidth = CommonUtil.getDeviceSize(context).x - CommonUtil.dp2px(context, 32);
        int coverSpacing = CommonUtil.dp2px(context, 4);
        coverWidth = (contentWidth - coverSpacing) / 2;
        coverHeight = Math.round((float) contentWidth * 10 / 16);
        cover2Height = (coverHeight - coverSpacing) / 2;
        // Only the large cover's height is forced here; the small covers keep their layout size,
        // and coverWidth and cover2Height only shape the requested image URLs.
        ivCover.getLayoutParams().height = coverHeight;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                HotelCase hotelCase = getItem();
                if (hotelCase != null) {
                    ARouter.getInstance()
                            .build("/merchant_lib/case_detail_activity")
                            .withLong("id", hotelCase.getId())
                            .navigation(v.getContext());
                }
            }
        });
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    @Override
    protected void setViewData(
            Context mContext, HotelCase hc, int position, int viewType) {
        if (hc == null) {
            return;
        }
        // With no vertical media the path stays null and is still passed to ImagePath.buildPath.
        String verticalPath = CommonUtil.isCollectionEmpty(hc.getVerticalMedias()) ? null : hc
                .getVerticalMedias()
                .get(0)
                .getCoverPath();
        String horizontalPath = null, horizontalPath2 = null;
        if (!CommonUtil.isCollectionEmpty(hc.getHorizontalMedias())) {
            List<? extends BaseMedia> horizontalMedias = hc.getHorizontalMedias();
            horizontalPath = horizontalMedias.get(0).getCoverPath();
            // The third cover gets a path only when there are at least two horizontal media;
            // otherwise horizontalPath2 stays null.
            if (horizontalMedias.size() >= 2) {
                horizontalPath2 = horizontalMedias.get(1).getCoverPath();
            }
        }
        // No override is applied, unlike the single-note row, so Glide sizes the decode to the
        // target view.
        Glide.with(mContext)
                .load(ImagePath.buildPath(verticalPath)
                        .width(coverWidth)
                        .height(coverHeight)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(ivCover);

        Glide.with(mContext)
                .load(ImagePath.buildPath(horizontalPath)
                        .width(coverWidth)
                        .height(cover2Height)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(ivCover2);

        Glide.with(mContext)
                .load(ImagePath.buildPath(horizontalPath2)
                        .width(coverWidth)
                        .height(cover2Height)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(ivCover3);

        // The title is set on every bind, even when null, so a recycled row never shows the
        // previous case's title.
        tvTitle.setText(hc.getTitle());
        setBottomView(mContext, hc);
    }

    private void setBottomView(Context context, HotelCase hotelCase) {
        // View.inflate with a root attaches the inflated view to bottomLayout, so the layout is
        // inflated only on the first bind and reused afterwards.
        if (bottomLayout.getChildCount() == 0) {
            View.inflate(context, R.layout.hotel_merchant_case_bottom_item___mh, bottomLayout);
        }

        // Takes the last child, which is the view inflated above when bottomLayout started empty.
        View bottomView = bottomLayout.getChildAt(bottomLayout.getChildCount() - 1);
        HotelMerchantCaseBottomViewHolder viewHolder =
                (HotelMerchantCaseBottomViewHolder) bottomView.getTag();
        // The tag is empty only on the first bind; storing the new holder there ensures later
        // binds reuse it and never add a second observer.
        if (viewHolder == null) {
            viewHolder = new HotelMerchantCaseBottomViewHolder(bottomView);
            if (getLifecycle() != null) {
                getLifecycle().addObserver(viewHolder);
            }
            bottomView.setTag(viewHolder);
        }
        // setView runs on every bind so the bottom section always reflects the current case.
        viewHolder.setView(hotelCase);
    }

    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    public String tagName() {
        return "example_item";
    }
}
