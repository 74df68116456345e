/*
 * Binds a Work into a recycled merchant-home list row that has two layouts, chosen by initStyle.
 * Style 2 shows a 127x169 dp cover with a single joined tag line; any other style shows a 150x100
 * dp cover with a flow of coupon and tag chips. setViewData reads the size and style that
 * initStyle stores, so initStyle must run before the first bind. A missing work, or one with id 0,
 * gets a placeholder row; otherwise cover, title, badge, sale way, price and collect count are
 * filled. Clicks go to the view tracker, then to an optional listener, and only for customers.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder.category;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.models.Work;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.MarkFlowLayout;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker.TrackerWorkViewHolder;
import com.dratenia.hljcommonviewlibrary.models.HotTag;
import com.dratenia.hljcommonviewlibrary.models.PropertyTag;
import com.dratenia.hljcommonviewlibrary.utils.PopWorkHelper;
import com.dratenia.hljcommonviewlibrary.widgets.trendy.TrendyTitle;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.makeramen.rounded.RoundedImageView;

import java.util.List;

/**
 * Extends the tracker holder so row exposure and clicks are reported under the tag name and CPM
 * source returned below.
 */
public class MerchantHomeWorkListViewHolder extends TrackerWorkViewHolder {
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
    View bottomLayout;
    @BindView(R2.id.content_view)
    ViewGroup contentView;
    /**
     * Public so an owning adapter can show or hide the merchant name and divider per row; nothing
     * in this class sets them.
     */
    @BindView(R2.id.tv_merchant_name)
    public TextView tvMerchantName;
    @BindView(R2.id.line_layout)
    public View lineLayout;
    @BindView(R2.id.tv_sale_way)
    TextView tvSaleWay;

    /**
     * Cover size in pixels, set by initStyle and used both for the cover's layout params and for
     * the image request size. Both stay 0 until initStyle is called.
     */
    private int imageWidth;
    private int imageHeight;
    /**
     * Layout variant read by the switch in setViewData: 0 and 1 fill the chip flow, 2 fills the
     * joined tag text, and any other value fills neither.
     */
    private int style;

    /**
     * Per-holder overrides for tracking; null or empty falls back to the base class values.
     */
    private String tagName;
    private String cpmSource;

    private OnItemClickListener<Work> onItemClickListener;

