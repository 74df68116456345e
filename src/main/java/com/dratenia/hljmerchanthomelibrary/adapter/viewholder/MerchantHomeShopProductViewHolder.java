/*
 * Shows one shop product card: a square cover image, title, show price, an optional struck-through
 * market price, favorite count and a row of promotional tags. The cover size is computed once per
 * holder from the screen width and reused for both the image view and the image request. A tap
 * opens the product detail route with the current item's id and the agent merchant id given at
 * construction, which stays 0 when either of the other constructors is used.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

import android.content.Context;
import android.graphics.Paint;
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
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseMark;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.CommonViewValueUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.MerchantShopProduct;
import com.makeramen.rounded.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class MerchantHomeShopProductViewHolder extends BaseViewHolder<MerchantShopProduct> {

    @BindView(R2.id.img_cover)
    RoundedImageView imgCover;
    @BindView(R2.id.img_rule)
    ImageView imgRule;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_show_price)
    TextView tvShowPrice;
    @BindView(R2.id.tv_market_price)
    TextView tvMarketPrice;
    @BindView(R2.id.slogans_layout)
    FlowLayout slogansLayout;
    @BindView(R2.id.tv_collect_count)
    TextView tvCollectCount;

    private int coverWidth;
    private int coverHeight;
    private long agentMerchantId;

    public MerchantHomeShopProductViewHolder(View convertView) {
        super(convertView);
        ButterKnife.bind(this, convertView);
        // Two covers fit per row after 42dp of spacing, which matches the 16+5+5+16dp horizontal
        // offsets of the grid decoration; on a 1080px-wide screen at density 3, (1080 - 126) / 2 =
        // 477px square.
        coverWidth = (CommonUtil.getDeviceSize(convertView.getContext()).x - CommonUtil.dp2px(convertView.getContext(), 42)) / 2;
        coverHeight = coverWidth;
        imgCover.getLayoutParams().width = coverWidth;
        imgCover.getLayoutParams().height = coverHeight;
        tvMarketPrice.getPaint().setAntiAlias(true);
        // setFlags replaces the paint flags with strike-through plus anti-aliasing, so the market
        // price is always drawn crossed out.
        tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                // The item is read at tap time, so a recycled holder opens whichever product it
                // currently shows; a null item is ignored.
                MerchantShopProduct product = MerchantHomeShopProductViewHolder.this.getItem();
                if(product != null){
                    ARouter.getInstance()
                            .build("/app/product_detail_activity")
                            .withLong("agent_merchant_id", agentMerchantId)
                            .withLong("id", product.getId())
                            .navigation(v.getContext());

                }
            }
        });
    }

    public MerchantHomeShopProductViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.merchant_home_product_item___mh, parent, false));
    }

    public MerchantHomeShopProductViewHolder(ViewGroup parent, long agentMerchantId) {
        this(parent);
        this.agentMerchantId = agentMerchantId;
    }

    @Override
    protected void setViewData(Context mContext, MerchantShopProduct model, int position, int totalCount) {
        if(model == null){return;}
        // The image path is built with the cover width and height and then cropped, override makes
        // Glide decode at that same size, and the empty-image icon serves as both placeholder and
        // error image.
        Glide.with(mContext)
                .load(ImagePath.buildPath(model.getCoverPath())
                        .width(coverWidth)
                        .height(coverHeight)
                        .cropPath())
                .apply(new RequestOptions().dontAnimate()
                        .override(coverWidth,coverHeight)
                        .placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(imgCover);
        tvTitle.setText(model.getTitle());
        tvShowPrice.setText(mContext.getString(R.string.label_price___cm,
                CommonUtil.formatDouble2String(model.getShowPrice())));
        // A market price of 0 or below hides the field instead of showing a zero.
        if(model.getMarketPrice() > 0){
            tvMarketPrice.setText(mContext.getString(R.string.label_price___cm,
                    CommonUtil.formatDouble2String(model.getMarketPrice())));
            tvMarketPrice.setVisibility(View.VISIBLE);
        }else {
            tvMarketPrice.setVisibility(View.GONE);
        }
        tvCollectCount.setText(String.valueOf(model.getCollectCount()));
        // The tags are rebuilt on every bind; when no rule matches, the empty list is still passed
        // on.
        setSlogansView(model);
    }

    private void setSlogansView(MerchantShopProduct product) {
        List<BaseMark> tags = new ArrayList<>();
        // Tags are added in a fixed order: coupon text when present, free shipping when the
        // shipping cost is 0 or below, fast delivery when deliveryTime is 1 or 2; for example, a
        // product with a coupon and no shipping fee gets two tags.
        if (!TextUtils.isEmpty(product.getCouponInfo())) {
            tags.add(new BaseMark(product.getCouponInfo()));
        }
        if (product.getShiping() <= 0) {
            tags.add(new BaseMark("包邮"));
        }
        if (product.getDeliveryTime() == 1 || product.getDeliveryTime() == 2) {
            tags.add(new BaseMark("闪电发货"));
        }
        CommonViewValueUtil.setMarksViewWithThemeV2(getContext(), slogansLayout, tags);
    }
}
