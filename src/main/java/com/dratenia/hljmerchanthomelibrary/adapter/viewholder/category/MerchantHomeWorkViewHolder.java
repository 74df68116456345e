/*
 * Binds a MerchantWork into a showcase package card and opens the work's detail page on click. The
 * style given at construction runs initStyle straight away. That call sets the cover size, the tag
 * widget and whether the cover uses the vertical image or the plain cover path. setViewData shows
 * a placeholder for missing works or id 0. Otherwise it fills cover, title, badge, price, sale
 * way, collect count and tags. The title is a trendy title when a pop-work shade exists, or has a
 * second-category label drawn as an image in front. Tracking uses a fixed tag name and CPM source.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder.category;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseWork;
import com.dratenia.hljcommonlibrary.models.SecondCategory;
import com.dratenia.hljcommonlibrary.models.work.PopWorkShade;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.HljImageSpan;
import com.dratenia.hljcommonlibrary.views.widgets.MarkFlowLayout;
import com.dratenia.hljcommonviewlibrary.models.HotTag;
import com.dratenia.hljcommonviewlibrary.utils.PopWorkHelper;
import com.dratenia.hljcommonviewlibrary.widgets.trendy.TrendyTitle;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljimagelibrary.utils.ImageUtil;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.MerchantWork;
import com.makeramen.rounded.RoundedImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商家橱窗套餐项
 */

public class MerchantHomeWorkViewHolder extends BaseTrackerViewHolder<MerchantWork> {

