/*
 * Shows one MerchantWork as a card, or shows an empty placeholder row in its place. The public
 * constructor inflates the item layout and chains to a private constructor that binds views with
 * ButterKnife, marks the holder as franchisee, sets the bottom spacer to 8dp and installs the
 * click handler. A second private constructor then applies the style. initStyle sets the cover
 * size and chooses between a flow of mark chips (styles 0 and 1) and a single joined tag line
 * (style 2). setViewData later reads that stored style and size to load the cover and fill the
 * tags.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder.franchisee;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseWork;
import com.dratenia.hljcommonlibrary.models.SecondCategory;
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

import java.util.List;

public class FranchiseeMerchantHomeDressWorkViewHolder extends BaseTrackerViewHolder<MerchantWork> {

    @BindView(R2.id.header_layout)
    LinearLayout headerLayout;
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
    @BindView(R2.id.work_view)
    LinearLayout workView;
    @BindView(R2.id.bottom_layout)
    protected View bottomLayout;
    @BindView(R2.id.content_view)
    RelativeLayout contentView;
    @BindView(R2.id.card_view)
    CardView cardView;
    @BindView(R2.id.tv_sale_way)
    TextView tvSaleWay;

    /**
     * Set by initStyle, then read by getWorkCoverPath and setViewData. Values other than 0, 1 and
     * 2 change neither sizes nor tag layout.
     */
    private int style;
    /**
     * Card size in pixels, also used as the crop size when the cover is loaded. It stays 0 until a
     * style from 0 to 2 has been applied.
     */
    private int imageWidth;
    private int imageHeight;
    private boolean isFranchisee;

    public FranchiseeMerchantHomeDressWorkViewHolder(ViewGroup parent, int style) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.merchant_home_franchisee_dress_work_item___mh, parent, false), style);
    }

    private FranchiseeMerchantHomeDressWorkViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        setFranchisee(true);
        // Only existing layout params are resized. The spacer becomes 8dp tall, and
        // setLastBottomView decides whether it shows.
        if (bottomLayout.getLayoutParams() != null) {
            bottomLayout.getLayoutParams().height = CommonUtil.dp2px(itemView.getContext(), 8);
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                // The tracker click event fires for every user, but only customers go on to
                // navigate.
                if (!HljMerchantHome.isCustomer()) {
                    return;
                }
                MerchantWork work = getItem();
                // Placeholder rows carry a null work or id 0, so they never open the work detail
                // route.
                if (work != null && work.getId() > 0) {
                    ARouter.getInstance()
                            .build("/app/work_detail_activity")
                            .withLong("id", work.getId())
                            .navigation(itemView.getContext());
                }
            }
        });
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    /**
     * Runs the view constructor first so that the bound views exist before initStyle resizes them.
     */
    private FranchiseeMerchantHomeDressWorkViewHolder(View itemView, int style) {
        this(itemView);
        this.style = style;
        initStyle(style);
    }

    /**
     * Public so the style can be applied again later. Example: style 0 or 1 gives a 169×113dp
     * landscape card with mark chips, and style 2 gives a 127×169dp portrait card with a text tag
     * line. Any other style keeps the earlier sizes and visibilities, and those sizes are still
     * written to the card.
     */
    public void initStyle(int style) {
        this.style = style;
        switch (style) {
            case 0:
            case 1:
                tvTag.setVisibility(View.GONE);
                marksFlowLayout.setVisibility(View.VISIBLE);
                imageWidth = CommonUtil.dp2px(itemView.getContext(), 169);
                imageHeight = CommonUtil.dp2px(itemView.getContext(), 113);
                break;
            case 2:
                imageWidth = CommonUtil.dp2px(itemView.getContext(), 127);
                imageHeight = CommonUtil.dp2px(itemView.getContext(), 169);
                tvTag.setVisibility(View.VISIBLE);
                marksFlowLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // The content view takes the cover's height, so the row height follows the style.
        // requestLayout is needed because the params were changed in place.
        cardView.getLayoutParams().width = imageWidth;
        cardView.getLayoutParams().height = imageHeight;
        contentView.getLayoutParams().height = imageHeight;
        cardView.requestLayout();
    }

    public void setFranchisee(boolean franchisee) {
        isFranchisee = franchisee;
    }

    /**
     * The style 2 portrait card uses the work's vertical image, and every other style uses the
     * normal cover path.
     */
    private String getWorkCoverPath(BaseWork work) {
        switch (style) {
            case 2:
                return work.getVerticalImage();
            default:
                return work.getCoverPath();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void setViewData(Context mContext, MerchantWork work, int position, int type) {
        // A null work or id 0 shows the placeholder. Its badge rank is position+1, so the first
        // row asks HotTag for rank 1. Lookup failures are caught so the placeholder still shows,
        // and the early return leaves the content views unfilled.
        if (work == null || work.getId() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
            try {
                HotTag hotTag = HotTag.getHotTag(position + 1);
                if (hotTag != null) {
                    imgHotTag.setImageResource(hotTag.getNewDrawable());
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
        // The image path carries the card's pixel size and is cropped to it, so the loaded cover
        // matches the current style.
        Glide.with(mContext)
                .load(ImagePath.buildPath(getWorkCoverPath(work))
                        .width(imageWidth)
                        .height(imageHeight)
                        .cropPath())
                .into(imgCover);

        SecondCategory secondCategory = work.getSecondCategory();
        // Title priority: a pop-work shade goes through TrendyTitle; otherwise a visible
        // second-category title is drawn as a badge before the text; otherwise the plain title is
        // used.
        if (work.getPopWorkShade() != null) {
            TrendyTitle.setTitle(tvTitle, work.getPopWorkShade(), work.getTitle());
        } else if (secondCategory != null && !TextUtils.isEmpty(secondCategory.getTitle())
                && !secondCategory.isListHidden()) {
            // The leading space is a placeholder character; the span set over index 0 to 1
            // replaces it with the category badge image.
            SpannableStringBuilder builder = new SpannableStringBuilder(" " + work.getTitle());
            // The badge layout is inflated without a parent and never attached.
            // ImageUtil.getDrawingCache turns it into the image that HljImageSpan draws.
            @SuppressLint("InflateParams") View v = View.inflate(mContext,
                    R.layout.work_second_category___cv,
                    null);
            ((TextView) v.findViewById(R.id.tv_title)).setText(secondCategory.getTitle());

            builder.setSpan(new HljImageSpan(ImageUtil.getDrawingCache(mContext, v)),
                    0,
                    1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvTitle.setText(builder);
        } else {
            tvTitle.setText(work.getTitle());
        }
        // PopWorkHelper decides the corner badge from the shade and hot tag. This replaces any
        // badge left on the reused view by a placeholder row.
        PopWorkHelper.setFranchiseeMerchantHomeDressDrawable(imgHotTag,
                work.getPopWorkShade(),
                work.getHotTag());
        // Only a positive price is shown, with a yen sign; a price of zero hides the price view.
        if (work.getShowPrice() > 0) {
            tvShowPrice.setVisibility(View.VISIBLE);
            tvShowPrice.setText("¥" + CommonUtil.formatDouble2String(work.getShowPrice()));
        } else {
            tvShowPrice.setVisibility(View.GONE);
        }
        // The text is always replaced so a reused row drops its old value. The view is shown only
        // when the sale way is non-empty.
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
                setMarkInfo(mContext, work);
                break;
            case 2:
                // Tags are joined with "、" and none after the last, e.g. ["A","B","C"] becomes
                // "A、B、C". No tags produce an empty line.
                List<String> marks = work.getNewTags();
                StringBuilder stringBuilder = new StringBuilder();
                int markSize = CommonUtil.getCollectionSize(marks);
                for (int i = 0; i < markSize; i++) {
                    stringBuilder.append(marks.get(i));
                    if (i != markSize - 1) {
                        stringBuilder.append("、");
                    }
                }
                tvTag.setText(stringBuilder);
                break;
            default:
                break;
        }
    }

    /**
     * Hides the flow when there is neither coupon text nor a tag. Otherwise it clears children
     * left from an earlier bind, adds the coupon chip first, then adds one chip per tag. Example:
     * a coupon plus two tags gives three children, with the coupon at index 0.
     */
    private void setMarkInfo(Context mContext, MerchantWork work) {
        String consigeInfo = work.getCouponInfo();
        List<String> marks = work.getNewTags();
        if (TextUtils.isEmpty(consigeInfo) && CommonUtil.isCollectionEmpty(marks)) {
            marksFlowLayout.setVisibility(View.GONE);
        } else {
            marksFlowLayout.setVisibility(View.VISIBLE);
            marksFlowLayout.removeAllViews();
            if (!TextUtils.isEmpty(consigeInfo)) {
                // Inflating with the flow as root attaches the chip and returns the flow, so each
                // chip is reached by child index. Right after removeAllViews the coupon chip is
                // child 0.
                View.inflate(mContext, R.layout.merchant_home_work_coupon_tag_layout___mh, marksFlowLayout);
                TextView tvMark = marksFlowLayout.getChildAt(0)
                        .findViewById(R.id.tv_mark);
                tvMark.setText(consigeInfo);
            }
            int markSize = CommonUtil.getCollectionSize(marks);
            for (int i = 0; i < markSize; i++) {
                View.inflate(mContext,
                        R.layout.common_mark_item_with_theme_v2___cm,
                        marksFlowLayout);
                // Each tag chip was just appended, so it is the flow's last child.
                TextView tvMark = marksFlowLayout.getChildAt(marksFlowLayout.getChildCount() - 1)
                        .findViewById(R.id.tv_mark);
                tvMark.setText(marks.get(i));
            }
        }
    }

    /**
     * The caller decides which row is last. Only that row shows the bottom spacer.
     */
    public void setLastBottomView(boolean isLast) {
        if (bottomLayout != null) {
            bottomLayout.setVisibility(isLast ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Label the view tracker uses for these item views.
     */
    @Override
    public String tagName() {
        return "package_item";
    }
}
