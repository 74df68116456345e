/*
 * Renders one jewelry work in a two-column grid and handles taps on it, either returning the work
 * to the calling screen or opening its detail page. The public constructors choose the mode
 * through isSelect. The private constructor binds the views, sizes the cover and installs the
 * click listener, which reads isSelect only when a tap happens. setViewData fills the cover,
 * title, price, collector count, hot tag, coupon tag and marks. The tracker overrides supply the
 * view, the tag name and cpm_source for view tracking.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.jewelry.viewholders;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.dratenia.hljcommonlibrary.models.Work;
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
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.jewelry.JewelryWork;
import com.makeramen.rounded.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JewelryWorkGridViewHolder extends BaseTrackerViewHolder<JewelryWork> {

    @BindView(R2.id.iv_cover)
    TintColorListImageView ivCover;
    @BindView(R2.id.iv_hot_tag)
    RoundedImageView ivHotTag;
    @BindView(R2.id.tv_coupon_tag)
    TextView tvCouponTag;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_show_price)
    TextView tvShowPrice;
    @BindView(R2.id.tv_collect)
    TextView tvCollect;
    @BindView(R2.id.fl_marks)
    FlowLayout flMarks;

    private boolean isSelect;

    /**
     * Defaults to browse mode, where a tap opens the work detail page.
     */
    public JewelryWorkGridViewHolder(ViewGroup parent) {
        this(parent, false);
    }

    public JewelryWorkGridViewHolder(ViewGroup parent, boolean isSelect) {

        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_jewelry_work_grid___mh, parent, false));
        // This runs only after the private constructor returns, which works because the click
        // listener reads isSelect at tap time.
        this.isSelect = isSelect;
    }

    private int coverSize;

    private String tagName;

    /**
     * otherDataExtra sends cpmSource with each tracking event; if it was never set, it stays null.
     */
    public void setCpmSource(String cpmSource) {
        this.cpmSource = cpmSource;
    }

    private String cpmSource;

    private JewelryWorkGridViewHolder(View itemView) {

        super(itemView);
        ButterKnife.bind(this, itemView);
        // Two columns share the screen width minus 48dp of spacing. On a screen 1080 pixels wide
        // where 48dp is 144 pixels, each cover is (1080 - 144) / 2 = 468 pixels wide.
        coverSize = (CommonUtil.getDeviceSize(getContext()).x - CommonUtil.dp2px(getContext(), 48)) / 2;
        itemView.setOnClickListener(v -> {
            // The click is reported to the tracker before the null check, so it is recorded even
            // when no work is bound.
            HljViewTracker.fireViewClickEvent(v);
            JewelryWork work = getItem();
            if (work == null) {
                return;
            }
            // 选择模式下将作品回传给上一页，否则打开作品详情
            if (isSelect) {
                if (v.getContext() instanceof Activity) {
                    Activity activity = (Activity) v.getContext();
                    // The work is added to the activity's own launch intent, which is then set as
                    // the OK result, and going back returns it to the caller. If the context is
                    // not an Activity, for example a wrapped context, the tap does nothing.
                    Intent result = activity.getIntent();
                    result.putExtra("work", Work.getWork(work));
                    activity.setResult(Activity.RESULT_OK, result);
                    activity.onBackPressed();
                }
            } else {
                // Browse mode routes to the work detail activity and passes the work id as the
                // long extra "id".
                ARouter.getInstance()
                        .build("/merchant_lib/work_detail_activity")
                        .withLong("id", work.getId())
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
        // A name set through setTagName takes priority; a null or empty name falls back to
        // package_item.
        if (!TextUtils.isEmpty(tagName)) {
            return tagName;
        }
        return "package_item";
    }

    @Override
    public Map<String, Object> otherDataExtra(
            Context context,
            JewelryWork model,
            int position,
            int viewType) {

        // Each call builds a new map holding only cpm_source, which is null if setCpmSource was
        // never called.
        Map<String, Object> params = new HashMap<>();
        params.put("cpm_source", cpmSource);
        return params;
    }


    @Override
    protected void setViewData(
            Context context, JewelryWork model, int position, int viewType) {

        if (model == null) {
            return;
        }
        // The image path fixes only the width. The cover is cropped to coverSize, drawn through
        // the rounded-corner transform with argument 8, and shows the empty image as placeholder
        // and on error.
        Glide.with(context)
                .load(ImagePath.buildPath(model.getCoverPath())
                        .width(coverSize)
                        .cropPath())
                .apply(new RequestOptions().transform(ImageUtil.getRounderTransformation(context, 8))
                        .placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(ivCover);
        TrendyTitle.setTitle(tvTitle, model.getPopWorkShade(), model.getTitle());
        // The price is formatted by NumberFormatUtil before it fills the price label's format
        // string.
        tvShowPrice.setText(context.getString(R.string.label_price___cm,
                NumberFormatUtil.formatDouble2String(model.getShowPrice())));
        tvCollect.setText(String.valueOf(model.getCollectorsCount()));
        setHotTagView(model);
        setCouponTagView(model);
        setMarksView(context, model);
    }

    private void setHotTagView(JewelryWork work) {

        PopWorkHelper.setDrawable(ivHotTag, work.getPopWorkShade(), work.getHotTag());
    }

    private void setCouponTagView(JewelryWork work) {

        // The coupon label is shown only when the coupon info is non-empty. Otherwise it is set to
        // GONE so it takes no space.
        if (!TextUtils.isEmpty(work.getCouponInfo())) {
            tvCouponTag.setVisibility(View.VISIBLE);
            tvCouponTag.setText(work.getCouponInfo());
        } else {
            tvCouponTag.setVisibility(View.GONE);
        }
    }

    private void setMarksView(
            Context context, JewelryWork work) {

        // marks stays null when the work has no new tags. Empty tag strings are skipped, so tags
        // that are all empty give an empty but non-null list. Either value goes to
        // CommonViewValueUtil.setMarksView.
        List<BaseMark> marks = null;
        if (!CommonUtil.isCollectionEmpty(work.getNewTags())) {
            marks = new ArrayList<>();
            for (String tag : work.getNewTags()) {
                if (!TextUtils.isEmpty(tag)) {
                    marks.add(new BaseMark(tag));
                }
            }
        }
        CommonViewValueUtil.setMarksView(context, flMarks, marks);
    }

    /**
     * Overrides the tracker tag name that tagName returns.
     */
    public void setTagName(String tagName) {

        this.tagName = tagName;
    }
}