    @BindView(R2.id.img_cover)
    RoundedImageView imgCover;
    @BindView(R2.id.img_hot_tag)
    ImageView imgHotTag;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.marks_flow_layout)
    MarkFlowLayout marksFlowLayout;
    @BindView(R2.id.tv_tag)
    TextView tvTag;
    @BindView(R2.id.tv_show_price)
    TextView tvShowPrice;
    @BindView(R2.id.tv_collect_count)
    TextView tvCollectCount;
    @BindView(R2.id.empty_view)
    LinearLayout emptyView;
    @BindView(R2.id.bottom_layout)
    protected View bottomLayout;
    @BindView(R2.id.content_view)
    ViewGroup contentView;
    @BindView(R2.id.tv_sale_way)
    TextView tvSaleWay;

    /**
     * Cover pixel size and layout variant. The constructor sets them through initStyle, and the
     * cover path and tag rendering depend on them.
     */
    private int imageWidth;
    private int imageHeight;
    private int style;
    private boolean isFranchisee;

    /**
     * Inflates the shared row layout without attaching it to parent and applies the style straight
     * away, so the holder is ready to bind.
     */
    public MerchantHomeWorkViewHolder(ViewGroup parent, int style) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.merchant_home_work_item___mh, parent, false), style);
    }

    private MerchantHomeWorkViewHolder(View itemView, int style) {
        this(itemView);

        this.style = style;
        initStyle(style);
    }

    private MerchantHomeWorkViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The tracker event fires first for every click; only customers move on to navigation.
        itemView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            if (!HljMerchantHome.isCustomer()) { return; }
            MerchantWork work = getItem();
            // Empty slots and ids of zero or below never open the detail page.
            if (work == null || work.getId() <= 0) { return; }
            // Opens the work detail route with the work id passed as the long extra "id".
            ARouter.getInstance()
                    .build("/merchant_lib/work_detail_activity")
                    .withLong("id", work.getId())
                    .navigation(getContext());
        });
    }

    /**
     * Style 2 gives a 127x169 dp portrait cover with tvTag; any other value gives 150x100 dp with
     * the chip flow. Sizes are written into the cover's layout params without requesting a new
     * layout.
     */
    public void initStyle(int style) {
        this.style = style;
        if (style == 2) {
            imageWidth = CommonUtil.dp2px(itemView.getContext(), 127);
            imageHeight = CommonUtil.dp2px(itemView.getContext(), 169);
            tvTag.setVisibility(View.VISIBLE);
            marksFlowLayout.setVisibility(View.GONE);
        } else {
            tvTag.setVisibility(View.GONE);
            marksFlowLayout.setVisibility(View.VISIBLE);
            imageWidth = CommonUtil.dp2px(itemView.getContext(), 150);
            imageHeight = CommonUtil.dp2px(itemView.getContext(), 100);
        }
        imgCover.getLayoutParams().width = imageWidth;
        imgCover.getLayoutParams().height = imageHeight;
    }

    public void setFranchisee(boolean franchisee) {
        isFranchisee = franchisee;
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    /**
     * Adds a fixed cpm_source of "merchant_package_list" to every tracked item, whatever its
     * position.
     */
    @Override
    public Map<String, Object> otherDataExtra(
            Context context, MerchantWork item, int position, int header) {
        Map<String, Object> params = new HashMap<>();
        params.put("cpm_source", "merchant_package_list");
        return params;
    }

    @Override
    public String tagName() {
        return "package_item";
    }

    /**
     * Picks the image to match the cover shape: the portrait style 2 uses the vertical image, and
     * every other style uses the cover path.
     */
    private String getWorkCoverPath(BaseWork work) {
        if (style == 2) {
            return work.getVerticalImage();
        } else {
            return work.getCoverPath();
        }

    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void setViewData(Context context, MerchantWork work, int position, int headerPos) {
        // A null work or id 0 is an empty slot. The placeholder shows, with a rank badge for
        // position + 1; for example, position 0 asks for rank 1. Lookup failures are printed and
        // ignored.
        if (work == null || work.getId() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
            try {
                HotTag hotTag = HotTag.getHotTag(position + 1);
                if (hotTag != null) {
                    imgHotTag.setImageResource(hotTag.getDrawableR8());
                    imgHotTag.setVisibility(View.VISIBLE);
                } else {
                    imgHotTag.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        emptyView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        Glide.with(context)
                .load(ImagePath.buildPath(getWorkCoverPath(work))
                        .width(imageWidth)
                        .height(imageHeight)
                        .cropPath())
                .into(imgCover);

        SecondCategory secondCategory = work.getSecondCategory();
        PopWorkShade popWorkShade = work.getPopWorkShade();

        // A pop-work shade takes priority and styles the title on its own; the second-category
        // label is only tried without one.
        if (popWorkShade!=null){
            TrendyTitle.setTitle(tvTitle, work.getPopWorkShade(), work.getTitle());
        }else{
            // The label is shown only when the category exists, has a non-empty title and is not
            // flagged as hidden from lists.
            if (secondCategory != null && !TextUtils.isEmpty(secondCategory.getTitle()) && !secondCategory.isListHidden()) {
                // The leading space is a placeholder character for the label image. Example:
                // category "A" and title "B" give " B", and the space at index 0 is drawn as the
                // rendered "A" badge.
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(" " + work.getTitle());
                // The label layout is inflated with no parent just to be drawn into a bitmap,
                // which then becomes the image span.
                @SuppressLint("InflateParams") View categoryView = View.inflate(context,
                        R.layout.work_second_category___cv,
                        null);
                ((TextView) categoryView.findViewById(R.id.tv_title)).setText(secondCategory.getTitle());
                spannableStringBuilder.setSpan(new HljImageSpan(ImageUtil.getDrawingCache(context, categoryView)),
                        0,
                        1,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvTitle.setText(spannableStringBuilder);
            } else {
                tvTitle.setText(work.getTitle());
            }
        }

        // Called with a possibly null shade, so the helper decides the badge from the hot tag
        // alone in that case.
        PopWorkHelper.setDrawable(imgHotTag, popWorkShade, work.getHotTag());
        if (work.getShowPrice() > 0) {
            tvShowPrice.setVisibility(View.VISIBLE);
            tvShowPrice.setText("¥" + CommonUtil.formatDouble2String(work.getShowPrice()));
        } else {
            tvShowPrice.setVisibility(View.GONE);
        }

        // The text is set before the emptiness check, so a hidden view may still hold an empty or
        // null sale way.
        tvSaleWay.setText(work.getSaleWay());
        if (!TextUtils.isEmpty(work.getSaleWay())) {
            tvSaleWay.setVisibility(View.VISIBLE);
        } else {
            tvSaleWay.setVisibility(View.GONE);
        }

        tvCollectCount.setText(String.valueOf(work.getCollectorsCount()));

        switch (style) {
            case 0:
            case 1:
                setMarkInfo(context, work);
                break;
            case 2:

                // Unlike the chip path, the joined tag line is hidden when there are no tags. Tags
                // a and b give "a、b".
                List<String> newTags = work.getNewTags();
                if (!CommonUtil.isCollectionEmpty(newTags)) {
                    tvTag.setVisibility(View.VISIBLE);
                    tvTag.setText(TextUtils.join("、", newTags));
                } else {
                    tvTag.setVisibility(View.GONE);
                }

                break;
        }
    }

    /**
     * Clears and refills the chip flow on every bind because the holder is recycled. The coupon
     * chip is inflated first and read back as child 0. Each tag chip is appended and read back as
     * the last child, since View.inflate returns the container. With neither a coupon nor tags,
     * the flow is hidden.
     */
    private void setMarkInfo(Context context, MerchantWork work) {
        String couponInfo = work.getCouponInfo();
        List<String> newTags = work.getNewTags();
        if (!TextUtils.isEmpty(couponInfo) || !CommonUtil.isCollectionEmpty(newTags)) {
            marksFlowLayout.setVisibility(View.VISIBLE);
            marksFlowLayout.removeAllViews();
            if (!TextUtils.isEmpty(couponInfo)) {
                View.inflate(context, R.layout.merchant_home_work_coupon_tag_layout___mh, marksFlowLayout);
                View couponView = marksFlowLayout.getChildAt(0);
                TextView tvMark = couponView.findViewById(R.id.tv_mark);
                tvMark.setText(couponInfo);
            }

            int size = CommonUtil.getCollectionSize(newTags);
            for (int i = 0; i < size; i++) {
                View.inflate(context, R.layout.common_mark_item_with_theme_v2___cm, marksFlowLayout);
                View couponView = marksFlowLayout.getChildAt(marksFlowLayout.getChildCount() - 1);
                TextView tvMark = couponView.findViewById(R.id.tv_mark);
                tvMark.setText(newTags.get(i));
            }
        } else {
            marksFlowLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the bottom section only when showBottom is true. Callers can use it to mark the last
     * card; the null check tolerates layouts without the view.
     */
    public void setLastBottomView(boolean showBottom) {
        if (bottomLayout != null) {
            bottomLayout.setVisibility(showBottom ? View.VISIBLE : View.GONE);
        }
    }
}
