/*
 * Fills the order-info row of a gift order detail list from a TrendyGiftOrder: cover image, gift
 * name, order number, creation time and shipping details. setViewData draws the row and hands the
 * logistics fields to setLogisticsView, which decides which of the three shipping views are
 * visible. onCopy, bound to the copy button, reads the current item again and puts its tracking
 * number on the clipboard.
 */
package com.dratenia.hljtrendylibrary.adapters.viewholders;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljtrendylibrary.R;
import com.dratenia.hljtrendylibrary.R2;
import com.dratenia.hljtrendylibrary.models.TrendyGiftOrder;
import com.dratenia.image_master.ImagePath;
import com.makeramen.rounded.RoundedImageView;

// 订单信息
public class TrendyGiftOrderDetailOrderInfoViewHolder extends BaseViewHolder<TrendyGiftOrder> {

    @BindView(R2.id.iv_cover)
    RoundedImageView ivCover;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_logistics_no)
    TextView tvLogisticsNo;
    @BindView(R2.id.tv_logistics_company)
    TextView tvLogisticsCompany;
    @BindView(R2.id.tv_copy)
    TextView tvCopy;
    @BindView(R2.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R2.id.tv_created_at)
    TextView tvCreatedAt;

    /**
     * Cover width in pixels, from 90dp, used to request a cropped image of that width from the
     * image path builder.
     */
    private int coverSize;

    public TrendyGiftOrderDetailOrderInfoViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_trendy_gift_order_detail_order_info___trendy, parent, false));
    }

    private TrendyGiftOrderDetailOrderInfoViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        coverSize = CommonUtil.dp2px(getContext(), 90);
    }

    @Override
    protected void setViewData(Context mContext, TrendyGiftOrder model, int position, int viewType) {
        if (model == null) {
            return;
        }
        // The same placeholder image is shown while loading and when loading fails.
        Glide.with(mContext)
                .load(ImagePath.buildPath(model.getCoverPath())
                        .width(coverSize)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(ivCover);
        tvTitle.setText(model.getGiftName());
        tvOrderNo.setText(model.getOrderNo());
        // Formatted to the minute, with no seconds.
        tvCreatedAt.setText(model.getOrderCreateTime()
                .toString("yyyy-MM-dd HH:mm"));
        setLogisticsView(model);
    }

    private void setLogisticsView(TrendyGiftOrder model) {
        // The tracking-number line shows the labelled number when one exists, otherwise a packing
        // notice while the order waits for delivery; with neither, the line is hidden.
        String noText = null;
        if (!TextUtils.isEmpty(model.getLogistics())) {
            noText = String.format("快递单号：%s", model.getLogistics());
        } else if (model.isWaitingDeliver()) {
            noText = "奖品正在打包，请耐心等待";
        }
        if (!TextUtils.isEmpty(noText)) {
            tvLogisticsNo.setVisibility(View.VISIBLE);
            tvLogisticsNo.setText(noText);
        } else {
            tvLogisticsNo.setVisibility(View.GONE);
        }

        // The company line is independent: it can show with no tracking number, and it can hide
        // when a tracking number exists.
        if (!TextUtils.isEmpty(model.getLogisticsCompany())) {
            tvLogisticsCompany.setVisibility(View.VISIBLE);
            tvLogisticsCompany.setText(String.format("快递公司：%s", model.getLogisticsCompany()));
        } else {
            tvLogisticsCompany.setVisibility(View.GONE);
        }

        // The copy button depends on the raw tracking number only, not on the packing notice.
        if (!TextUtils.isEmpty(model.getLogistics())) {
            tvCopy.setVisibility(View.VISIBLE);
        } else {
            tvCopy.setVisibility(View.GONE);
        }
    }

    @OnClick(R2.id.tv_copy)
    void onCopy() {
        TrendyGiftOrder order = getItem();
        // The item is read at click time, so nothing is copied when there is no item or no
        // tracking number.
        if (order == null || TextUtils.isEmpty(order.getLogistics())) {
            return;
        }
        ClipboardManager mClipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (mClipboardManager == null) {
            return;
        }
        // The clip has no label and holds only the tracking number, without the displayed prefix.
        ClipData mClipData = ClipData.newPlainText(null, order.getLogistics());
        mClipboardManager.setPrimaryClip(mClipData);
        ToastUtil.showToast(getContext(), "复制成功", 0);
    }
}
