/*
 * Shows one search-result work as a horizontal row: cover card, title with hot tag, price, mark
 * chips, merchant name, ad label and rule badge. The constructor inflates the row, binds its
 * views, fixes the cover card to 140×93 dp and makes a click record a tracker event and open the
 * work detail screen by id. setViewData fills every view from a SearchWork each time the holder is
 * bound. It sets visibility in both branches so a recycled holder does not keep the last item's
 * state. showTopLine and showTopLine2 toggle two spacer views independently of the data.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.dratenia.hljcommonlibrary.models.WorkRule;
import com.dratenia.hljcommonlibrary.models.coupon.MerchantCoupon;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.NumberFormatUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.view_tracker.models.PreloadData;
import com.dratenia.hljcommonlibrary.views.widgets.MarkFlowLayout;
import com.dratenia.hljcommonviewlibrary.utils.PopWorkHelper;
import com.dratenia.hljcommonviewlibrary.widgets.trendy.TrendyTitle;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljsearchlibrary.R;
import com.dratenia.hljsearchlibrary.R2;
import com.dratenia.hljsearchlibrary.model.SearchWork;
import com.makeramen.rounded.RoundedImageView;

import java.util.List;

public class SearchWorkViewHolder extends SearchTrackerViewHolder<SearchWork> {
    @BindView(R2.id.img_cover)
    RoundedImageView imgCover;
    @BindView(R2.id.img_hot_tag)
    TextView imgHotTag;
    @BindView(R2.id.img_hot_tag_iv)
    ImageView imgHotIv;
    @BindView(R2.id.tv_label_extension)
    TextView tvLabelExtension;
    @BindView(R2.id.card_view)
    CardView cardView;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.marks_flow_layout)
    MarkFlowLayout marksFlowLayout;
    @BindView(R2.id.tv_show_price)
    TextView tvShowPrice;
    @BindView(R2.id.tv_merchant_name)
    TextView tvMerchantName;
    @BindView(R2.id.content_view)
    RelativeLayout contentView;
    @BindView(R2.id.work_view)
    LinearLayout workView;
    @BindView(R2.id.top_space)
    View topSpace;
    @BindView(R2.id.top_space2)
    View topSpace2;
    @BindView(R2.id.img_badge)
    ImageView imgBadge;

    /**
     * Cover size in pixels, from 140 dp by 93 dp. The same values size the card frame and the
     * Glide request, so the cropped image exactly fills the card.
     */
    private final int imageWidth; // 宽度
    private final int imageHeight; // 高度
    /**
     * Badge request size in pixels, from 60 dp by 50 dp.
     */
    private final int ruleWidth;
    private final int ruleHeight;

    /**
     * Inflates with attachToRoot false; the RecyclerView attaches the row itself.
     */
    public SearchWorkViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.search_work_item_search, parent, false));
    }

    private SearchWorkViewHolder(View view) {
        super(view);
        // Binding must come first: the layout-param edits below dereference cardView and
        // contentView.
        ButterKnife.bind(this, view);
        imageWidth = CommonUtil.dp2px(view.getContext(), 140);
        imageHeight = CommonUtil.dp2px(view.getContext(), 93);
        ruleWidth = CommonUtil.dp2px(view.getContext(), 60);
        ruleHeight = CommonUtil.dp2px(view.getContext(), 50);
        cardView.getLayoutParams().width = imageWidth;
        cardView.getLayoutParams().height = imageHeight;
        // The text column gets the cover's height so both sides of the row line up.
        contentView.getLayoutParams().height = imageHeight;
        // The layout params were changed in place after inflation, so a new layout pass is
        // requested for the new size to apply.
        cardView.requestLayout();

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is reported to the tracker before the item check, so it is recorded
                // even when no item is bound.
                HljViewTracker.fireViewClickEvent(v);
                SearchWork searchWork = getItem();
                // If no item is bound, the click only reaches the tracker and nothing navigates.
                if (searchWork != null) {
                    ARouter.getInstance()
                            .build("/merchant_lib/work_detail_activity")
                            .withLong("id", searchWork.getId())
                            .navigation(view.getContext());
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void setViewData(Context mContext, SearchWork work, int position, int viewType) {
        // A null work returns before any view changes, so the row keeps whatever the previous bind
        // showed.
        if (work == null) {
            return;
        }
        // The tracker tag for this row carries the work id, the type string "Package" and the
        // work's update time.
        HljVTTagger.buildTagger(itemView)
                .preload(new PreloadData(work.getId(),
                        "Package",
                        work.getUpdatedAt()));
        Glide.with(mContext)
                .asBitmap()
                .load(ImagePath.buildPath(work.getCoverPath())
                        .formatType(TextUtils.isEmpty(work.getCpm()) ? 1 : 2)
                        .width(imageWidth)
                        .height(imageHeight)
                        .cropPath())
                .into(imgCover);

        // The title and the hot tag both depend on popWorkShade. The hot tag also needs the
        // property id.
        TrendyTitle.setTitle(tvTitle, work.getPopWorkShade(), work.getTitle());
        PopWorkHelper.setSearchDrawable(imgHotTag, imgHotIv, work.getPopWorkShade(), work
                .getPropertyId());

        // Only a strictly positive price is shown; zero or a negative price hides the view.
        if (work.getShowPrice() > 0) {
            tvShowPrice.setVisibility(View.VISIBLE);
            tvShowPrice.setText("¥" + CommonUtil.formatDouble2String(work.getShowPrice()));
        } else {
            tvShowPrice.setVisibility(View.GONE);
        }

        setMarkInfo(mContext, work);

        // The merchant name shows only when the work has a merchant with a non-empty name.
        if (work.getMerchant() != null && !TextUtils.isEmpty(work.getMerchant().getName())) {
            tvMerchantName.setVisibility(View.VISIBLE);
            tvMerchantName.setText(work.getMerchant().getName());
        } else {
            tvMerchantName.setVisibility(View.GONE);
        }

        if (!CommonUtil.isEmpty(work.getCpm())) {
            tvLabelExtension.setVisibility(View.VISIBLE);
        } else {
            tvLabelExtension.setVisibility(View.GONE);
        }
        WorkRule rule = work.getRule();
        // The badge needs both a rule and a non-empty big image. Otherwise it is hidden, so a
        // recycled row doesn't keep an old badge.
        if (rule != null && !TextUtils.isEmpty(rule.getBigImg())) {
            imgBadge.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(ImagePath.buildPath(rule.getBigImg())
                            .width(ruleWidth)
                            .height(ruleHeight)
                            .cropPath())
                    .into(imgBadge);
        } else {
            imgBadge.setVisibility(View.GONE);
        }

    }

    /**
     * Rebuilds the chip row: an optional coupon chip first, then either every merchant tag or
     * every tour tag, never both.
     */
    private void setMarkInfo(Context mContext, SearchWork work) {
        MerchantCoupon coupon = work.getCoupon();
        List<String> merchantTags = work.getMerchantTags(); // 商家标记
        List<String> tourTags = work.getTourTags(); // 城市标记
        //没有标记，不显示
        if (CommonUtil.isCollectionEmpty(merchantTags) && CommonUtil.isCollectionEmpty(tourTags)
                && coupon == null) {
            marksFlowLayout.setVisibility(View.GONE);
        } else {
            marksFlowLayout.setVisibility(View.VISIBLE);
            // Old chips are cleared because the holder is reused; without this, chips from earlier
            // items would pile up.
            marksFlowLayout.removeAllViews();
            //优惠券标签
            if (coupon != null) {
                // View.inflate with a root adds the new chip to marksFlowLayout, so the chip is
                // then reached by index.
                View.inflate(mContext,
                        R.layout.search_work_coupon_tag_layout___search,
                        marksFlowLayout);
                // Index 0 is safe: the layout was just emptied, so the coupon chip is its only
                // child.
                TextView tvMark = marksFlowLayout.getChildAt(0)
                        .findViewById(R.id.tv_mark);
                // Coupon type 2 shows only the discount value. Any other type shows the spend
                // threshold, formatted with the ten-thousand variant, followed by the value.
                tvMark.setText(coupon.getType() == 2 ?
                        String.format("无门槛 减%s",
                                NumberFormatUtil.formatDouble2String(coupon.getValue())) :
                        String.format("满%s减%s",
                                NumberFormatUtil.formatDouble2StringWithTenThousand(coupon
                                        .getMoneySill()),
                                NumberFormatUtil.formatDouble2String(coupon.getValue())));
            }
            //商家标签和城市标签不并存
            int markSize = CommonUtil.getCollectionSize(merchantTags);
            // Merchant tags take priority; tour tags are used only when there are no merchant
            // tags.
            if (markSize > 0) {
                for (int i = 0; i < markSize; i++) {
                    View.inflate(mContext,
                            R.layout.search_work_tag_layout___search,
                            marksFlowLayout);
                    // The chip just inflated is the last child, so count minus one finds it
                    // whether or not a coupon chip came first.
                    TextView tvMark = marksFlowLayout.getChildAt(marksFlowLayout.getChildCount() -
                            1)
                            .findViewById(R.id.tv_mark);
                    tvMark.setText(merchantTags.get(i));
                }
            } else if (!CommonUtil.isCollectionEmpty(tourTags)) {
                for (int i = 0; i < tourTags.size(); i++) {
                    View.inflate(mContext,
                            R.layout.search_work_city_tag_layout___search,
                            marksFlowLayout);
                    TextView tvMark = marksFlowLayout.getChildAt(marksFlowLayout.getChildCount() -
                            1)
                            .findViewById(R.id.tv_mark);
                    tvMark.setText(tourTags.get(i));
                }
            }
        }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden spacer takes no room at all.
     */
    public void showTopLine(boolean show) {
        topSpace.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showTopLine2(boolean show) {
        topSpace2.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
