/*
 * Shows a hotel merchant's review summary in one label: either a no-reviews text, or the count set
 * by the caller joined with the good-rate percentage. setShowCommentCount must be called before
 * binding, since setViewData reads it each time.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;

//酒店商家评价
public class HotelShopCommentViewHolder extends BaseViewHolder<BaseServerMerchant> {

    @BindView(R2.id.tv_comment_percent)
    TextView tvCommentPercent;
    private int showCommentCount;

    public void setShowCommentCount(int showCommentCount) {
        this.showCommentCount = showCommentCount;
    }

    public HotelShopCommentViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hotel_shop_comment___mh, parent, false));
    }

    public HotelShopCommentViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void setViewData(Context mContext, BaseServerMerchant merchant, int position, int type) {
        tvCommentPercent.setVisibility(View.VISIBLE);
        // The no-reviews text appears here only when both the merchant's own count and the
        // caller's count are zero or less. Either positive value moves on to the rate check.
        if (merchant.getCommentsCount() <= 0 && showCommentCount <= 0) {
            tvCommentPercent.setText("暂无评价");
        } else {
            if (merchant.getCommentStatistics()
                    .getGoodRate() <= 0) {
                tvCommentPercent.setText("暂无评价");
            } else {
                // The count shown is showCommentCount, not the merchant's count. The rate is
                // truncated to one decimal of a percent: 0.9876 × 1000 = 987.6, floored to 987,
                // then divided by 10 gives 98.7.
                tvCommentPercent.setText(showCommentCount + "条·" + getContext().getString(R.string
                        .label_good_rate___mh, String.valueOf(
                        Math.floor(merchant.getCommentStatistics()
                                .getGoodRate() * 1000) / 10d)));
            }
        }
    }

}
