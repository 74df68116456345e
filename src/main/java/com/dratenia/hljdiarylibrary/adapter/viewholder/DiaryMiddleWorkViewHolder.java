/*
 * Binds a Work into a list row that shows a cover, title, price, sale method, collect count and
 * optional tag chips, and opens the work detail screen on tap. setViewData picks a display style
 * from the merchant's property id. setStyle then resizes the cover card and content area before
 * the image is requested, so the request uses the new size. The style field is shared state that
 * getWorkCoverPath and the tag switch read after setStyle has run. If the work has no merchant,
 * the style and sizes from the holder's previous bind stay in place.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.models.Merchant;
import com.dratenia.hljcommonlibrary.models.SecondCategory;
import com.dratenia.hljcommonlibrary.models.Work;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.HljImageSpan;
import com.dratenia.hljcommonlibrary.views.widgets.MarkFlowLayout;
import com.dratenia.hljdiarylibrary.R;
import com.dratenia.hljdiarylibrary.R2;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljimagelibrary.utils.ImageUtil;
import com.makeramen.rounded.RoundedImageView;

import java.util.List;

/**
 * tagName and trackerView give the tracking tag and the whole item view to the tracker base class.
 */
public class DiaryMiddleWorkViewHolder extends BaseTrackerViewHolder<Work> {

    @BindView(R2.id.img_cover)
    RoundedImageView imgCover;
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
     * Display style set only by setStyle: 1, 2, 3, or anything else treated like 0.
     * getWorkCoverPath and the tag switch in setViewData read it later.
     */
    private int style;
    /**
     * Cover size in pixels for the current style, also sent as the crop size of the image request.
     */
    private int imageWidth;
    private int imageHeight;