    public MerchantHomeWorkListViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.merchant_home_work_item___mh, parent, false));
    }

    private MerchantHomeWorkListViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        tvSaleWay.setBackgroundResource(R.drawable.sp_rect_r2_ffebed);
        tvSaleWay.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.redPrimary));
        // The tracker event fires on every click, before the customer check, so non-customer taps
        // are still recorded even though nothing else happens.
        itemView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            // Non-customer sessions stop here, so the listener is never told about the click.
            if (!HljMerchantHome.isCustomer()) { return; }
            Work work = getItem();
            // Placeholder rows have no usable item, so clicks on them are ignored.
            if (work == null) { return; }
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(getItemPosition(), work);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener<Work> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Sets the cover size and which tag widget is visible; call once after construction and again
     * whenever the variant changes. Example: style 2 gives a portrait cover of 127x169 dp with
     * tvTag shown; style 0 gives a landscape cover of 150x100 dp with the flow layout shown.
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
        // Writes straight into the existing layout params without calling requestLayout, so it
        // relies on running before the row is laid out.
        imgCover.getLayoutParams().width = imageWidth;
        imgCover.getLayoutParams().height = imageHeight;
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    @Override
    public String tagName() {
        return TextUtils.isEmpty(tagName) ? super.tagName() : tagName;
    }

    @Override
    public String cpmSource() {
        return TextUtils.isEmpty(cpmSource) ? super.cpmSource() : cpmSource;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void setViewData(Context context, Work work, int position, int headerPosition) {
        // A null work or id 0 means an empty slot: the placeholder is shown and only the rank
        // badge is set. Example: position 2 asks HotTag for rank 3.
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
        // Only works whose property id equals 12 use the vertical image; every other work uses the
        // plain cover path.
        String image = work.getPropertyId() == 12L ? work.getVerticalImagePath() : work
                .getCoverPath();

        // The image is requested at exactly the pixel size set by initStyle, so the crop matches
        // the cover's layout params.
        Glide.with(context)
                .load(ImagePath.buildPath(image)
                        .width(imageWidth)
                        .height(imageHeight)
                        .cropPath())
                .into(imgCover);

        TrendyTitle.setTitle(tvTitle, work.getPopWorkShade(), work.getTitle());

        // getMerchant() is used without a null check, so every bound work must carry a merchant.
        // Non-franchisee merchants get the pop-work badge and sale way; franchisees get a property
        // badge and no sale way.
        if (!work.getMerchant()
                .isFranchisee()) {
            PopWorkHelper.setDrawable(imgHotTag, work.getPopWorkShade(), work.getHotTag());
            if (!TextUtils.isEmpty(work.getSaleWay())) {
                tvSaleWay.setText(work.getSaleWay());
                tvSaleWay.setVisibility(View.VISIBLE);
            } else {
                tvSaleWay.setVisibility(View.GONE);
            }
        } else {
            PropertyTag propertyTag = PropertyTag.getPropertyTag(work.getPropertyId());
            // A drawable id of 0 or less counts as no badge, so the view is hidden rather than
            // given an invalid resource.
            if (propertyTag != null && propertyTag.getDrawable() > 0) {
                imgHotTag.setVisibility(View.VISIBLE);
                imgHotTag.setImageResource(propertyTag.getDrawable());
            } else {
                imgHotTag.setVisibility(View.GONE);
            }
            tvSaleWay.setVisibility(View.GONE);
        }
        // A price of 0 or less hides the price. Otherwise it is prefixed with ¥, for example
        // 1999.0 is passed through formatDouble2String.
        if (work.getShowPrice() > 0) {
            tvShowPrice.setVisibility(View.VISIBLE);
            tvShowPrice.setText("¥" + CommonUtil.formatDouble2String(work.getShowPrice()));
        } else {
            tvShowPrice.setVisibility(View.GONE);
        }

        tvCollectCount.setText(String.valueOf(work.getCollectorsCount()));

        switch (style) {
            case 0:
            case 1:
                setMarkInfo(context, work);
                break;
            // Joins the tags with "、", so a, b and c become "a、b、c". A null or empty list sets
            // empty text, and tvTag stays visible from initStyle.
            case 2:
                List<String> newTags = work.getNewTags();
                StringBuilder tagSb = new StringBuilder();
                int size = CommonUtil.getCollectionSize(newTags);
                for (int i = 0; i < size; i++) {
                    tagSb.append(newTags.get(i));
                    if (i != size - 1) {
                        tagSb.append("、");
                    }
                }
                tvTag.setText(tagSb);
                break;
        }
    }

    /**
     * Rebuilds the chip flow on every bind because the holder is recycled, clearing old chips
     * before adding new ones. The coupon chip, if any, is always child 0, and each tag chip is
     * appended after it. For example, a coupon plus two tags gives three children. If there is
     * neither a coupon nor any tag, the whole flow is hidden.
     */
    private void setMarkInfo(Context context, Work work) {
        String couponInfo = work.getCouponInfo();
        List<String> newTags = work.getNewTags();
        if (!TextUtils.isEmpty(couponInfo) || !CommonUtil.isCollectionEmpty(newTags)) {
            marksFlowLayout.setVisibility(View.VISIBLE);
            marksFlowLayout.removeAllViews();
            if (!TextUtils.isEmpty(couponInfo)) {
                View.inflate(context, R.layout.merchant_home_list_work_coupon_tag_layout___mh, marksFlowLayout);
                // View.inflate attaches to the container and returns the container, not the new
                // chip, so the chip is fetched by index instead.
                View couponView = marksFlowLayout.getChildAt(0);
                TextView tvMark = couponView.findViewById(R.id.tv_mark);
                tvMark.setText(couponInfo);
            }

            int size = CommonUtil.getCollectionSize(newTags);
            for (int i = 0; i < size; i++) {
                View.inflate(context, R.layout.merchant_home_list_work_tag_layout___mh, marksFlowLayout);
                // Each new tag chip is the last child at this point, so the label goes on the chip
                // just added.
                View couponView = marksFlowLayout.getChildAt(marksFlowLayout.getChildCount() - 1);
                TextView tvMark = couponView.findViewById(R.id.tv_mark);
                tvMark.setText(newTags.get(i));
            }
        } else {
            marksFlowLayout.setVisibility(View.GONE);
        }
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setCpmSource(String cpmSource) {
        this.cpmSource = cpmSource;
    }
}
