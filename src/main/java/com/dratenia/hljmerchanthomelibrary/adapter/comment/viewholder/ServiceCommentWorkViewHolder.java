/*
 * Shows one work as a row with cropped cover, title, prices and a sold-out badge, either on its
 * own or embedded by the comment card. The constructor fixes the cover size in pixels, strikes
 * through the market price and installs a row click that opens the work detail screen only for
 * customers; setViewData then refills the views on each bind. setShowCancelRelatedView swaps the
 * see-detail area for a cancel-related link, whose clicks go to the listener given to
 * setOnCancelRelatedListener.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.Work;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;

public class ServiceCommentWorkViewHolder extends BaseViewHolder<Work> {
    @BindView(R2.id.img_cover)
    ImageView imgCover;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_show_price)
    TextView tvShowPrice;
    @BindView(R2.id.show_price_layout)
    LinearLayout showPriceLayout;
    @BindView(R2.id.tv_market_price)
    TextView tvMarketPrice;
    @BindView(R2.id.see_detail_layout)
    LinearLayout seeDetailLayout;
    @BindView(R2.id.tv_cancel_related)
    TextView tvCancelRelated;
    @BindView(R2.id.img_sold_out)
    ImageView imgSoldOut;
    private int coverWidth;
    private int coverHeight;
    private OnCancelRelatedListener onCancelRelatedListener;

    public ServiceCommentWorkViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        // The 116 by 74 dp cover size is converted once and used to request a cropped image of
        // that size on every bind.
        coverWidth = CommonUtil.dp2px(view.getContext(), 116);
        coverHeight = CommonUtil.dp2px(view.getContext(), 74);
        tvMarketPrice.getPaint()
                .setAntiAlias(true);
        // setFlags replaces the whole flag set, so anti-alias is passed again together with
        // strike-through.
        tvMarketPrice.getPaint()
                .setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is tracked before the customer check, so non-customer clicks are
                // recorded but open nothing.
                HljViewTracker.fireViewClickEvent(v);
                if (!HljMerchantHome.isCustomer()) {
                    return;
                }
                // The work is read at click time, so the one listener set in the constructor
                // follows each rebind.
                Work work = getItem();
                if (work != null) {
                    ARouter.getInstance()
                            .build("/app/work_detail_activity")
                            .withLong("id", work.getId())
                            .navigation(v.getContext());
                }
            }
        });
    }


    @Override
    protected void setViewData(Context mContext, Work work, int position, int viewType) {
        if (work == null) {
            return;
        }
        Glide.with(mContext)
                .load(ImagePath.buildPath(work.getCoverPath())
                        .width(coverWidth)
                        .height(coverHeight)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(imgCover);
        tvTitle.setText(work.getTitle());

        // Only commodity type 0 shows the price block; every other type hides it.
        if (work.getCommodityType() == 0) {
            showPriceLayout.setVisibility(View.VISIBLE);
            tvShowPrice.setText(CommonUtil.formatDouble2String(work.getShowPrice()));
        } else {
            showPriceLayout.setVisibility(View.GONE);
        }
        // The struck-through market price appears only when positive; a price of 0 hides it.
        if (work.getMarketPrice() > 0) {
            tvMarketPrice.setVisibility(View.VISIBLE);
            tvMarketPrice.setText(CommonUtil.formatDouble2String(work.getMarketPrice()));
        } else {
            tvMarketPrice.setVisibility(View.GONE);
        }
        imgSoldOut.setVisibility(work.isSoldOut() ? View.VISIBLE : View.GONE);
    }

    @OnClick(R2.id.tv_cancel_related)
    void onCancelRelated() {
        // Without a listener the click is ignored.
        if (onCancelRelatedListener != null) {
            onCancelRelatedListener.onCancelRelated();
        }
    }

    /**
     * The two views are toggled as a pair, so exactly one of them is visible after the call.
     */
    public void setShowCancelRelatedView(boolean show) {
        if (show) {
            seeDetailLayout.setVisibility(View.GONE);
            tvCancelRelated.setVisibility(View.VISIBLE);
        } else {
            seeDetailLayout.setVisibility(View.VISIBLE);
            tvCancelRelated.setVisibility(View.GONE);
        }
    }

    public void setOnCancelRelatedListener(OnCancelRelatedListener onCancelRelatedListener) {
        this.onCancelRelatedListener = onCancelRelatedListener;
    }

    public interface OnCancelRelatedListener {
        void onCancelRelated();
    }
}
