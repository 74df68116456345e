/*
 * Fills the merchant header block of a detail page. It shows a full-width cover, logo, name, grade
 * badge, score, comment and fan counts, address, and an award poster. setViewData loads the images
 * at sizes computed once in the constructor, then passes grade and address to two helpers that
 * show or hide their views. Taps on the address, the navigation icon or the navigation label all
 * reach onNavigation through the generated binder. onNavigation opens the map navigation route
 * with the merchant's location and identity, but only when both coordinates are positive.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.topwedding.viewholders;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.MerchantInfo;
import com.makeramen.rounded.RoundedImageView;

public class TopWeddingMerchantDetailInfoViewHolder extends BaseViewHolder<MerchantInfo> {

    @BindView(R2.id.iv_cover)
    ImageView ivCover;
    @BindView(R2.id.iv_logo)
    RoundedImageView ivLogo;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.iv_grade)
    ImageView ivGrade;
    @BindView(R2.id.iv_score_tag)
    ImageView ivScoreTag;
    @BindView(R2.id.tv_score)
    TextView tvScore;
    @BindView(R2.id.tv_comments_count)
    TextView tvCommentsCount;
    @BindView(R2.id.tv_fans_count)
    TextView tvFansCount;
    @BindView(R2.id.tv_address)
    TextView tvAddress;
    @BindView(R2.id.img_best_award)
    RoundedImageView imgBestAward;

    /**
     * Pixel sizes computed once in the constructor and reused on every bind.
     */
    private int coverWidth;
    private int coverHeight;
    private int logoSize;

    public TopWeddingMerchantDetailInfoViewHolder(ViewGroup parent) {
        this(parent, false);
    }

    /**
     * Lets callers choose attachToRoot; the one-argument form passes false. With true,
     * LayoutInflater.inflate returns parent itself rather than the inflated item, and that
     * returned view becomes itemView.
     */
    public TopWeddingMerchantDetailInfoViewHolder(ViewGroup parent, boolean attachToRoot) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_top_wedding_merchant_detail_info___mh, parent, attachToRoot));

    }

    /**
     * Private, so instances are only built through the parent-taking constructors, which inflate
     * this holder's layout.
     */
    private TopWeddingMerchantDetailInfoViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The cover fills the screen width at a 375:345 ratio. For example, 1080px wide gives 1080
        // * 345 / 375 = 993.6, which rounds to 994.
        coverWidth = CommonUtil.getDeviceSize(getContext()).x;
        coverHeight = Math.round(coverWidth * 345f / 375f);
        logoSize = CommonUtil.dp2px(getContext(), 62);
    }

    @Override
    protected void setViewData(Context context, MerchantInfo items, int position, int viewType) {
        if (items == null) {
            return;
        }
        // The award and the target view are handed to HljMerchantHome.loadAwardPoster, which
        // decides how imgBestAward is filled.
        HljMerchantHome.loadAwardPoster(context, items.getBestBusinessAward(), imgBestAward);
        Glide.with(context)
                .load(ImagePath.buildPath(items.getAdvancedCoverPath())
                        .width(coverWidth)
                        .height(coverHeight)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(ivCover);
        // The logo path is built with a width only, unlike the cover, which passes both width and
        // height.
        Glide.with(context)
                .load(ImagePath.buildPath(items.getLogoPath())
                        .width(logoSize)
                        .cropPath())
                .apply(new RequestOptions().dontAnimate()
                        .placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(ivLogo);
        tvName.setText(items.getName());
        // getCommentStatistics is dereferenced without a check, so this bind expects comment
        // statistics to be present on the item.
        float score = items.getCommentStatistics()
                .getScore();
        // A score of exactly 0 hides both the score tag and the value. Otherwise String.valueOf
        // renders the float, so for example 4.5 shows as "4.5".
        if (score == 0) {
            ivScoreTag.setVisibility(View.GONE);
            tvScore.setVisibility(View.GONE);
        } else {
            ivScoreTag.setVisibility(View.VISIBLE);
            tvScore.setVisibility(View.VISIBLE);
            tvScore.setText(String.valueOf(score));
        }
        // Zero comments hides the count. Otherwise the count gets a suffix, so for example 12
        // shows as "12条".
        if (items.getCommentsCount() == 0) {
            tvCommentsCount.setVisibility(View.GONE);
        } else {
            tvCommentsCount.setVisibility(View.VISIBLE);
            tvCommentsCount.setText(String.format("%s条", items.getCommentsCount()));
        }
        // The fans count always shows, even at zero, as "0关注".
        tvFansCount.setText(String.format("%s关注", items.getFansCount()));
        setGradeView(items);
        setAddressView(items);
    }

    /**
     * Maps grades 2, 3 and 4 to their badge icons. Any other grade, such as 1 or 5, leaves iconId
     * at 0 and hides the badge.
     */
    private void setGradeView(MerchantInfo merchantInfo) {
        int iconId = 0;
        switch (merchantInfo.getGrade()) {
            case 2:
                iconId = R.mipmap.icon_merchant_level2_88_32___cm;
                break;
            case 3:
                iconId = R.mipmap.icon_merchant_level3_88_32___cm;
                break;
            case 4:
                iconId = R.mipmap.icon_merchant_level4_88_32___cm;
                break;
        }
        // Android resource ids are positive, so > 0 separates a matched grade from the default 0.
        if (iconId > 0) {
            ivGrade.setVisibility(View.VISIBLE);
            ivGrade.setImageResource(iconId);
        } else {
            ivGrade.setVisibility(View.GONE);
        }
    }

    private void setAddressView(MerchantInfo items) {
        // TextUtils.isEmpty treats null and "" alike, so either one hides the address row.
        if (TextUtils.isEmpty(items.getAddress())) {
            tvAddress.setVisibility(View.GONE);
        } else {
            tvAddress.setVisibility(View.VISIBLE);
            tvAddress.setText(items.getAddress());
        }
    }

    /**
     * The generated binder attaches this to three views, each through a debounced click listener;
     * the View parameter supplies the context for navigation.
     */
    @OnClick({R2.id.tv_address, R2.id.iv_navigation_tag, R2.id.tv_navigation})
    void onNavigation(View view) {
        MerchantInfo merchantInfo = getItem();
        // Navigation runs only when an item is bound and both latitude and longitude are above
        // zero; otherwise the tap does nothing.
        if (merchantInfo != null && merchantInfo.getLatitude() > 0 && merchantInfo.getLongitude() > 0) {
            // Passes the name, address, coordinates, merchant id, user id, property id, logo path,
            // shop type and chat platform as route extras.
            ARouter.getInstance()
                    .build("/map_lib/navigate_map_activity")
                    .withString("title", merchantInfo.getName())
                    .withString("address", merchantInfo.getAddress())
                    .withDouble("latitude", merchantInfo.getLatitude())
                    .withDouble("longitude", merchantInfo.getLongitude())
                    .withLong("merchant_id", merchantInfo.getId())
                    .withLong("merchant_user_id", merchantInfo.getUserId())
                    .withLong("merchant_property_id", merchantInfo.getPropertyId())
                    .withString("merchant_logo_path", merchantInfo.getLogoPath())
                    .withInt("merchant_shop_type", merchantInfo.getShopType())
                    .withInt("merchant_user_chat", merchantInfo.getUserChatPlatform())
                    .navigation(view.getContext());
        }
    }
}
