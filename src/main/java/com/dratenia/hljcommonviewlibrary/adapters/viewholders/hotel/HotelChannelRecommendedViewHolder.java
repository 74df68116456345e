/*
 * Fills one recommended-hotel card from a FinderMerchant and opens the merchant detail page when
 * the card is tapped. The constructor binds the views, reads the city and user ids once and
 * installs the click handler. setViewData then stores the merchant, tags the card for tracking and
 * writes the cover, title, area line, comment and price. The click handler reads back the merchant
 * stored by the latest setViewData call.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.hotel;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.base_models.BaseHotel;
import com.dratenia.hljcommonlibrary.models.Comment;
import com.dratenia.hljcommonlibrary.models.merchant.FinderMerchant;
import com.dratenia.hljcommonlibrary.models.merchant.MerchantHotel;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.HljHotelQuote;
import com.dratenia.hljcommonlibrary.utils.LocationSession;
import com.dratenia.hljcommonlibrary.utils.SpanUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljimagelibrary.utils.ImagePath;

public class HotelChannelRecommendedViewHolder {
    @BindView(R2.id.iv_close)
    public ImageView ivClose;
    public final View itemView;
    @BindView(R2.id.iv_cover)
    ImageView ivCover;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_area_and_kind)
    TextView tvAreaAndKind;
    @BindView(R2.id.tv_comment)
    TextView tvComment;
    @BindView(R2.id.tv_min_price)
    TextView tvMinPrice;
    @BindView(R2.id.tv_price_hint)
    TextView tvPriceHint;
    @BindView(R2.id.merchant_price_layout)
    LinearLayout priceLayout;
    private final int mCoverCorner;
    private final int mPlaceholderRes;

    private long cid;
    private long userId;

    private FinderMerchant merchant;

    public HotelChannelRecommendedViewHolder(View itemView, int cornerDp) {
        this.itemView = itemView;
        mCoverCorner = CommonUtil.dp2px(itemView.getContext(), cornerDp);
        // Only a cornerDp of exactly 15 picks the 15-radius placeholder; any other value, such as
        // 10 or 12, falls back to the 10-radius one.
        mPlaceholderRes = cornerDp == 15 ? R.drawable.sp_r15_f6f6f6 : R.drawable.sp_r10_f6f6f6;
        // City and user are read once here, so a holder built before a city change or login keeps
        // the old values for quote lookups.
        cid = LocationSession.getInstance()
                .getCid(getContext());
        userId = UserSession.getInstance()
                .getUserId(getContext());
        // Must precede setViewData, because the annotated view fields stay null until this call
        // fills them.
        ButterKnife.bind(this, this.itemView);
        this.itemView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            ARouter.getInstance()
                    .build("/merchant_lib/merchant_detail_activity")
                    .withLong("id", getItem().getId())
                    .navigation(v.getContext());
        });
    }

    private Context getContext() {return itemView.getContext();}

    public void setViewData(FinderMerchant merchant) {
        // Stored before the hotel check, so a tap still opens the merchant even when its hotel is
        // missing.
        this.merchant = merchant;
        MerchantHotel hotel = merchant.getHotel();
        if (hotel == null) {
            // With no hotel, nothing below runs and the views keep whatever an earlier bind put in
            // them.
            return;
        }
        HljHotelQuote quote = HljHotelQuote.getInstance(getContext(), cid, userId);
        HljVTTagger.buildTagger(itemView)
                .dataType("Merchant")
                .dataId(this.merchant.getId())
                .tagName("interested_hotel_item")
                .addChildDataExtra("quoted_price", quote.haveQuoted() ? 1 : 0)
                .tag();
        Glide.with(ivCover)
                .load(ImagePath.buildPath(merchant.getLogoPath())
                        .width(ivCover.getWidth())
                        .height(ivCover.getHeight())
                        .cropPath())
                .apply(new RequestOptions().transform(new CenterCrop(),
                        new RoundedCorners(mCoverCorner)))
                .placeholder(mPlaceholderRes)
                .into(ivCover);
        // Ultimate merchants get the icon on the left of the title; 0 clears any icon left by an
        // earlier bind.
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(merchant.isUltimate() ? R.mipmap
                .icon_optimization_yellow_64_32 : 0, 0, 0, 0);
        tvTitle.setText(merchant.getName());
        // Joins area and business area with one space and puts three spaces before the kind, with
        // no separator before the first non-empty part. For example, area "A", business "B" and
        // kind "K" give "A B   K", while only kind "K" gives "K".
        StringBuilder areaAndKind = new StringBuilder();
        if (!TextUtils.isEmpty(merchant.getArea())) {
            areaAndKind.append(merchant.getArea());
        }
        if (!TextUtils.isEmpty(merchant.getBusinessArea())) {
            if (!TextUtils.isEmpty(areaAndKind)) {
                areaAndKind.append(" ");
            }
            areaAndKind.append(merchant.getBusinessArea());
        }
        if (!TextUtils.isEmpty(hotel.getKind())) {
            if (!TextUtils.isEmpty(areaAndKind)) {
                areaAndKind.append("   ");
            }
            areaAndKind.append(hotel.getKind());
        }
        if (TextUtils.isEmpty(areaAndKind)) {
            tvAreaAndKind.setVisibility(View.GONE);
        } else {
            tvAreaAndKind.setVisibility(View.VISIBLE);
            tvAreaAndKind.setText(areaAndKind);
        }
        Comment comment = merchant.getComment();
        if (comment != null) {
            // Only the grade and the full-width colon are coloured: with grade 5 the span covers
            // "5：", and INCLUSIVE_EXCLUSIVE keeps the appended content outside it.
            SpannableStringBuilder builder = new SpannableStringBuilder(comment.getGrade() + "：");
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FE7E33")),
                    0,
                    builder.length(),
                    SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(comment.getContent());
            tvComment.setText(builder);
            tvComment.setVisibility(View.VISIBLE);
        } else {
            tvComment.setVisibility(View.GONE);
        }
        setPriceView(hotel);
    }

    private void setPriceView(BaseHotel hotel) {
        double price = hotel.getPriceStart();
        // A zero or negative start price hides the whole price block instead of showing 0.
        if (price > 0) {
            tvMinPrice.setText(CommonUtil.formatDouble2String(price));
            tvPriceHint.setText(SpanUtil.replaceSearchRegex("/桌 <em>起</em>",
                    ContextCompat.getColor(getContext(), R.color.colorBlack3)));
            priceLayout.setVisibility(View.VISIBLE);
        } else {
            priceLayout.setVisibility(View.GONE);
        }
    }

    private FinderMerchant getItem() {
        return merchant;
    }
}
