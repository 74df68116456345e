/*
 * Shows one search-result case as a list row and opens the case detail page when the row is
 * tapped. The constructor inflates the layout, binds the views, sizes the cover request and
 * installs a click listener that reads whichever item is bound when the tap happens. setViewData
 * fills the title, merchant name, cover and property tag. It then picks exactly one of three
 * states for the area below the title: a public-praise line, a price layout, or neither.
 * showTopLine is separate from binding, so the caller sets the top spacer on its own.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonviewlibrary.models.PropertyTagStr;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljsearchlibrary.R;
import com.dratenia.hljsearchlibrary.R2;
import com.dratenia.hljsearchlibrary.model.SearchWork;
import com.makeramen.rounded.RoundedImageView;

public class SearchCaseViewHolder extends SearchTrackerViewHolder<SearchWork> {

    @BindView(R2.id.img_cover)
    RoundedImageView imgCover;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.img_hot_tag)
    TextView imgHotTag;
    @BindView(R2.id.top_space)
    View topSpace;
    @BindView(R2.id.top_tv)
    TextView topTv;
    @BindView(R2.id.price_layout)
    LinearLayout priceLayout;
    @BindView(R2.id.min_price_tv)
    TextView minPriceTv;
    @BindView(R2.id.max_price_tv)
    TextView maxPriceTv;
    @BindView(R2.id.price_space_view)
    View priceSpaceView;

    /**
     * Pixel size of the cover crop requested from the image service, fixed once per holder and
     * reused on every bind.
     */
    private int imageWidth;
    private int imageHeight;

    public SearchCaseViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_case_layout___search, parent, false));
    }

    private SearchCaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // 140 by 93 dp are converted to pixels here, so density is applied only once, not on each
        // bind.
        imageWidth = CommonUtil.dp2px(itemView.getContext(), 140);
        imageHeight = CommonUtil.dp2px(itemView.getContext(), 93);
        // getItem() is read inside the listener, so a recycled holder opens the case bound now; if
        // no item is bound, the tap only fires the tracker event.
        itemView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            SearchWork result = getItem();
            if (result != null) {
                ARouter.getInstance()
                        .build("/merchant_lib/case_detail_activity")
                        .withLong("id", result.getId())
                        .navigation(itemView.getContext());
            }
        });
    }

    @Override
    protected void setViewData(Context context, SearchWork result, int position, int viewType) {
        if (result != null) {
            tvName.setText(result.getMerchant()
                    .getName());
            tvTitle.setText(result.getTitle());
            // formatType is 1 when the cpm string is empty or null and 2 otherwise; the crop uses
            // the fixed pixel size from the constructor.
            Glide.with(context)
                    .load(ImagePath.buildPath(result.getCoverPath())
                            .formatType(TextUtils.isEmpty(result.getCpm()) ? 1 : 2)
                            .width(imageWidth)
                            .height(imageHeight)
                            .cropPath())
                    .into(imgCover);
            // A null tag means the property id has no known tag, and the badge is hidden so a
            // recycled row does not keep the previous item's tag.
            PropertyTagStr propertyTagStr = PropertyTagStr.getPropertyTag(result.getPropertyId());
            if (propertyTagStr == null) {
                imgHotTag.setVisibility(View.GONE);
            } else {
                imgHotTag.setVisibility(View.VISIBLE);
                imgHotTag.setText(propertyTagStr.getPropertyName());
            }

            // Priority order: public praise, then a single reference price, then a min/max range,
            // then nothing. Each branch sets every view it uses visible or gone, because holders
            // are recycled and stale state would otherwise remain.
            if (!CommonUtil.isEmpty(result.getPublicPraise())) {
                topTv.setVisibility(View.VISIBLE);
                priceLayout.setVisibility(View.GONE);
                topTv.setText(result.getPublicPraise());
            } else if (!CommonUtil.isEmpty(result.getReferencePriceStr())) {
                topTv.setVisibility(View.GONE);
                priceLayout.setVisibility(View.VISIBLE);
                priceSpaceView.setVisibility(View.GONE);
                maxPriceTv.setVisibility(View.GONE);
                minPriceTv.setVisibility(View.VISIBLE);
                minPriceTv.setText(result.getReferencePriceStr());
            } else if (!CommonUtil.isEmpty(result.getReferencePriceMinStr()) || !CommonUtil
                    .isEmpty(result.getReferencePriceMaxStr())) {
                topTv.setVisibility(View.GONE);
                priceLayout.setVisibility(View.VISIBLE);
                // Example: min "100" and max empty shows only min; min empty and max "500" shows
                // only max; both present shows min, the separator and max.
                if (CommonUtil.isEmpty(result.getReferencePriceMaxStr())) {
                    priceSpaceView.setVisibility(View.GONE);
                    maxPriceTv.setVisibility(View.GONE);
                    minPriceTv.setVisibility(View.VISIBLE);
                    minPriceTv.setText(result.getReferencePriceMinStr());
                } else if (CommonUtil.isEmpty(result.getReferencePriceMinStr())) {
                    priceSpaceView.setVisibility(View.GONE);
                    minPriceTv.setVisibility(View.GONE);
                    maxPriceTv.setVisibility(View.VISIBLE);
                    maxPriceTv.setText(result.getReferencePriceMaxStr());
                } else {
                    priceSpaceView.setVisibility(View.VISIBLE);
                    maxPriceTv.setVisibility(View.VISIBLE);
                    minPriceTv.setVisibility(View.VISIBLE);
                    minPriceTv.setText(result.getReferencePriceMinStr());
                    maxPriceTv.setText(result.getReferencePriceMaxStr());
                }
            } else {
                topTv.setVisibility(View.GONE);
                priceLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * setViewData never touches this spacer, so the value stays across rebinds until this is
     * called again.
     */
    public void showTopLine(boolean isTop) {
        topSpace.setVisibility(isTop ? View.VISIBLE : View.GONE);
    }

}
