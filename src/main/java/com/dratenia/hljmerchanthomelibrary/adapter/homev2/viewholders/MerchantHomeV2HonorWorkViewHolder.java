/*
 * Shows one MerchantWork as a card: a cover cropped to 150x100 dp, the title, a price with a yuan
 * sign, the collector count, an optional hot tag, an optional coupon label and a row of marks. The
 * constructor binds the views and fixes the cover size once. It also adds a click listener that
 * fires a tracker click event and then opens the work detail route with the id of the item bound
 * at click time. setViewData fills every view on each bind and sets the visibility of both
 * optional tags, so a reused row never keeps the tag of an earlier item. The tracker overrides
 * give a tag name, one extra cpm_source entry and the whole row as the tracked view.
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
import com.dratenia.hljcommonlibrary.base_models.BaseMark;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.CommonViewValueUtil;
import com.dratenia.hljcommonlibrary.utils.NumberFormatUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.MerchantWork;
import com.makeramen.rounded.RoundedImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MerchantHomeV2HonorWorkViewHolder extends BaseTrackerViewHolder<MerchantWork> {

    @BindView(R2.id.iv_cover)
    RoundedImageView ivCover;
    @BindView(R2.id.iv_hot_tag)
    RoundedImageView ivHotTag;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_coupon_tag)
    TextView tvCouponTag;
    @BindView(R2.id.fl_marks)
    FlowLayout flMarks;
    @BindView(R2.id.tv_show_price)
    TextView tvShowPrice;
    @BindView(R2.id.tv_collect_count)
    TextView tvCollectCount;

    private int coverWidth;
    private int coverHeight;

    public MerchantHomeV2HonorWorkViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_merchant_home_v2_honor_work___mh, parent, false));
    }

    private MerchantHomeV2HonorWorkViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Pixel sizes are worked out once per holder and reused on every bind as the crop size in
        // the image URL; at a density of 3 the request is 450x300 px.
        coverWidth = CommonUtil.dp2px(getContext(), 150);
        coverHeight = CommonUtil.dp2px(getContext(), 100);

        itemView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            MerchantWork item = getItem();
            // When no item is bound, the click still fires the tracker event but opens nothing.
            if (item != null) {
                ARouter.getInstance()
                        .build("/merchant_lib/work_detail_activity")
                        .withLong("id", item.getId())
                        .navigation(getContext());
            }
        });
    }

    @Override
    protected void setViewData(
            Context context, MerchantWork item, int position, int viewType) {
        if (item == null) {
            return;
        }
        // The placeholder and the error image are the same empty icon, so a slow or failed load
        // never shows the cover of the item this row held before.
        Glide.with(context)
                .load(ImagePath.buildPath(item.getCoverPath())
                        .width(coverWidth)
                        .height(coverHeight)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(ivCover);
        tvTitle.setText(item.getTitle());
        // The price is first formatted by NumberFormatUtil, and the result is put after the yuan
        // sign.
        tvShowPrice.setText(String.format(
                "¥%s",
                NumberFormatUtil.formatDouble2String(item.getShowPrice())));
        tvCollectCount.setText(String.valueOf(item.getCollectorsCount()));
        setHotTagView(item);
        setCouponTagView(item);
        setMarksView(item.getMarks());
    }

    private void setHotTagView(MerchantWork entity) {
        int drawableR10V2 = entity.getDrawableR10V2();
        // A resource id of 0 means the work has no hot tag. Both branches set visibility, so
        // reused rows are reset.
        if (drawableR10V2 != 0) {
            ivHotTag.setVisibility(View.VISIBLE);
            ivHotTag.setImageResource(drawableR10V2);
        } else {
            ivHotTag.setVisibility(View.GONE);
        }
    }

    private void setCouponTagView(MerchantWork work) {
        // A null or empty coupon string hides the label rather than showing an empty one.
        if (!TextUtils.isEmpty(work.getCouponInfo())) {
            tvCouponTag.setVisibility(View.VISIBLE);
            tvCouponTag.setText(work.getCouponInfo());
        } else {
            tvCouponTag.setVisibility(View.GONE);
        }
    }

    private void setMarksView(List<BaseMark> marks) {
        CommonViewValueUtil.setMarksViewWithThemeV2(getContext(), flMarks, marks);
    }

    @Override
    public String tagName() {
        return "recommend_package_list";
    }

    @Override
    public Map<String, Object> otherDataExtra(
            Context context, MerchantWork item, int position, int itemViewType) {
        // A new map is built on each call and holds only the cpm_source entry.
        Map<String, Object> result = new HashMap<>();
        result.put("cpm_source", "merchant_recommend_package_list");
        return result;
    }

    @Override
    public View trackerView() {
        return itemView;
    }
}
