/*
 * Binds one search advertisement row. A null result hides the row. A non-null result shows the
 * merchant name and logo, and when its entity is a TextTemplate it also loads a full-width cover
 * and fills a grid with one thumbnail per poster. The constructor works out every image size once
 * from the device width, and each bind reuses those sizes. Tapping the cover or the merchant row
 * opens merchant detail by id, while tapping a poster goes through the banner-jump service.
 * Tracking extras come from SearchTrackerAdViewHolder.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.modules.services.BannerJumpService;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljsearchlibrary.R;
import com.dratenia.hljsearchlibrary.R2;
import com.dratenia.hljsearchlibrary.model.SearchAdMerchant;
import com.dratenia.hljsearchlibrary.model.SearchAdResult;
import com.dratenia.hljsearchlibrary.model.TextTemplate;
import com.makeramen.rounded.RoundedImageView;

import java.util.List;

public class SearchTextAdViewHolder extends SearchTrackerAdViewHolder {

    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.img_logo)
    RoundedImageView imgLogo;
    @BindView(R2.id.img_cover)
    ImageView imgCover;
    @BindView(R2.id.grid_view)
    GridLayout gridView;
    @BindView(R2.id.merchant_layout)
    RelativeLayout merchantLayout;
    /**
     * Pixel sizes fixed at construction; imageWidth and imageHeight size the cover, and
     * posterWidth and posterHeight size each grid thumbnail.
     */
    private int imageWidth;
    private int imageHeight;
    private int posterWidth;
    private int posterHeight;

    private int logoWidth;
    private int logoHeight;
    private Context context;

    public SearchTextAdViewHolder(View itemView, int padding) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
        // The logo is a 24dp square, and the same size is used for the view and for the image
        // request.
        logoWidth = CommonUtil.dp2px(context, 24);
        logoHeight = CommonUtil.dp2px(context, 24);
        imageWidth = CommonUtil.getDeviceSize(context).x;
        // The division is on ints, so it truncates before Math.round runs. For a 1080px-wide
        // device with padding 30: 1080*588/750 = 846, minus 30 gives 816.
        imageHeight = Math.round(imageWidth * 588 / 750) - padding;
        imgCover.getLayoutParams().width = imageWidth;
        imgCover.getLayoutParams().height = imageHeight;
        // Each poster is a third of the device width. For 1080px: 360 wide and 360*111/180 = 222
        // high.
        posterWidth = Math.round(imageWidth / 3);
        posterHeight = Math.round(posterWidth * 111 / 180);
    }

    @Override
    protected void setViewData(Context context, SearchAdResult oa, int position, int viewType) {
        // Rows are recycled, so visibility is set explicitly in both branches; otherwise a hidden
        // row would stay hidden when rebound with data.
        if (oa == null) {
            itemView.setVisibility(View.GONE);
            return;
        } else {
            itemView.setVisibility(View.VISIBLE);
        }
        // Merchant info is set before the entity check, so the merchant row updates whatever kind
        // of entity the result holds.
        setMerchantInfo(oa.getMerchant());
        Object entityObj = oa.getEntityObj();
        if (entityObj instanceof TextTemplate) {
            TextTemplate textTemplate = (TextTemplate) entityObj;
            Glide.with(context)
                    .load(ImagePath.buildPath(textTemplate.getCoverPath())
                            .width(imageWidth)
                            .height(imageHeight)
                            .cropPath())
                    .into(imgCover);
            setGridView(textTemplate);
        }
    }

    /**
     * Reads the holder's current item, not a captured one. It does nothing when there is no item,
     * no merchant, or a merchant id of zero or less.
     */
    @OnClick({R2.id.img_cover, R2.id.merchant_layout})
    public void onMerchantDetail() {
        SearchAdResult oa = getItem();
        if (oa == null) {
            return;
        }
        SearchAdMerchant merchant = oa.getMerchant();
        if (merchant != null && merchant.getMerchantId() > 0) {
            ARouter.getInstance()
                    .build("/merchant_lib/merchant_detail_activity")
                    .withLong("id", merchant.getMerchantId())
                    .navigation(itemView.getContext());
        }
    }

    /**
     * A null merchant collapses the whole merchant layout. Otherwise the layout is made visible
     * again, because rows are recycled.
     */
    private void setMerchantInfo(SearchAdMerchant searchAdMerchant) {
        if (searchAdMerchant != null) {
            merchantLayout.setVisibility(View.VISIBLE);
            tvName.setText(searchAdMerchant.getMerchantName());
            Glide.with(itemView.getContext())
                    .load(ImagePath.buildPath(searchAdMerchant.getMerchantLogo())
                            .width(logoWidth)
                            .height(logoHeight)
                            .cropPath())
                    .into(imgLogo);
        } else {
            merchantLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Reuses existing grid children instead of clearing them. For example, 5 children and 3
     * posters removes children 3–4 and reuses 0–2, while 2 children and 4 posters reuses 0–1 and
     * inflates two more.
     */
    private void setGridView(TextTemplate textTemplate) {
        List<Poster> posterList = textTemplate.getPosters();
        int size = CommonUtil.getCollectionSize(posterList);
        int childCount = gridView.getChildCount();

        // Surplus children are removed first, so the loop below only ever sees children it will
        // fill.
        if (childCount > size) {
            gridView.removeViews(size, childCount - size);
        }
        for (int i = 0; i < size; i++) {
            View view = null;
            if (i < childCount) {
                view = gridView.getChildAt(i);
            }
            if (view == null) {
                view = View.inflate(context, R.layout.image_item___cm, null);
                gridView.addView(view);
            }
            // The poster is final so the click listener created below captures this iteration's
            // poster.
            final Poster poster = posterList.get(i);
            ImageView imageView = (ImageView) view.findViewById(R.id.image);
            // The size is reapplied on every bind, because reused and freshly inflated views both
            // need it.
            imageView.getLayoutParams().width = posterWidth;
            imageView.getLayoutParams().height = posterHeight;
            Glide.with(imageView.getContext())
                    .load(ImagePath.buildPath(poster.getPath())
                            .width(posterWidth)
                            .height(posterHeight)
                            .cropPath())
                    .into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click is reported to the tracker before navigation starts.
                    HljViewTracker.fireViewClickEvent(v);
                    BannerJumpService service = (BannerJumpService) ARouter.getInstance()
                            .build("/app_service/banner_jump")
                            .navigation(getContext());
                    // The service is looked up by route on each click and may be null; in that
                    // case the tap does nothing further.
                    if (service != null) {
                        service.bannerJump(getContext(), poster, null);
                    }

                }
            });
        }
    }

}
