/*
 * Renders a work card inside the comment detail row, showing a cover image, title, price and an
 * optional service time line taken from the order info. The owning holder creates it on the
 * inflated work view and calls setOrderInfo before binding the work, because setViewData reads
 * orderInfo through setWeddingTimeView. The cover's pixel size is fixed at construction and used
 * to request a cropped image.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.CommonOrderInfo;
import com.dratenia.hljcommonlibrary.models.Work;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.NumberFormatUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;

public class MerchantServiceCommentDetailWorkViewHolder extends BaseViewHolder<Work> {


    @BindView(R2.id.iv_cover)
    ImageView ivCover;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_show_price)
    TextView tvShowPrice;
    @BindView(R2.id.tv_wedding_time)
    TextView tvWeddingTime;

    /**
     * These hold 99 by 62 dp converted to pixels once per holder and sent to ImagePath so the
     * server-side crop matches the cover view.
     */
    private int coverWidth;
    private int coverHeight;
    private CommonOrderInfo orderInfo;

    public MerchantServiceCommentDetailWorkViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        coverWidth = CommonUtil.dp2px(getContext(), 99);
        coverHeight = CommonUtil.dp2px(getContext(), 62);
    }

    @Override
    protected void setViewData(Context mContext, Work work, int position, int viewType) {
        if (work == null) {
            return;
        }
        // The placeholder and error image are the same, so a missing or failed cover still fills
        // ivCover with the empty-image icon.
        Glide.with(mContext)
                .load(ImagePath.buildPath(work.getCoverPath())
                        .width(coverWidth)
                        .height(coverHeight)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(ivCover);
        tvTitle.setText(work.getTitle());
        // The show price is passed through NumberFormatUtil before it goes into the labelled price
        // text.
        tvShowPrice.setText(String.format("价格：¥%s",
                NumberFormatUtil.formatDouble2String(work.getShowPrice())));
        setWeddingTimeView(work);
    }

    private void setWeddingTimeView(Work work) {
        // The line is hidden when there is no order info, when the order has no wedding time, or
        // when the work's property id is 6.
        if (orderInfo == null || orderInfo.getWeddingTime() == null
                || work.getPropertyId() == 6) {
            tvWeddingTime.setVisibility(View.GONE);
            return;
        }
        tvWeddingTime.setVisibility(View.VISIBLE);
        tvWeddingTime.setText(String.format("服务时间：%s",
                orderInfo.getWeddingTime()
                        .toString("yyyy-MM-dd")));
    }

    /**
     * The value is kept across binds, so callers must set it before each bind or the previous
     * order's time may be shown.
     */
    public void setOrderInfo(CommonOrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }
}
