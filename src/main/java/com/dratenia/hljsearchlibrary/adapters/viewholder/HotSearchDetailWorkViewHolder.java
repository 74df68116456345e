/*
 * Shows one work (package) result on a hot-search landing list: the cover and optional badge
 * image, title, price and collect state, plus the merchant's name, grade and area. The constructor
 * inflates or takes the item view, binds the views, fixes the cover height from the screen width
 * and installs a click handler that opens the work detail page for whichever item is bound at
 * click time. Each bind goes through setViewData, which fills the work views and then the merchant
 * views. The tracker hooks tag every item with a fixed cpm source and with the keyword last passed
 * to setKeyWord.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.models.WorkRule;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.CommonViewValueUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljsearchlibrary.R;
import com.dratenia.hljsearchlibrary.R2;
import com.dratenia.hljsearchlibrary.model.SearchWork;
import com.makeramen.rounded.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

public class HotSearchDetailWorkViewHolder extends BaseTrackerViewHolder<SearchWork> {

    @BindView(R2.id.img_cover)
    RoundedImageView imgCover;
    @BindView(R2.id.img_badge)
    ImageView imgBadge;
    @BindView(R2.id.tv_merchant_name)
    TextView tvMerchantName;
    @BindView(R2.id.tv_area_name)
    TextView tvAreaName;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_show_price)
    TextView tvShowPrice;
    @BindView(R2.id.show_price_layout)
    LinearLayout showPriceLayout;
    @BindView(R2.id.img_collect)
    ImageView imgCollect;
    @BindView(R2.id.rl_image)
    RelativeLayout rlImage;

    /**
     * Computed once per holder and reused for both the view size and the image request, so the
     * cropped image asked for matches the box it is drawn in.
     */
    private int coverWidth;
    private int coverHeight;
    /**
     * Requested size of the badge image; the badge view's own layout size is not changed here.
     */
    private int ruleWidth;
    private int ruleHeight;
    /**
     * Read only by childDataExtra; it stays null until setKeyWord is called, and a null keyword is
     * still put into the tracker map.
     */
    private String keyWord;

    public HotSearchDetailWorkViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hot_search_work_item___search, parent, false));

    }

    public HotSearchDetailWorkViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        Point point = CommonUtil.getDeviceSize(itemView.getContext());
        // Example: a 1080 px wide screen at 3x density gives 1080 - 96 = 984 px for coverWidth,
        // and 984 * 10 / 16F = 615.0 rounds to coverHeight 615, a 16:10 box.
        coverWidth = point.x - CommonUtil.dp2px(itemView.getContext(), 32);
        coverHeight = Math.round(coverWidth * 10 / 16F);
        ruleWidth = CommonUtil.dp2px(itemView.getContext(), 120);
        ruleHeight = CommonUtil.dp2px(itemView.getContext(), 100);
        // Both the image and its RelativeLayout container get the same height, and requestLayout
        // makes the new height take effect.
        imgCover.getLayoutParams().height = coverHeight;
        rlImage.getLayoutParams().height = coverHeight;
        rlImage.requestLayout();
        // getItem() is read on each click rather than captured here, so a recycled holder opens
        // the work it currently shows; with no item bound, the click is only tracked.
        itemView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            SearchWork item = getItem();
            if (item != null) {
                ARouter.getInstance()
                        .build("/app/work_detail_activity")
                        .withLong("id", item.getId())
                        .navigation(v.getContext());
            }
        });
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String cpmSource() {
        return "search_hot_landing";

    }

    @Override
    public View trackerView() {
        return itemView;
    }

    @Override
    public Map<String, Object> otherDataExtra(
            Context context, SearchWork searchWork, int position, int subPosition) {
        // A new map per call, so callers can change it without touching other rows.
        Map<String, Object> map = new HashMap<>();
        map.put("cpm_source", cpmSource());
        return map;
    }

    @Override
    public Map<String, Object> childDataExtra(
            Context context, SearchWork searchWork, int position, int subPosition) {
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", keyWord);
        return map;
    }

    @Override
    protected void setViewData(
            Context mContext, SearchWork model, int position, int subPosition) {
        // With a null model nothing is rebound, so a recycled view keeps the previous row's
        // content.
        if (model == null) {
            return;
        }
        setWorkView(mContext, model);
        setMerchantView(mContext, model);
    }

    private void setWorkView(Context context, SearchWork work) {
        Glide.with(context)
                .load(ImagePath.buildPath(work.getCoverPath())
                        .width(coverWidth)
                        .height(coverHeight)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(imgCover);
        WorkRule rule = work.getRule();
        // The badge is shown only when the rule has a non-empty big image; both branches set the
        // visibility so a recycled row never keeps an old badge.
        if (rule != null && !TextUtils.isEmpty(rule.getBigImg())) {
            imgBadge.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(ImagePath.buildPath(rule.getBigImg())
                            .width(ruleWidth)
                            .height(ruleHeight)
                            .cropPath())
                    .into(imgBadge);
        } else {
            imgBadge.setVisibility(View.GONE);
        }

        tvTitle.setText(work.getTitle());
        // Only commodity type 0 shows a price; any other value hides the whole price layout.
        if (work.getCommodityType() != 0) {
            showPriceLayout.setVisibility(View.GONE);
        } else {
            showPriceLayout.setVisibility(View.VISIBLE);
            tvShowPrice.setText(CommonUtil.formatDouble2String(work.getShowPrice()));
        }
        CommonViewValueUtil.showWorkCollect(imgCollect, work.isCollected());
    }

    private void setMerchantView(Context context, SearchWork work) {
        BaseServerMerchant merchant = work.getMerchant();
        // The area comes from the work itself, not from the merchant.
        tvAreaName.setText(work.getArea());
        tvMerchantName.setText(merchant.getName());
        // The grade is applied to the name view, so the name must be set first.
        CommonViewValueUtil.showMerchantLevel(tvMerchantName, merchant.getGrade());
    }

    @Override
    public String tagName() {
        // Fixed tag name used to identify these rows to the tracker.
        return "package_item";
    }
}
