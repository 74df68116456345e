/*
 * Shows one recommended case as a card with a cover image and a title. The cover size is computed
 * once per holder from the screen width and reused on every bind, so the image request matches the
 * displayed size. A click always fires a tracking event. Only in customer builds does the click
 * then open the case detail screen with the bound case's id. The tracking hooks report the whole
 * item view under a fixed tag name, with a fixed source extra.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.RecommendCase;

import java.util.HashMap;
import java.util.Map;

public class CaseDetailRecommendViewHolder extends BaseTrackerViewHolder<RecommendCase> {

    @BindView(R2.id.iv_cover)
    ImageView ivCover;
    @BindView(R2.id.tv_title)
    TextView tvTitle;

    private int coverWidth;
    private int coverHeight;

    public CaseDetailRecommendViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.case_detail_recommend_item___mh, parent, false));
    }


    private CaseDetailRecommendViewHolder(View view){
        super(view);
        ButterKnife.bind(this,view);

        // Cover width is the screen width minus 44dp, halved, and integer division floors it. For
        // example, a 1080px screen at 3x density gives (1080 - 132) / 2 = 474px.
        coverWidth = (CommonUtil.getDeviceSize(view.getContext()).x - CommonUtil.dp2px(view.getContext(), 44))/2;
        // Height keeps a 165:110 ratio to the width, so a 474px width gives round(474 * 110 / 165)
        // = 316px.
        coverHeight = Math.round(coverWidth*110/165f);
        // Writing the layout params in the constructor sizes the ImageView before its first layout
        // pass, so every bind reuses the same box.
        ivCover.getLayoutParams().width = coverWidth;
        ivCover.getLayoutParams().height = coverHeight;

        view.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            // The tracking event above fires even when this early return stops navigation.
            if (!HljMerchantHome.isCustomer()) {
                return;
            }
            RecommendCase recommendCase = getItem();

            // With no bound case, the click does nothing beyond tracking.
            if(recommendCase != null) {
                ARouter.getInstance()
                        .build("/merchant_lib/case_detail_activity")
                        .withLong("id", recommendCase.getId())
                        .navigation(v.getContext());
            }
        });
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    @Override
    public String tagName() {
        return "recommend_example_item";
    }

    @Override
    public Map<String, Object> otherDataExtra(Context mContext, RecommendCase obj, int position, int subPosition) {
        Map<String,Object> otherData = new HashMap<>();
        // A fresh map is built per call, with the same single source entry for every position.
        otherData.put("cpm_source","example_recommend_example_list");
        return otherData;
    }

    @Override
    protected void setViewData(Context mContext, RecommendCase recommendCase, int position, int subPosition) {
        // A null case leaves the previous cover and title on a recycled view.
        if(recommendCase == null){
            return;
        }
        // Requests a crop at exactly the precomputed cover size. The same empty-image icon serves
        // as both placeholder and error image.
        Glide.with(mContext)
                .load(ImagePath.buildPath(recommendCase.getCoverPath())
                        .width(coverWidth)
                        .height(coverHeight)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(ivCover);
        tvTitle.setText(recommendCase.getTitle());
    }
}
