/*
 * Shows a hotel case with two side-by-side cover images, a title and a bottom section, and opens
 * the case detail page by id when tapped. Cover sizes are fixed in the constructor from the screen
 * width and reused for both image requests. The bottom section is a
 * HotelMerchantCaseBottomViewHolder kept in the bottom view's tag. It is created on the first bind
 * and added as an observer of the lifecycle passed to the ViewGroup constructor.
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

public class HotelMerchantDoubleImageCaseViewHolder extends BaseTrackerViewHolder<HotelCase> {

    @BindView(R2.id.iv_cover)
    RoundedImageView ivCover;
    @BindView(R2.id.iv_cover2)
    RoundedImageView ivCover2;
    @BindView(R2.id.bottom_layout)
    FrameLayout bottomLayout;
    @BindView(R2.id.tv_title)
    TextView tvTitle;

    private int coverWidth;
    private int coverHeight;
    /**
     * Null when the holder is built through the View constructor; bottom holders are then never
     * registered with a lifecycle.
     */
    private Lifecycle lifecycle;

    public HotelMerchantDoubleImageCaseViewHolder(ViewGroup parent, Lifecycle lifecycle) {
        this(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.hotel_merchant_double_image_case_item___mh, parent, false));
        // Assigned right after this(...) returns, which is before any bind, so setBottomView sees
        // it.
        this.lifecycle = lifecycle;
    }

    public HotelMerchantDoubleImageCaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The row spans the screen minus 32dp. Each cover takes half of it after a 4dp gap, and
        // the height is 10/16 of the whole row. For 1080px at density 3 this gives a row of 984,
        // cover width 486 and height 615. Integer division happens before Math.round.
        int rootWidth = CommonUtil.getDeviceSize(itemView.getContext()).x - CommonUtil.dp2px(
                itemView.getContext(),
                32);
        coverWidth = (rootWidth - CommonUtil.dp2px(itemView.getContext(), 4)) / 2;
        coverHeight = Math.round(rootWidth * 10 / 16);
        // Only the first cover's height is set here, while both image requests use coverWidth and
        // coverHeight.
        ivCover.getLayoutParams().height = coverHeight;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                HotelCase hotelCase = getItem();
                if (hotelCase == null) {
                    return;
                }
                // Navigates by the case id rather than by a route string from the model.
                ARouter.getInstance()
                        .build("/merchant_lib/case_detail_activity")
                        .withLong("id", hotelCase.getId())
                        .navigation(v.getContext());
            }
        });
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    @Override
    protected void setViewData(Context context, HotelCase hotelCase, int position, int viewType) {
        if (hotelCase == null) {
            return;
        }
        String image1Path = null;
        String image2Path = null;
        // The first two vertical medias supply the covers. When a media is missing, its path stays
        // null and is passed to ImagePath unchanged; the requests set the empty-image mipmap as
        // placeholder and error image.
        if (!CommonUtil.isCollectionEmpty(hotelCase.getVerticalMedias())) {
            List<BaseMedia> medias = hotelCase.getVerticalMedias();
            image1Path = medias.get(0)
                    .getCoverPath();
            if (medias.size() >= 2) {
                image2Path = medias.get(1)
                        .getCoverPath();
            }
        }
        Glide.with(context)
                .load(ImagePath.buildPath(image1Path)
                        .width(coverWidth)
                        .height(coverHeight)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(ivCover);

        Glide.with(context)
                .load(ImagePath.buildPath(image2Path)
                        .width(coverWidth)
                        .height(coverHeight)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(ivCover2);
        tvTitle.setText(hotelCase.getTitle());
        setBottomView(context, hotelCase);
    }

    private void setBottomView(Context context, HotelCase hotelCase) {
        // The bottom layout is inflated into bottomLayout only once; later binds reuse its last
        // child.
        if (bottomLayout.getChildCount() == 0) {
            View.inflate(context, R.layout.hotel_merchant_case_bottom_item___mh, bottomLayout);
        }
        View bottomView = bottomLayout.getChildAt(bottomLayout.getChildCount() - 1);
        HotelMerchantCaseBottomViewHolder bottomViewHolder =
                (HotelMerchantCaseBottomViewHolder) bottomView.getTag();
        // Keeping the holder in the view tag means it is built and registered with the lifecycle
        // only once per bottom view.
        if (bottomViewHolder == null) {
            bottomViewHolder = new HotelMerchantCaseBottomViewHolder(bottomView);
            if (getLifecycle() != null) {
                getLifecycle().addObserver(bottomViewHolder);
            }
            bottomView.setTag(bottomViewHolder);
        }
        bottomViewHolder.setView(hotelCase);
    }

    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    public String tagName() {
        return "example_item";
    }
}
