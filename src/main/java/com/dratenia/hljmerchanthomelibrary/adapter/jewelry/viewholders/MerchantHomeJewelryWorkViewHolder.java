/*
 * Renders one jewelry product card with a cover, a styled title, a price, a hot tag, coupon text,
 * marks and an optional series link. When the bound item is null it shows an empty placeholder
 * instead. Tapping the card opens the product detail, in customer mode only. Tapping the series
 * row opens the series detail with the product's own merchant id, through a debounced listener
 * that the binding class installs. The trackerView, tagName and otherDataExtra overrides supply
 * the view, tag name and extra fields used for tracking by the base class.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.jewelry.viewholders;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.CommonViewValueUtil;
import com.dratenia.hljcommonlibrary.utils.NumberFormatUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljcommonlibrary.views.widgets.tint.TintColorListImageView;
import com.dratenia.hljcommonviewlibrary.utils.PopWorkHelper;
import com.dratenia.hljcommonviewlibrary.widgets.trendy.TrendyTitle;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljimagelibrary.utils.ImageUtil;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.MerchantWork;
import com.dratenia.hljmerchanthomelibrary.model.jewelry.JewelrySeries;
import com.makeramen.rounded.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

public class MerchantHomeJewelryWorkViewHolder extends BaseTrackerViewHolder<MerchantWork> {
    @BindView(R2.id.iv_cover)
    TintColorListImageView ivCover;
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
    @BindView(R2.id.tv_series)
    TextView tvSeries;
    @BindView(R2.id.ll_series)
    LinearLayout llSeries;
    @BindView(R2.id.cl_empty)
    ConstraintLayout clEmpty;

    /**
     * Requested image width: a fixed 140 dp in pixels, for example 420 px at density 3; unlike the
     * series tile, the cover view's own width is not changed.
     */
    private int coverSize;

    public MerchantHomeJewelryWorkViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_merchant_home_jewelry_work___mh, parent, false));
    }

    private MerchantHomeJewelryWorkViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        coverSize = CommonUtil.dp2px(getContext(), 140);
        // Click tracking runs before the customer check, so it fires even when navigation is
        // skipped.
        itemView.setOnClickListener(view -> {
            HljViewTracker.fireViewClickEvent(view);
            if (!HljMerchantHome.isCustomer()) {
                return;
            }
            MerchantWork work = getItem();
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

    /**
     * Each call returns a new map with the same fixed cpm_source value; data, position and view
     * type do not affect it.
     */
    @Override
    public Map<String, Object> otherDataExtra(
            Context context, MerchantWork data, int position, int viewType) {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("cpm_source", "merchant_package_list");
        return maps;
    }

    @Override
    protected void setViewData(
            Context context, final MerchantWork data, int position, int viewType) {
        // A null item shows the empty layer and returns before any other view is touched, so the
        // cover, title and tags keep what the previous bind set.
        if (data == null) {
            clEmpty.setVisibility(View.VISIBLE);
            return;
        }
        clEmpty.setVisibility(View.GONE);
        // Corner radius 8 is applied, and the same placeholder image is used while loading and on
        // error.
        Glide.with(context)
                .load(ImagePath.buildPath(data.getCoverPath())
                        .width(coverSize)
                        .cropPath())
                .apply(new RequestOptions().transform(ImageUtil.getRounderTransformation(
                        context,
                        8))
                        .placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(ivCover);

        // The title and the hot tag both receive getPopWorkShade alongside their own value.
        TrendyTitle.setTitle(tvTitle, data.getPopWorkShade(), data.getTitle());
        // The price goes through formatDouble2String and is then placed into the label_price___cm
        // format string.
        tvShowPrice.setText(context.getString(
                R.string.label_price___cm,
                NumberFormatUtil.formatDouble2String(data.getShowPrice())));
        setHotTagView(data);
        setCouponTagView(data);
        setMarksView(context, data);
        setSeriesView(data);

    }

    private void setHotTagView(MerchantWork data) {
        PopWorkHelper.setDrawable(ivHotTag, data.getPopWorkShade(), data.getHotTag());
    }


    private void setCouponTagView(MerchantWork data) {
        // Null or empty coupon info hides the tag, so a recycled holder shows no coupon text from
        // an earlier item.
        if (!TextUtils.isEmpty(data.getCouponInfo())) {
            tvCouponTag.setVisibility(View.VISIBLE);
            tvCouponTag.setText(data.getCouponInfo());
        } else {
            tvCouponTag.setVisibility(View.GONE);
        }
    }

    private void setMarksView(Context context, MerchantWork data) {
        CommonViewValueUtil.setMarksViewWithThemeV2(context, flMarks, data.getMarks());
    }


    private void setSeriesView(MerchantWork data) {
        JewelrySeries series = data.getSeries();
        // The series row shows only when the product has a series with a non-empty title.
        if (series != null && !TextUtils.isEmpty(series.getTitle())) {
            llSeries.setVisibility(View.VISIBLE);
            tvSeries.setText(series.getTitle());
        } else {
            llSeries.setVisibility(View.GONE);
        }
    }


    /**
     * There is no customer-mode check or click tracking here, and the merchant id comes from the
     * product rather than from a constructor argument.
     */
    @OnClick(R2.id.ll_series)
    void onSeriesDetail(View view) {
        MerchantWork data = getItem();
        if (data == null) {
            return;
        }
        JewelrySeries item = data.getSeries();
        if (item != null) {
            ARouter.getInstance()
                    .build("/merchant_lib/jewelry_series_detail_activity")
                    .withLong("id", item.getId())
                    .withLong("merchant_id", data.getMerchantId())
                    .navigation(view.getContext());
        }
    }

    /**
     * The same fixed tag name is returned for every card.
     */
    @Override
    public String tagName() {
        return "package_item";
    }
}
