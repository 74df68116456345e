/*
 * Renders one search product as a list row with a cover, an optional rule badge, title, optional
 * coupon text, price, sold count, mark tags and a line of slogans. The public constructor inflates
 * the row layout. The private constructor binds the views, works out pixel sizes for the image
 * requests, limits the tag row to one line and sets a click handler that opens product detail by
 * the current item's id. setViewData fills the views on each bind and hides the optional ones when
 * their data is absent. showTopSpace toggles a spacer separately from the data.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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

public class SearchProductLinerViewHolder extends SearchTrackerViewHolder<SearchProduct> {

    @BindView(R2.id.img_cover)
    RoundedImageView imgCover;
    @BindView(R2.id.img_rule)
    ImageView imgRule;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R2.id.slogans_layout)
    FlowLayout slogansLayout;
    @BindView(R2.id.tv_show_price)
    TextView tvShowPrice;
    @BindView(R2.id.tv_price_symbol)
    TextView tvPriceSymbol;
    @BindView(R2.id.tv_like_count)
    TextView tvLikeCount;
    @BindView(R2.id.top_space)
    View topSpace;
    @BindView(R2.id.des_tv)
    TextView desTv;

    /**
     * These pixel sizes are computed once from dp in the constructor: 60x50 dp for the rule badge
     * and 140x140 dp for the cover. Only the cover request also uses them as a Glide override
     * size.
     */
    private int ruleWidth;
    private int ruleHeight;
    private int coverWidth;
    private int coverHeight;

    public SearchProductLinerViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_product_liner_item_layout___search, parent, false));
    }

    private SearchProductLinerViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        ruleWidth = CommonUtil.dp2px(itemView.getContext(), 60);
        ruleHeight = CommonUtil.dp2px(itemView.getContext(), 50);
        coverWidth = CommonUtil.dp2px(itemView.getContext(), 140);
        coverHeight = CommonUtil.dp2px(itemView.getContext(), 140);

        slogansLayout.setMaxLineCount(1);
        // getItem() is read at click time, so the handler follows whichever product the holder was
        // last bound to. With a null item the tracker event still fires but nothing opens.
        itemView.setOnClickListener((v) -> {
            HljViewTracker.fireViewClickEvent(v);
            SearchProduct product = getItem();
            if (product != null) {
                ARouter.getInstance()
                        .build("/product_lib/product_detail_activity")
                        .withLong("id", product.getId())
                        .navigation(v.getContext());
            }
        });
    }

    public void showTopSpace(boolean isShow){
        if (topSpace!=null){
            topSpace.setVisibility(isShow?View.VISIBLE:View.GONE);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void setViewData(
            Context mContext, SearchProduct product, int position, int viewType
    ) {
        // A null product returns before touching any view, so the row keeps whatever the previous
        // bind showed.
        if (product == null) {
            return;
        }

        // The cover is requested at the cropped 140dp size and overridden to that same size
        // without animation. The empty-image drawable shows while it loads and if the load fails.
        Glide.with(mContext)
                .load(ImagePath.buildPath(product.getCoverPath())
                        .formatType(1)
                        .width(coverWidth)
                        .height(coverHeight)
                        .cropPath())
                .apply(new RequestOptions().dontAnimate()
                        .override(coverWidth, coverHeight)
                        .placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(imgCover);
        WorkRule rule = product.getRule();
        // The badge shows only when a rule exists and has a non-empty image path. Otherwise it is
        // set to GONE so a recycled row does not keep another product's badge.
        if (rule == null || TextUtils.isEmpty(rule.getShowImg())) {
            imgRule.setVisibility(View.GONE);
        } else {
            imgRule.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(ImagePath.buildPath(rule.getShowImg())
                            .width(ruleWidth)
                            .height(ruleHeight)
                            .cropPath())
                    .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                            .error(R.mipmap.icon_empty_image))
                    .into(imgRule);
        }
        tvTitle.setText(product.getTitle());

        String couponInfo = product.getCouponInfo();
        // The coupon view is shown or hidden on every bind, for the same recycling reason as the
        // badge.
        if (!TextUtils.isEmpty(couponInfo)) {
            tvCoupon.setText(couponInfo);
            tvCoupon.setVisibility(View.VISIBLE);
        } else {
            tvCoupon.setVisibility(View.GONE);
        }
        // Price formatting is left to CommonUtil. The sold count is shown with a fixed text
        // suffix.
        tvShowPrice.setText(CommonUtil.formatDouble2SearchProductString(product.getShowPrice()));
        tvLikeCount.setText(product.getSoldCount() + "人购买");
        //商品标签
        CommonViewValueUtil.setMarksView(mContext, slogansLayout, product.getMarks());

        //设置理由
        setSlogansView(product);
    }

    /**
     * 商品推荐理由
     *
     * @param mProduct
     */
    private void setSlogansView(SearchProduct mProduct) {
        // The slogans are joined with commas, so a list of a and b shows as a,b. A null or empty
        // list hides the line instead.
        if (mProduct == null) {
            return;
        }
        List<String> slogansList = mProduct.getSlogans();
        if (CommonUtil.isCollectionEmpty(slogansList)) {
            this.desTv.setVisibility(View.GONE);
        } else {
            this.desTv.setVisibility(View.VISIBLE);
            this.desTv.setText(TextUtils.join(",", slogansList));
        }

    }
}
