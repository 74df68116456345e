/*
 * Shows one work as a card with a cropped cover, title, price, optional coupon tag, marks and a
 * shade overlay, and opens the work detail route on tap. The cover size is computed once per
 * holder from the screen width, and each image load requests a crop of that size. For view
 * tracking, the holder reports its whole item view, a tag name that falls back to "package_item",
 * and a cpm_source extra. Those last two come from setTagName and setCpmSource, which the owner
 * must call before tracking reads them.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.homev2.viewholders;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.CommonViewValueUtil;
import com.dratenia.hljcommonlibrary.utils.NumberFormatUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljcommonviewlibrary.widgets.WorkTideWeddingShadeView;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.MerchantWork;
import com.makeramen.rounded.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

public class MerchantHomeV2WorkViewHolder extends BaseTrackerViewHolder<MerchantWork> {

    @BindView(R2.id.iv_cover)
    RoundedImageView ivCover;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_coupon_tag)
    TextView tvCouponTag;
    @BindView(R2.id.fl_marks)
    FlowLayout flMarks;
    @BindView(R2.id.tv_show_price)
    TextView tvShowPrice;
    @BindView(R2.id.work_tide_shade)
    WorkTideWeddingShadeView workTideShade;

    /**
     * Set in the constructor: the width is the screen width minus 32dp, and the height keeps a
     * 343:214 ratio. For example, on a 1080px screen at density 3, the width is 1080 - 96 = 984
     * and the height is round(984 × 214 / 343) = 614.
     */
    private int coverWidth;
    private int coverHeight;
    private String tagName;
    private String cpmSource;

    public MerchantHomeV2WorkViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_merchant_home_v2_work___mh, parent, false));
    }

    private MerchantHomeV2WorkViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        coverWidth = CommonUtil.getDeviceSize(getContext()).x - CommonUtil.dp2px(getContext(), 32);
        coverHeight = Math.round(coverWidth * 214f / 343f);
        // The click is sent to the tracker before the item is read, so it is recorded even when no
        // work is bound and navigation is skipped.
        itemView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            MerchantWork work = getItem();
            if (work == null) {
                return;
            }
            // The detail route receives the work id as a long extra under "id".
            ARouter.getInstance()
                    .build("/merchant_lib/work_detail_activity")
                    .withLong("id", work.getId())
                    .navigation(getContext());
        });
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    @Override
    public String tagName() {
        // A null or empty tag name falls back to the default.
        if (!TextUtils.isEmpty(tagName)) {
            return tagName;
        }
        return "package_item";
    }

    @Override
    public Map<String, Object> otherDataExtra(Context mContext,
                                              MerchantWork data,
                                              int position,
                                              int viewType) {
        Map<String, Object> map = new HashMap<>();
        // The value is null until setCpmSource is called; HashMap stores the null.
        map.put("cpm_source", cpmSource);
        return map;
    }

    @Override
    protected void setViewData(Context mContext, MerchantWork work, int position, int viewType) {
        // A null work returns before any view is touched.
        if (work == null) {
            return;
        }
        // The same empty-image icon is shown while loading and when the load fails.
        Glide.with(mContext)
                .load(ImagePath.buildPath(work.getCoverPath()).width(coverWidth).height(coverHeight).cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(ivCover);
        tvTitle.setText(work.getTitle());
        // The price is formatted to a string by NumberFormatUtil and inserted into the price label
        // resource.
        tvShowPrice.setText(mContext.getString(R.string.label_price___cm,
                NumberFormatUtil.formatDouble2String(work.getShowPrice())));
        setCouponTagView(work);
        setMarksView(work);
        workTideShade.setPopWorkShade(work.getPopWorkShade());
    }

    private void setCouponTagView(MerchantWork work) {
        // Both branches set the visibility, so a recycled card hides the tag when the new work has
        // null or empty coupon info.
        if (!TextUtils.isEmpty(work.getCouponInfo())) {
            tvCouponTag.setVisibility(View.VISIBLE);
            tvCouponTag.setText(work.getCouponInfo());
        } else {
            tvCouponTag.setVisibility(View.GONE);
        }
    }

    private void setMarksView(MerchantWork work) {
        CommonViewValueUtil.setMarksView(getContext(), flMarks, work.getMarks());
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setCpmSource(String cpmSource) {
        this.cpmSource = cpmSource;
    }
}
