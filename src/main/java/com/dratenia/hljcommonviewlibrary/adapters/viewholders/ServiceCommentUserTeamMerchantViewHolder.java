/*
 * Binds one McPersonalMerchant into a list row that shows its logo, name, grade icon, star score,
 * title, employed time and good-comment count, plus the name and bond icon of a separately
 * supplied group merchant. The group merchant is held in a field set through setGroupMerchant, so
 * it must be set before setViewData runs for the team part to match it. Tapping the row opens the
 * detail page for the row's merchant, and tapping the team frame opens it for the group merchant.
 * Both routes are skipped unless CommonUtil.isCustomer() returns true.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.models.mc.McPersonalMerchant;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.CommonViewValueUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.makeramen.rounded.RoundedImageView;

public class ServiceCommentUserTeamMerchantViewHolder extends BaseViewHolder<McPersonalMerchant> {

    @BindView(R2.id.iv_icon)
    RoundedImageView ivIcon;
    @BindView(R2.id.tv_name)
    TextView         tvName;
    @BindView(R2.id.iv_level)
    ImageView        ivLevel;
    @BindView(R2.id.tv_title)
    TextView         tvTitle;
    @BindView(R2.id.tv_employed_time)
    TextView         tvEmployedTime;
    @BindView(R2.id.ll_position)
    LinearLayout     llPosition;
    @BindView(R2.id.star_rating_bar)
    RatingBar        starRatingBar;
    @BindView(R2.id.tv_comment_count)
    TextView         tvCommentCount;
    @BindView(R2.id.tv_team_name)
    TextView         tvTeamName;
    @BindView(R2.id.iv_buy_at_ease)
    ImageView        ivBuyAtEase;
    @BindView(R2.id.fl_team)
    FrameLayout      flTeam;

    /**
     * Team merchant shown in the team frame; it is not part of the bound item, and while it is
     * null the team text and bond icon keep whatever they last showed.
     */
    private BaseServerMerchant groupMerchant;
    /**
     * Logo edge in pixels, computed once from 60dp so every bind requests the same square crop.
     */
    private int                logoSize;

    public void setGroupMerchant(BaseServerMerchant groupMerchant) {
        this.groupMerchant = groupMerchant;
    }

    public ServiceCommentUserTeamMerchantViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        logoSize = CommonUtil.dp2px(itemView.getContext(), 60);
        // The click is reported to the view tracker before the customer check, so taps by
        // non-customers are still tracked even though they do not navigate.
        itemView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            if (!CommonUtil.isCustomer()) {
                return;
            }
            // Navigation needs a bound item; the row merchant's id is passed under the extra key
            // "id".
            if (getItem() != null) {
                ARouter.getInstance()
                        .build("/merchant_lib/merchant_detail_activity")
                        .withLong("id", getItem().getId())
                        .navigation(v.getContext());
            }
        });

    }

    @OnClick(R2.id.fl_team)
    public void onTeamClick() {
        // Unlike the row click, this handler fires no tracker event before the customer check.
        if (!CommonUtil.isCustomer()) {
            return;
        }
        if (groupMerchant != null) {
            ARouter.getInstance()
                    .build("/merchant_lib/merchant_detail_activity")
                    .withLong("id", groupMerchant.getId())
                    .navigation(itemView.getContext());
        }
    }

    @Override
    protected void setViewData(Context mContext,
                               McPersonalMerchant merchant,
                               int position,
                               int viewType) {
        // A null merchant returns early, so every view keeps the data of the previous bind.
        if (merchant == null) {
            return;
        }
        // The logo is requested as a logoSize by logoSize crop; for example, if dp2px scales 60dp
        // by a density of 3.0, the request is 180 by 180 pixels.
        Glide.with(mContext)
                .load(ImagePath.buildPath(merchant.getLogoPath())
                        .width(logoSize)
                        .height(logoSize)
                        .cropPath())
                .into(ivIcon);
        tvName.setText(merchant.getName());
        CommonViewValueUtil.showMerchantLevel(ivLevel, merchant.getGrade());
        starRatingBar.setRating(merchant.getCommentStatistics()
                .getScore());
        tvTitle.setText(merchant.getTitle());
        tvEmployedTime.setText(merchant.getEmployedTime());
        tvCommentCount.setText(merchant.getTotalGoodCount());

        if (groupMerchant != null) {
            tvTeamName.setText(groupMerchant.getName());
            ivBuyAtEase.setVisibility(groupMerchant.isBondSign() ? View.VISIBLE : View.GONE);
        }

        // The position row is hidden only when both title and employed time are empty; if either
        // one is present the row is shown, and the else branch resets visibility on a reused
        // holder.
        if (CommonUtil.isEmpty(merchant.getTitle()) && CommonUtil.isEmpty(merchant.getEmployedTime())) {
            llPosition.setVisibility(View.GONE);
        } else {
            llPosition.setVisibility(View.VISIBLE);
        }
    }
}