    /**
     * Inflates the row without attaching it to parent, because RecyclerView attaches item views
     * itself.
     */
    public DiaryMiddleWorkViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.diary_middle_work_item___diary, parent, false));
    }

    private DiaryMiddleWorkViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        // The tracker click event fires first, so the tap is recorded even when the item is null
        // or its id is not positive and navigation is skipped.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                Work item = getItem();
                if (item == null || item.getId() <= 0) {
                    return;
                }

                // Opens the work detail route with the work id passed as a long extra named id.
                ARouter.getInstance()
                        .build("/merchant_lib/work_detail_activity")
                        .withLong("id", item.getId())
                        .navigation(getContext());
            }
        });

    }


    /**
     * Maps style to cover size: 2 gives a 72x96 dp portrait card, 3 a 72x72 dp square, and any
     * other value 108x72 dp landscape. Every branch hides tvTag and the mark chips, and
     * setViewData shows them again only when style and data call for it.
     */
    public void setStyle(int style) {
        this.style = style;
        switch (style) {
            case 2:
                imageWidth = CommonUtil.dp2px(itemView.getContext(), 72);
                imageHeight = CommonUtil.dp2px(itemView.getContext(), 96);
                tvTag.setVisibility(View.GONE);
                marksFlowLayout.setVisibility(View.GONE);
                break;
            case 3:
                imageWidth = CommonUtil.dp2px(itemView.getContext(), 72);
                imageHeight = CommonUtil.dp2px(itemView.getContext(), 72);
                tvTag.setVisibility(View.GONE);
                marksFlowLayout.setVisibility(View.GONE);
                break;
            default:
                imageWidth = CommonUtil.dp2px(itemView.getContext(), 108);
                imageHeight = CommonUtil.dp2px(itemView.getContext(), 72);
                tvTag.setVisibility(View.GONE);
                marksFlowLayout.setVisibility(View.GONE);
                break;
        }
        // The card takes the cover size and the content row takes the same height, so the text
        // column matches the image; requestLayout applies the changed params.
        cardView.getLayoutParams().width = imageWidth;
        cardView.getLayoutParams().height = imageHeight;
        contentView.getLayoutParams().height = imageHeight;
        cardView.requestLayout();
    }

    @Override
    public String tagName() {
        return "package_item";
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void setViewData(Context mContext, Work work, int position, int type) {
        // A null work or an id of exactly zero shows the empty view. Negative ids still render
        // here, though the click handler ignores them.
        if (work == null || work.getId() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
            return;
        }
        // Property 2 maps to style 1, 14 to style 3, 12 to style 2 and any other value to 0; for
        // example, property 14 gives a 72x72 dp cover.
        if (work.getMerchant() != null) {
            Merchant merchant = work.getMerchant();
            // merchant property id decides the display style
            setStyle(merchant.getPropertyId() == 2L ? 1
                    : (merchant.getPropertyId() == 14L ? 3
                            : (merchant.getPropertyId() == 12L ? 2 : 0)));
        }
        // The content must be switched back on because a reused holder may last have shown the
        // empty view.
        emptyView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);

        // The cover is requested cropped at the current style's pixel size, so setStyle has to run
        // before this point.
        Glide.with(mContext)
                .load(ImagePath.buildPath(getWorkCoverPath(work))
                        .width(imageWidth)
                        .height(imageHeight)
                        .cropPath())
                .into(imgCover);

        // When the category has a visible title, the row title gets a leading space that an image
        // span of the category badge covers. For example, title A becomes " A", with the badge
        // drawn over index 0.
        SecondCategory secondCategory = work.getSecondCategory();
        if (secondCategory != null && !TextUtils.isEmpty(secondCategory.getTitle()) && !secondCategory.isListHidden()) {
            SpannableStringBuilder titleSpanBuilder = new SpannableStringBuilder(" " + work.getTitle());
            View categoryView = View.inflate(mContext, R.layout.work_second_category___cv, null);
            TextView tvSecondCategory = categoryView.findViewById(R.id.tv_title);
            tvSecondCategory.setText(secondCategory.getTitle());
            // The inflated badge is rendered to a drawable so it can sit inside the text as a
            // span.
            Drawable drawable = ImageUtil.getDrawingCache(mContext, categoryView);
            HljImageSpan hljImageSpan = new HljImageSpan(drawable);
            titleSpanBuilder.setSpan(hljImageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvTitle.setText(titleSpanBuilder);
        } else {
            tvTitle.setText(work.getTitle());
        }

        // Price shows with a yuan sign only when it is above zero; zero or negative hides the
        // label.
        if (work.getShowPrice() > 0) {
            tvShowPrice.setVisibility(View.VISIBLE);
            tvShowPrice.setText("¥" + CommonUtil.formatDouble2String(work.getShowPrice()));
        } else {
            tvShowPrice.setVisibility(View.GONE);
        }
        // 展示销售方式
                tvSaleWay.setText(work.getSaleWay());
                // setText has already run, so an empty or null sale way only needs to hide the
                // label.
                if (!TextUtils.isEmpty(work.getSaleWay())) {
                    tvSaleWay.setVisibility(View.VISIBLE);
                } else {
                    tvSaleWay.setVisibility(View.GONE);
                }
        tvCollectCount.setText(String.valueOf(work.getCollectorsCount()));
        // Styles 0 and 1 rebuild the mark chips. Style 2 fills tvTag's text and shows it when
        // there are tags. Style 3 adds nothing here.
        switch (style) {
            case 0://设置套系标签信息
            case 1:
                setMarkInfo(mContext, work);
                break;
            case 2:
                // Tags are joined with the Chinese enumeration comma, so [a, b] shows as a、b.
                List<String> tags = work.getNewTags();
                if (!CommonUtil.isCollectionEmpty(tags)) {
                    tvTag.setVisibility(View.VISIBLE);
                    tvTag.setText(TextUtils.join("、", tags));
                } else {
                    tvTag.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Style 2 uses the vertical image to fit its 72x96 dp portrait card; every other style uses
     * the normal cover path.
     */
    private String getWorkCoverPath(Work work) {
        switch (style) {
            case 2:
                return work.getVerticalImage();
            default:
                return work.getCoverPath();
        }
    }

    /**
     * Rebuilds the chip row by clearing old chips, adding an optional coupon chip first, then one
     * chip per tag in list order. When the coupon and tags are both empty, the row is only hidden
     * and its old children remain.
     */
    private void setMarkInfo(Context mContext, Work work) {
        String couponInfo = work.getCouponInfo();
        List<String> tags = work.getNewTags();

        if (TextUtils.isEmpty(couponInfo) && CommonUtil.isCollectionEmpty(tags)) {
            marksFlowLayout.setVisibility(View.GONE);
        } else {
            marksFlowLayout.setVisibility(View.VISIBLE);
            marksFlowLayout.removeAllViews();
            if (!TextUtils.isEmpty(couponInfo)) {
                View.inflate(mContext,
                        R.layout.diary_middle_work_coupon_tag_layout___mh,
                        marksFlowLayout);
                // The coupon chip is child 0 because removeAllViews ran just before.
                TextView couponInfoView = marksFlowLayout.getChildAt(0).findViewById(R.id.tv_mark);
                couponInfoView.setText(couponInfo);
            }

            for (int i = 0, size = CommonUtil.getCollectionSize(tags); i < size; i++) {
                View.inflate(mContext,
                        R.layout.common_mark_item_with_theme_v2___cm,
                        marksFlowLayout);
                // View.inflate with a root adds the chip to marksFlowLayout and returns the root,
                // so the new chip is read back as the last child.
                TextView tvOtherTag = marksFlowLayout.getChildAt(marksFlowLayout.getChildCount() - 1)
                        .findViewById(R.id.tv_mark);
                tvOtherTag.setText(tags.get(i));
            }
        }
    }
}
