/*
 * Turns a MerchantWork into one card of a two-column recommendation list. The constructor sizes
 * the cover from the screen width, styles the market price with a strike-through and installs a
 * click handler. That handler always fires a tracker event, but opens the work detail screen by id
 * only when HljMerchantHome reports a customer. setViewData fills the cover, title and prices each
 * time the holder is bound. The tracker reads its tag from the field written by setTagName, and
 * adds a cpm_source extra only when cpmSource holds text.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.base_models.BaseWork;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.NumberFormatUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.MerchantWork;
import com.makeramen.rounded.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

public class WorkDetailRecommendViewHolder extends BaseTrackerViewHolder<MerchantWork> {

    @BindView(R2.id.iv_cover)
    RoundedImageView ivCover;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_show_price)
    TextView tvShowPrice;
    @BindView(R2.id.tv_market_price)
    TextView tvMarketPrice;

    private int coverWidth;
    private int coverHeight;

    private String tagName;
    private String cpmSource;

    public WorkDetailRecommendViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        // Half of the screen width left after 44dp of margins. For example, a 1080px screen at
        // density 3 gives (1080 - 132) / 2 = 474px wide, and the 106:167 ratio makes it
        // round(300.87) = 301px high.
        coverWidth = (CommonUtil.getDeviceSize(getContext())
                .x - CommonUtil.dp2px(getContext(), 44)) / 2;
        coverHeight = Math.round(coverWidth * 106f / 167f);

        // Only the width is forced here; the image view's height is left to the layout, while
        // coverHeight is used only to size the image request.
        ivCover.getLayoutParams().width = coverWidth;
        tvMarketPrice.getPaint()
                .setAntiAlias(true);
        // setFlags replaces every paint flag, so anti-aliasing has to be passed again next to the
        // strike-through flag or it would be lost.
        tvMarketPrice.getPaint()
                .setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);

        itemView.setOnClickListener(view -> {
            HljViewTracker.fireViewClickEvent(view);
            // For non-customers the click is still tracked but leads nowhere.
            if (!HljMerchantHome.isCustomer()) {
                return;
            }
            BaseWork<BaseServerMerchant> work = getItem();
            if (work != null) {
                ARouter.getInstance()
                        .build("/merchant_lib/work_detail_activity")
                        .withLong("id", work.getId())
                        .navigation(view.getContext());
            }
        });
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    @Override
    public String tagName() {
        return tagName;
    }

    @Override
    public Map<String, Object> otherDataExtra(
            Context context, MerchantWork data, int position, int dataCount) {
        // A null or empty source means the tracker gets no extra data instead of an empty map.
        if (TextUtils.isEmpty(cpmSource)) {
            return null;
        }
        Map<String, Object> extra = new HashMap<>();
        extra.put("cpm_source", cpmSource);
        return extra;
    }

    @Override
    protected void setViewData(Context context, MerchantWork data, int position, int totalCount) {

        if (data == null) {
            return;
        }
        // The request asks for a crop at exactly the cover's pixel size; the same placeholder
        // image shows while loading and on failure.
        Glide.with(context)
                .load(ImagePath.buildPath(data.getCoverPath())
                        .width(coverWidth)
                        .height(coverHeight)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(ivCover);

        tvTitle.setText(data.getTitle());
        tvShowPrice.setText(NumberFormatUtil.formatDouble2String(data.getShowPrice()));
        // A market price of zero or below hides the view. Visibility is set in both branches
        // because a recycled holder may still show the previous item's price.
        if (data.getMarketPrice() > 0) {
            tvMarketPrice.setVisibility(View.VISIBLE);
            tvMarketPrice.setText(
                    String.format("¥%s", NumberFormatUtil.formatDouble2String(data.getMarketPrice())));
        } else {
            tvMarketPrice.setVisibility(View.GONE);
        }

    }


    /**
     * Until this is called the tag is null, so it has to be set before the tracker asks for
     * tagName().
     */
    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    /**
     * Goes through TextView.setTextSize(float), so the value is read in sp.
     */
    public void setTitleTextSize(float textSize) {
        tvTitle.setTextSize(textSize);
    }

}
