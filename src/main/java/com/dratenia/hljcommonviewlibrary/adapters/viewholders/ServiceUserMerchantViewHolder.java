/*
 * Binds a McPersonalMerchant into a list row with logo, name, grade icon, employed time, star
 * score, title and good-comment count, and has no team section. The constructor attaches the views
 * and installs a row click that reports to the view tracker. Then, for customers only, the click
 * routes to the merchant detail page with the bound merchant's id. setViewData fills each view
 * from the merchant and shows the position row only when a title or an employed time is present.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.CommentStatistics;
import com.dratenia.hljcommonlibrary.models.mc.McPersonalMerchant;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.CommonViewValueUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.makeramen.rounded.RoundedImageView;

public class ServiceUserMerchantViewHolder extends BaseViewHolder<McPersonalMerchant> {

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
    @BindView(R2.id.star_rating_bar)
    RatingBar        starRatingBar;
    @BindView(R2.id.tv_comment_count)
    TextView         tvCommentCount;
    @BindView(R2.id.ll_position)
    LinearLayout     llPosition;
    /**
     * Pixel size of the square logo, derived once from 60dp in the constructor.
     */
    private int      logoSize;

    public ServiceUserMerchantViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        logoSize = CommonUtil.dp2px(itemView.getContext(), 60);
        // Tracking fires on every tap; the customer check and the null-item check gate only the
        // navigation.
        itemView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            if (!CommonUtil.isCustomer()) {
                return;
            }
            if (getItem() != null) {
                ARouter.getInstance()
                        .build("/merchant_lib/merchant_detail_activity")
                        .withLong("id", getItem().getId())
                        .navigation(v.getContext());
            }
        });
    }

    @Override
    protected void setViewData(Context mContext, McPersonalMerchant merchant, int position, int viewType) {
        // Returning early on null leaves the views showing the previous bind's data.
        if (merchant == null) {
            return;
        }
        // Requests a square logo crop of logoSize pixels per side for the rounded icon.
        Glide.with(mContext)
                .load(ImagePath.buildPath(merchant.getLogoPath())
                        .width(logoSize)
                        .height(logoSize)
                        .cropPath())
                .into(ivIcon);
        tvName.setText(merchant.getName());
        CommonViewValueUtil.showMerchantLevel(ivLevel, merchant.getGrade());
        tvEmployedTime.setText(merchant.getEmployedTime());
        // The score is read from the merchant's comment statistics object and set directly as the
        // rating bar's value.
        CommentStatistics statistics = merchant.getCommentStatistics();
        starRatingBar.setRating(statistics.getScore());
        tvTitle.setText(merchant.getTitle());
        tvCommentCount.setText(merchant.getTotalGoodCount());

        // Either a title or an employed time keeps the position row visible; the else branch
        // restores visibility for recycled rows.
        if (CommonUtil.isEmpty(merchant.getTitle()) && CommonUtil.isEmpty(merchant.getEmployedTime())) {
            llPosition.setVisibility(View.GONE);
        } else {
            llPosition.setVisibility(View.VISIBLE);
        }
    }
}
