/*
 * Shows one merchant work as a card: a cropped cover, title, price, merchant name with grade, an
 * optional rule badge, collect state, and a bond-sign icon. Cover and badge sizes are computed
 * once per holder from the screen width and dp values, and reused when building image paths so the
 * requested images match the views. A tap on the whole item opens work detail by the bound work's
 * id, but only while HljMerchantHome.isCustomer() is true. Tracking uses the tag
 * relate_package_list with a cpm_source extra supplied per bind.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseMerchantWork;
import com.dratenia.hljcommonlibrary.models.WorkRule;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.CommonViewValueUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;

import java.util.HashMap;
import java.util.Map;

public class CaseWorkViewHolder extends BaseTrackerViewHolder<BaseMerchantWork> {

    @BindView(R2.id.iv_cover)
    ImageView      ivCover;
    @BindView(R2.id.work_play_layout)
    RelativeLayout workPlayLayout;
    @BindView(R2.id.badge)
    ImageView      badge;
    @BindView(R2.id.img_collect)
    ImageView      imgCollect;
    @BindView(R2.id.tv_title)
    TextView       tvTitle;
    @BindView(R2.id.tv_price)
    TextView       tvPrice;
    @BindView(R2.id.tv_merchant_name)
    TextView       tvMerchantName;
    @BindView(R2.id.iv_buy_at_ease)
    ImageView      ivBuyAtEase;

    /**
     * Screen width minus 32dp: if 32dp converts to 96px on a 1080px screen, the width is 984.
     */
    private int coverImgWidth;
    /**
     * 62% of the width, rounded: round(984 × 0.62) = round(610.08) = 610.
     */
    private int coverImgHeight;
    /**
     * Only a width is passed for the badge, so its height is not constrained in the requested
     * path.
     */
    private int ruleWidth;

    public CaseWorkViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_case_work___mh, parent, false));
    }

    public CaseWorkViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        coverImgWidth = CommonUtil.getDeviceSize(itemView.getContext()).x - CommonUtil.dp2px(
                itemView.getContext(),
                32);
        coverImgHeight = Math.round(coverImgWidth * 0.62f);
        ruleWidth = CommonUtil.dp2px(itemView.getContext(), 120);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);//view点击事件监测
                // The tracker event above fires first, so non-customer taps are recorded but do
                // not navigate.
                if (!HljMerchantHome.isCustomer()) {
                    return;
                }
                // No item is bound before the first setViewData, so there is no id to open.
                if (getItem() == null) {
                    return;
                }
                ARouter.getInstance()
                        .build("/merchant_lib/work_detail_activity")
                        .withLong("id", getItem().getId())
                        .navigation(v.getContext());
            }
        });
    }


    @Override
    public String tagName() {
        // The same tag name CaseMerchantViewHolder passes to HljVTTagger, so work and merchant
        // cards are reported under one list name.
        return "relate_package_list";
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    @Override
    public Map<String, Object> otherDataExtra(
            Context mContext, BaseMerchantWork data, int position, int viewType) {
        // A fresh map is built on every call, so callers may modify it without affecting other
        // binds.
        Map<String, Object> map = new HashMap<>();
        map.put("cpm_source", "example_relate_package_list");
        return map;
    }

    @Override
    protected void setViewData(
            Context mContext, final BaseMerchantWork data, int position, int viewType) {
        // A null work returns early and leaves whatever the recycled views last showed.
        if (data == null) {
            return;
        }
        Glide.with(mContext)
                .load(ImagePath.buildPath(data.getCoverPath())
                        .width(coverImgWidth)
                        .height(coverImgHeight)
                        .cropPath())
                .apply(new RequestOptions().centerCrop())
                .into(ivCover);
        tvTitle.setText(data.getTitle());
        // Prefixes the currency sign to the formatted show price, giving "¥" followed by the
        // formatDouble2String result.
        tvPrice.setText(String.format("¥%s", CommonUtil.formatDouble2String(data.getShowPrice())));
        // A null merchant sets null text, which clears a name left over from a recycled row.
        tvMerchantName.setText(data.getMerchant() == null ? null : data.getMerchant()
                .getName());
        // Grade 0 is passed when there is no merchant.
        CommonViewValueUtil.showWorkMerchantLevel(tvMerchantName,
                data.getMerchant() == null ? 0 : data.getMerchant()
                        .getGrade());
        WorkRule rule = data.getRule();
        // The badge is hidden both when the work has no rule and when the rule has an empty big
        // image.
        if (rule == null || TextUtils.isEmpty(rule.getBigImg())) {
            badge.setVisibility(View.GONE);
        } else {
            badge.setVisibility(View.VISIBLE);
            String ruleImgPath = ImagePath.buildPath(rule.getBigImg())
                    .width(ruleWidth)
                    .path();
            Glide.with(mContext)
                    .load(ruleImgPath)
                    .into(badge);
        }
        CommonViewValueUtil.showWorkCollect(imgCollect, data.isCollected());
        // The icon shows only when a merchant exists and its bond-sign flag is set; otherwise it
        // is GONE.
        ivBuyAtEase.setVisibility(data.getMerchant() != null && data.getMerchant()
                .isBondSign() ? View.VISIBLE : View.GONE);
    }
}
