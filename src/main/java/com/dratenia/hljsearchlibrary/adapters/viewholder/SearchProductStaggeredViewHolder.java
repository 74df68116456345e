/*
 * Shows one product as a staggered search result card. The constructor fixes the card and cover
 * width at half the screen less 30dp. It also makes a tap on the card fire a tracker click event
 * and open the product detail screen. setViewData then sizes the cover height for each product and
 * loads the cover and an optional rule badge through Glide. It also fills the title, sold count,
 * photo tag, price, marks and slogans.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.models.WorkRule;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.CommonViewValueUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljsearchlibrary.R;
import com.dratenia.hljsearchlibrary.R2;
import com.dratenia.hljsearchlibrary.model.SearchProduct;
import com.makeramen.rounded.RoundedImageView;

import java.util.List;

public class SearchProductStaggeredViewHolder extends SearchTrackerViewHolder<SearchProduct> {

    @BindView(R2.id.img_cover)
    RoundedImageView imgCover;
    @BindView(R2.id.img_rule)
    ImageView imgRule;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.slogans_layout)
    FlowLayout slogansLayout;
    @BindView(R2.id.tv_show_price)
    TextView tvShowPrice;
    @BindView(R2.id.tv_coupon)
    TextView tvSoldCount;
    @BindView(R2.id.content_view)
    ConstraintLayout contentView;
    @BindView(R2.id.tv_label)
    TextView tvLabel;
    @BindView(R2.id.des_tv)
    TextView desTv;

    /**
     * Cover size in pixels; the width is fixed per holder and the height is recomputed for every
     * bound product.
     */
    protected int coverWidth;
    protected int coverHeight;

    /**
     * Rule badge request size, 60dp by 50dp.
     */
    private int ruleWidth;
    private int ruleHeight;

    /**
     * Returned by tagName for tracking; null unless setTagName was called.
     */
    private String tagName;

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public SearchProductStaggeredViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_product_staggered_list_item___search, parent, false));
    }

    @Override
    public String tagName() {
        return tagName;
    }

    private SearchProductStaggeredViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        ruleWidth = CommonUtil.dp2px(itemView.getContext(), 60);
        ruleHeight = CommonUtil.dp2px(itemView.getContext(), 50);


        // For a 1080px screen where 30dp is 90px, coverWidth is (1080 - 90) / 2 = 495.
        coverWidth = Math.round((CommonUtil.getDeviceSize(itemView.getContext()).x - CommonUtil.dp2px(
                itemView.getContext(),
                30)) / 2);

        contentView.getLayoutParams().width = coverWidth;
        imgCover.getLayoutParams().width = coverWidth;

        // Marks placed in slogansLayout are limited to one line.
        slogansLayout.setMaxLineCount(1);
        itemView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            SearchProduct product = SearchProductStaggeredViewHolder.this.getItem();
            if (product != null) {
                ARouter.getInstance()
                        .build("/product_lib/product_detail_activity")
                        .withLong("id", product.getId())
                        .navigation(v.getContext());
            }
        });

    }

    @Override
    protected void setViewData(Context mContext,
                               SearchProduct product,
                               int position, int viewType) {

        // A null product leaves the views showing whatever the previous binding put there.
        if (product == null) {
            return;
        }

        String imagePath = product.getCoverPath();
        // The height scales the long photo to the cover width. For example, a 600x900 photo at
        // width 495 gives 900 * 495 / 600 = 742px. A photo width of zero keeps the cover square.
        if (product.getLongPhoto() != null) {
            imagePath = product.getLongPhoto()
                    .getImagePath();
            coverHeight = product.getLongPhoto()
                    .getWidth() > 0 ? product.getLongPhoto()
                    .getHeight() * coverWidth / product.getLongPhoto()
                    .getWidth() : coverWidth;
        } else {
            // Without a long photo the regular cover path is used and the cover is square, since
            // the 1.0F factor leaves the width unchanged.
            coverHeight = Math.round(coverWidth * 1.0F);
        }

        // The height is set before loading, so the cover takes its size even while the placeholder
        // shows.
        imgCover.getLayoutParams().height = coverHeight;

        // The same empty-image drawable serves as both placeholder and error image, and override
        // makes Glide decode at the cover's pixel size.
        RequestOptions options = new RequestOptions().dontAnimate()
                .override(coverWidth, coverHeight)
                .placeholder(R.mipmap.icon_empty_image);
        Glide.with(mContext)
                .load(ImagePath.buildPath(imagePath)
                        .formatType(1)
                        .width(coverWidth)
                        .height(coverHeight)
                        .cropPath())
                .apply(options.error(R.mipmap.icon_empty_image))
                .into(this.imgCover);

        WorkRule rule = product.getRule();

        // A rule with no badge image hides the badge, which matters when a holder is reused after
        // a product that had one.
        if (rule != null && !TextUtils.isEmpty(rule.getShowImg())) {
            imgRule.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(ImagePath.buildPath(rule.getShowImg())
                            .width(ruleWidth)
                            .height(ruleHeight)
                            .cropPath())
                    .into(imgRule);
        } else {
            imgRule.setVisibility(View.GONE);
        }
        tvTitle.setText(product.getTitle());
        // The view bound to tv_coupon shows the sold count followed by a fixed suffix.
        tvSoldCount.setText(product.getSoldCount() + "人购买");

        // An empty or null photo tag hides the label.
        if (TextUtils.isEmpty(product.getPhotosTag())) {
            tvLabel.setVisibility(View.GONE);
        } else {
            tvLabel.setVisibility(View.VISIBLE);
            tvLabel.setText(product.getPhotosTag());
        }

        tvShowPrice.setText(CommonUtil.formatDouble2SearchProductString(product.getShowPrice()));

        CommonViewValueUtil.setMarksView(mContext, slogansLayout, product.getMarks());

        setSlogansView(product);
    }

    private void setSlogansView(SearchProduct product) {
        if (product == null) {
            return;
        }

        List<String> list = product.getSlogans();

        // Slogans are joined with commas, so ["a", "b"] shows as "a,b"; an empty list hides the
        // text.
        if (CommonUtil.isCollectionEmpty(list)) {
            desTv.setVisibility(View.GONE);
        } else {
            desTv.setVisibility(View.VISIBLE);
            desTv.setText(TextUtils.join(",", list));
        }
    }


}
