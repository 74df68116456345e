/*
 * Shows one group meal package card: a cropped 150×100dp cover, a title that may carry a trend
 * badge or a category tag, the sale price, the struck-through market price and the collector
 * count. The constructor sets up the strike-through paint and the click handler once. setViewData
 * refills the views on each bind and returns early for a null item, which leaves the previous
 * contents in place. Taps open the work detail route for customers, and each item is reported to
 * the tracker with a fixed cpm_source extra.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.models.SecondCategory;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.HljImageSpan;
import com.dratenia.hljcommonviewlibrary.utils.PopWorkHelper;
import com.dratenia.hljcommonviewlibrary.widgets.trendy.TrendyTitle;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljimagelibrary.utils.ImageUtil;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.MerchantGroupMeal;
import com.makeramen.rounded.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

public class MerchantHomeGroupWorkViewHolder extends BaseTrackerViewHolder<MerchantGroupMeal> {

    @BindView(R2.id.img_cover)
    RoundedImageView imgCover;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_show_price)
    TextView tvShowPrice;
    @BindView(R2.id.show_price_layout)
    LinearLayout showPriceLayout;
    @BindView(R2.id.tv_market_price)
    TextView tvMarketPrice;
    @BindView(R2.id.tv_collect_count)
    TextView tvCollectCount;
    @BindView(R2.id.iv_left_bottom)
    RoundedImageView ivLeftBottom;

    private final int imageWidth;
    private final int imageHeight;

    public MerchantHomeGroupWorkViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.merchant_home_group_work_item___mh, parent, false));
    }

    private MerchantHomeGroupWorkViewHolder(final View view) {
        super(view);
        ButterKnife.bind(this, view);
        // setFlags replaces the whole flag set, so anti-aliasing is passed again alongside
        // strike-through rather than relying on the setAntiAlias call before it.
        tvMarketPrice.getPaint()
                .setAntiAlias(true);
        tvMarketPrice.getPaint()
                .setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Fixed cover size in pixels, used to request a cropped image path that matches the card.
        imageWidth = CommonUtil.dp2px(view.getContext(), 150);
        imageHeight = CommonUtil.dp2px(view.getContext(), 100);
        // Reports each tap to the tracker. Only when HljMerchantHome.isCustomer() is true and the
        // item has a positive id does the tap open the work detail page with that id.
        view.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            if (!HljMerchantHome.isCustomer()) {
                return;
            }
            MerchantGroupMeal groupMeal = getItem();
            if (groupMeal != null && groupMeal.getId() > 0) {
                ARouter.getInstance()
                        .build("/merchant_lib/work_detail_activity")
                        .withLong("id", groupMeal.getId())
                        .navigation(view.getContext());
            }
        });
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void setViewData(Context mContext, MerchantGroupMeal item, int position, int type) {
        if (item == null) {
            return;
        }

        Glide.with(mContext)
                .load(ImagePath.buildPath(item.getCoverPath())
                        .width(imageWidth)
                        .height(imageHeight)
                        .cropPath())
                .into(imgCover);
        SecondCategory category = item.getSecondCategory();
        // A trend badge wins over the category tag. ivLeftBottom is cleared first and only set
        // again on the trend badge branch.
        ivLeftBottom.setImageDrawable(null);
        if (item.getPopWorkShade() != null) {
            TrendyTitle.setTitle(tvTitle, item.getPopWorkShade(), item.getTitle());
            PopWorkHelper.setDrawable(ivLeftBottom, item.getPopWorkShade(), -1L);
        } else if (category != null && !TextUtils.isEmpty(category.getTitle()) && !category.isListHidden()) {
            // The leading space is a placeholder that the image span covers. For the title "Set A"
            // the text becomes " Set A", and the span covers index 0 to 1.
            SpannableStringBuilder title = new SpannableStringBuilder(" " + item.getTitle());
            // The tag layout is inflated without a parent, filled with the category name and drawn
            // to a bitmap through ImageUtil.getDrawingCache, so the tag shows as an inline image
            // inside the title.
            View workTag = View.inflate(mContext, R.layout.work_second_category___cv, null);
            TextView tvCategory = workTag.findViewById(R.id.tv_title);
            tvCategory.setText(category.getTitle());
            HljImageSpan span = new HljImageSpan(ImageUtil.getDrawingCache(mContext, workTag));
            title.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvTitle.setText(title);
        } else {
            tvTitle.setText(item.getTitle());
        }

        // A price of 0 or less hides the whole price block instead of showing 0.
        if (item.getShowPrice() > 0) {
            showPriceLayout.setVisibility(View.VISIBLE);
            tvShowPrice.setText(CommonUtil.formatDouble2String(item.getShowPrice()));
        } else {
            showPriceLayout.setVisibility(View.GONE);
        }
        // The market price shows with a ¥ prefix and the strike-through set in the constructor; 0
        // or less hides it.
        if (item.getMarketPrice() > 0) {
            tvMarketPrice.setVisibility(View.VISIBLE);
            tvMarketPrice.setText("¥" + CommonUtil.formatDouble2String(item.getMarketPrice()));
        } else {
            tvMarketPrice.setVisibility(View.GONE);
        }
        tvCollectCount.setText(String.valueOf(item.getCollectorsCount()));
    }

    @Override
    public String tagName() {
        return "package_item";
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    /**
     * Adds a fixed cpm_source value to the tracking data of every item. A new map is built on each
     * call, and the item and position are not used.
     */
    @Override
    public Map<String, Object> otherDataExtra(Context mContext, MerchantGroupMeal item, int position,
                                              int type) {
        Map<String, Object> otherMap = new HashMap<>();
        otherMap.put("cpm_source", "merchant_group_package_list");
        return otherMap;
    }
}
