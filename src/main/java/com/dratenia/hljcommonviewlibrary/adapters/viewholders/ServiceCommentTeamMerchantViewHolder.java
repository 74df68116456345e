/*
 * Shows one merchant in a comment list: logo, name, a badge when isBondSign() is true, a star
 * score and a capped count of good comments. A tap opens the merchant detail route with the
 * merchant id, but only when CommonUtil.isCustomer() is true and an item is bound.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.models.CommentStatistics;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.makeramen.rounded.RoundedImageView;

public class ServiceCommentTeamMerchantViewHolder extends BaseViewHolder<BaseServerMerchant> {

    @BindView(R2.id.iv_icon)
    RoundedImageView ivIcon;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.iv_buy_at_ease)
    ImageView ivBuyAtEase;
    @BindView(R2.id.star_rating_bar)
    RatingBar starRatingBar;
    @BindView(R2.id.tv_comment_count)
    TextView tvCommentCount;

    private int logoSize;

    public ServiceCommentTeamMerchantViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
        // 60 dp in pixels, used for both sides of the cropped logo request.
        logoSize = CommonUtil.dp2px(itemView.getContext(),60);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                // The tracker event fires for every tap, before the customer and item checks.
                if(!CommonUtil.isCustomer()) return;
                if(getItem() != null){
                    ARouter.getInstance()
                            .build("/merchant_lib/merchant_detail_activity")
                            .withLong("id",getItem().getId())
                            .navigation(v.getContext());
                }
            }
        });
    }

    @Override
    protected void setViewData(Context mContext, BaseServerMerchant item, int position, int viewType) {
        if(item == null) return;
        Glide.with(mContext)
                .load(ImagePath.buildPath(item.getLogoPath()).width(logoSize)
                        .height(logoSize)
                        .cropPath())
                .into(ivIcon);
        tvName.setText(item.getName());
        // The badge is GONE rather than hidden, so it takes no space when absent.
        ivBuyAtEase.setVisibility(item.isBondSign() ? View.VISIBLE : View.GONE);
        CommentStatistics commentStatistics = item.getCommentStatistics();
        starRatingBar.setRating(commentStatistics.getScore());
        tvCommentCount.setText(getTotalGoodCount(commentStatistics));
    }

    /**
     * Returns "-" for null statistics or zero good comments, "999+" above 999, and the number
     * otherwise: 1000 gives "999+", 999 gives "999", 0 gives "-".
     */
    public String getTotalGoodCount(CommentStatistics commentStatistics) {
        return commentStatistics != null ? commentStatistics.getTotalGoodCount() == 0 ? "-" :
                commentStatistics.getTotalGoodCount() > 999 ? "999+" :
                String.valueOf(commentStatistics.getTotalGoodCount()) : "-";
    }
}
