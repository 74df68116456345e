/*
 * Fills the comment summary row of a shop page with a comment count label and, next to it, either
 * the good-review percentage or a no-comments text. The count comes from setCommentCount rather
 * than from the bound MerchantInfo, so it must be set before binding. The rate still comes from
 * the item's comment statistics.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.editshop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.MerchantInfo;

public class ShopCommentViewHolder extends BaseViewHolder<MerchantInfo> {

    @BindView(R2.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R2.id.tv_comment_percent)
    TextView tvCommentPercent;
    @BindView(R2.id.user_comment)
    LinearLayout userComment;

    /**
     * Zero or a negative value selects the no-comments branch in setViewData.
     */
    private int commentCount;

    public ShopCommentViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shop_comment_layout, parent, false));
    }

    private ShopCommentViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    @Override
    protected void setViewData(
            Context mContext, MerchantInfo data, int position, int viewType) {
        if (commentCount > 0) {
            tvCommentCount.setText(tvCommentCount.getContext()
                    .getString(R.string.label_user_comment3___mh, commentCount));
            tvCommentPercent.setVisibility(View.VISIBLE);
            // Read only when the count is positive, so an item's statistics are not touched when
            // there are no comments.
            double goodRate = data.getCommentStatistics()
                    .getGoodRate();
            // A rate of zero or below hides the percent text instead of showing a zero rate.
            if (goodRate <= 0) {
                tvCommentPercent.setVisibility(View.GONE);
            } else {
                tvCommentPercent.setVisibility(View.VISIBLE);
                // The rate is a fraction, scaled to a percent and truncated to one decimal:
                // 0.98765 becomes 98.765 and then 98.7, and 1.0 becomes 100.0.
                String rate = BigDecimal.valueOf(goodRate)
                        .movePointRight(2)
                        .setScale(1, RoundingMode.FLOOR)
                        .toString();
                tvCommentPercent.setText(
                        tvCommentPercent.getContext()
                                .getString(R.string.label_good_rate___mh, rate));
            }
        } else {
            // In the empty branch the percent view is made visible again to show the "no comment"
            // text.
            tvCommentCount.setText(R.string.label_user_comment___mh);
            tvCommentPercent.setVisibility(View.VISIBLE);
            tvCommentPercent.setText(R.string.label_no_comment2___mh);
        }
    }
}
