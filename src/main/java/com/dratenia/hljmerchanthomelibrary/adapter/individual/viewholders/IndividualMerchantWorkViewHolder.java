/*
 * Binds a list row showing up to two merchant works side by side. setViewData checks the list,
 * then fills the first slot from entry 0 and the second slot from entry 1. Each slot gets a
 * cropped cover, a hot tag, a title, a coupon tag, marks, a price and a collector count through
 * shared per-field helpers. A tap on either slot works only for customers. In selection mode it
 * returns the work to the calling Activity; otherwise it opens the work detail page by id.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.individual.viewholders;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.Work;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.CommonViewValueUtil;
import com.dratenia.hljcommonlibrary.utils.NumberFormatUtil;
import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljcommonviewlibrary.utils.PopWorkHelper;
import com.dratenia.hljcommonviewlibrary.widgets.trendy.TrendyTitle;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.MerchantWork;
import com.makeramen.rounded.RoundedImageView;

import java.util.List;

public class IndividualMerchantWorkViewHolder extends BaseViewHolder<List<MerchantWork>> {

    @BindView(R2.id.cl_empty)
    ConstraintLayout clEmpty;
    @BindView(R2.id.group_work_2)
    Group groupWork2;
    @BindView(R2.id.cl_content_1)
    ConstraintLayout clContent1;
    @BindView(R2.id.iv_cover_1)
    RoundedImageView ivCover1;
    @BindView(R2.id.iv_hot_tag_1)
    RoundedImageView ivHotTag1;
    @BindView(R2.id.tv_title_1)
    TextView tvTitle1;
    @BindView(R2.id.tv_coupon_tag_1)
    TextView tvCouponTag1;
    @BindView(R2.id.fl_marks_1)
    FlowLayout flMarks1;
    @BindView(R2.id.tv_show_price_1)
    TextView tvShowPrice1;
    @BindView(R2.id.iv_collect_1)
    ImageView ivCollect1;
    @BindView(R2.id.tv_collect_1)
    TextView tvCollect1;
    @BindView(R2.id.cl_content_2)
    ConstraintLayout clContent2;
    @BindView(R2.id.iv_cover_2)
    RoundedImageView ivCover2;
    @BindView(R2.id.iv_hot_tag_2)
    RoundedImageView ivHotTag2;
    @BindView(R2.id.tv_title_2)
    TextView tvTitle2;
    @BindView(R2.id.tv_coupon_tag_2)
    TextView tvCouponTag2;
    @BindView(R2.id.fl_marks_2)
    FlowLayout flMarks2;
    @BindView(R2.id.tv_show_price_2)
    TextView tvShowPrice2;
    @BindView(R2.id.iv_collect_2)
    ImageView ivCollect2;
    @BindView(R2.id.tv_collect_2)
    TextView tvCollect2;
    @BindView(R2.id.view_click_work_1)
    View viewClickWork1;

    // 是否在选择作品时使用
    private boolean isSelect;
    /**
     * Cover size in pixels, computed once in the constructor and used both for the ImageView width
     * and for the crop size requested from the image path.
     */
    private int coverWidth;
    private int coverHeight;

    public IndividualMerchantWorkViewHolder(ViewGroup parent) {
        this(parent, false);
    }

    /**
     * Inflates the row without attaching it to parent, as list holders require. isSelect is
     * assigned after the view-only constructor runs, and that constructor leaves it false.
     */
    public IndividualMerchantWorkViewHolder(ViewGroup parent, boolean isSelect) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_individual_merchant_work___mh, parent, false));
        this.isSelect = isSelect;
    }

    public IndividualMerchantWorkViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Two covers share the screen width minus 40dp. For example, a 1080px screen at density 3
        // gives (1080 - 120) / 2 = 480px per cover.
        coverWidth = (CommonUtil.getDeviceSize(getContext()).x - CommonUtil.dp2px(getContext(), 40)) / 2;
        // Height keeps a 168:112 (3:2) aspect, so a 480px width gives round(480 * 112 / 168) =
        // 320px.
        coverHeight = Math.round(coverWidth * 112f / 168f);
        // Only the widths are forced on the views; their heights stay as the layout defines them.
        ivCover1.getLayoutParams().width = coverWidth;
        ivCover2.getLayoutParams().width = coverWidth;
    }

    @Override
    protected void setViewData(Context context, List<MerchantWork> data, int position, int viewType) {
        // When the list is empty or holds only nulls, the empty view is shown and neither slot is
        // rebound.
        if (checkIsNull(data)) {
            return;
        }
        // The first entry can still be null when a later entry is not. In that case the first
        // slot is hidden instead of bound.
        setWork1View(data.get(0));
        // A single-entry list hides the second slot by passing null.
        setWork2View(data.size() > 1 ? data.get(1) : null);
    }

    // 列表为空或全部为null时显示空视图
    private boolean checkIsNull(List<MerchantWork> data) {
        // Stays true until the loop meets the first non-null entry, where it stops scanning.
        boolean isEmpty = true;
        if (!CommonUtil.isCollectionEmpty(data)) {
            for (MerchantWork work : data) {
                if (work != null) {
                    isEmpty = false;
                    break;
                }
            }
        }
        if (isEmpty) {
            clEmpty.setVisibility(View.VISIBLE);
            return true;
        } else {
            clEmpty.setVisibility(View.GONE);
            return false;
        }
    }

    /**
     * Toggles the first-slot views one by one, while the second slot uses a single Group for the
     * same effect.
     */
    private void setWork1View(MerchantWork work) {
        // INVISIBLE rather than GONE, like the second slot, so a null first work keeps its space.
        int visibility = work == null ? View.INVISIBLE : View.VISIBLE;
        ivCover1.setVisibility(visibility);
        ivHotTag1.setVisibility(visibility);
        clContent1.setVisibility(visibility);
        tvShowPrice1.setVisibility(visibility);
        ivCollect1.setVisibility(visibility);
        tvCollect1.setVisibility(visibility);
        if (work == null) {
            return;
        }
        setCoverView(ivCover1, work);
        setHotTagView(ivHotTag1, work);
        setTitleView(tvTitle1, work);
        setCouponTagView(tvCouponTag1, work);
        setMarksView(flMarks1, work);
        setShowPriceView(tvShowPrice1, work);
        setCollectView(tvCollect1, work);
    }

    private void setWork2View(MerchantWork work) {
        if (work == null) {
            // A Group applies its visibility to every view it references, so this one call hides
            // the whole second slot.
            groupWork2.setVisibility(View.INVISIBLE);
            return;
        }
        groupWork2.setVisibility(View.VISIBLE);
        setCoverView(ivCover2, work);
        setHotTagView(ivHotTag2, work);
        setTitleView(tvTitle2, work);
        setCouponTagView(tvCouponTag2, work);
        setMarksView(flMarks2, work);
        setShowPriceView(tvShowPrice2, work);
        setCollectView(tvCollect2, work);
    }

    private void setCoverView(RoundedImageView ivCover, MerchantWork work) {
        // Requests an image cropped to exactly the cover size, showing the same empty-image
        // drawable while loading and on failure.
        Glide.with(getContext())
                .load(ImagePath.buildPath(work.getCoverPath())
                        .width(coverWidth)
                        .height(coverHeight)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(ivCover);
    }

    private void setHotTagView(RoundedImageView ivHotTag, MerchantWork work) {
        // Both the hot tag and the title depend on the work's pop shade as well as on their own
        // value.
        PopWorkHelper.setDrawable(ivHotTag, work.getPopWorkShade(), work.getHotTag());
    }

    private void setTitleView(TextView tvTitle, MerchantWork work) {
        TrendyTitle.setTitle(tvTitle, work.getPopWorkShade(), work.getTitle());
    }

    private void setCouponTagView(TextView tvCouponTag, MerchantWork work) {
        // TextUtils.isEmpty treats null like an empty string, so a missing coupon hides the tag
        // and GONE collapses its space.
        if (!TextUtils.isEmpty(work.getCouponInfo())) {
            tvCouponTag.setVisibility(View.VISIBLE);
            tvCouponTag.setText(work.getCouponInfo());
        } else {
            tvCouponTag.setVisibility(View.GONE);
        }
    }

    private void setMarksView(FlowLayout flMarks, MerchantWork work) {
        CommonViewValueUtil.setMarksViewWithThemeV2(getContext(), flMarks, work.getMarks());
    }

    private void setShowPriceView(TextView tvShowPrice, MerchantWork work) {
        tvShowPrice.setText(NumberFormatUtil.formatDouble2String(work.getShowPrice()));
    }

    private void setCollectView(TextView tvCollect, MerchantWork work) {
        // String.valueOf avoids setText(int), which would treat the count as a string resource id.
        tvCollect.setText(String.valueOf(work.getCollectorsCount()));
    }

    /**
     * Changes only the top padding and keeps the other three sides as they are.
     */
    public void setTop(int top) {
        itemView.setPadding(itemView.getPaddingLeft(),
                top,
                itemView.getPaddingRight(),
                itemView.getPaddingBottom());
    }

    @OnClick({R2.id.view_click_work_1, R2.id.view_click_work_2})
    void onClickWork(View view) {
        // Taps do nothing unless HljMerchantHome reports a customer.
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        List<MerchantWork> items = getItem();
        if (CommonUtil.isCollectionEmpty(items)) {
            return;
        }
        MerchantWork work;
        // viewClickWork1 is set by the binding, so any other view reaching here is the second
        // click area. That area maps to entry 1 when the list has one.
        if (view == viewClickWork1) {
            work = items.get(0);
        } else {
            work = items.size() > 1 ? items.get(1) : null;
        }
        // A null entry at the tapped index is ignored.
        if (work == null) {
            return;
        }
        if (isSelect) {
            onSelectWork(work);
        } else {
            // Outside selection mode, opens the work detail route with the work id as a long extra
            // named id.
            ARouter.getInstance()
                    .build("/merchant_lib/work_detail_activity")
                    .withLong("id", work.getId())
                    .navigation(getContext());
        }
    }

    private void onSelectWork(MerchantWork work) {
        // Acts only when the holder's context is an Activity; otherwise the tap is dropped.
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            Intent intent = activity.getIntent();
            // Reuses the Activity's own launching Intent as the result data and adds the work,
            // converted by Work.getWork, under the key work.
            intent.putExtra("work", Work.getWork(work));
            activity.setResult(Activity.RESULT_OK, intent);
            // Leaving through onBackPressed returns to the caller after the RESULT_OK result set
            // just above.
            activity.onBackPressed();
        }
    }
}
