/*
 * Shows the work attached to a service comment: a cropped cover, its title and price, and, when
 * the comment has a merchant, the shop area and merchant name. Clicking the item records a
 * tracking event and opens the work detail screen for that work's id. The whole item view is
 * returned as the tracked view.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.models.comment.ServiceComment;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.NumberFormatUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.makeramen.rounded.RoundedImageView;

public class ServiceCommentDetailWorkViewHolder extends BaseTrackerViewHolder<ServiceComment> {

    @BindView(R2.id.img_cover)
    RoundedImageView imgCover;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_address)
    TextView tvAddress;
    @BindView(R2.id.line)
    View line;
    @BindView(R2.id.tv_merchant)
    TextView tvMerchant;
    @BindView(R2.id.tv_price)
    TextView tvPrice;
    /**
     * Cover request size in pixels, fixed at 116 by 74 dp when the holder is created.
     */
    private int width;
    private int height;

    public ServiceCommentDetailWorkViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.service_comment_detail_work_item___mh, parent, false));
    }


    /**
     * Private, so holders are created through the ViewGroup constructor, which inflates the work
     * layout.
     */
    private ServiceCommentDetailWorkViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        width = CommonUtil.dp2px(itemView.getContext(), 116);
        height = CommonUtil.dp2px(itemView.getContext(), 74);

        itemView.setOnClickListener(view -> {
            HljViewTracker.fireViewClickEvent(view);
            // Reads the work from the item bound at click time, so a holder rebound to another
            // comment opens that comment's work.
            ARouter.getInstance()
                    .build("/merchant_lib/work_detail_activity").withLong("id", getItem().getWork().getId())
                    .navigation(getContext());
        });
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    @Override
    protected void setViewData(Context mContext, ServiceComment model, int position, int viewType) {
        // Binding expects a non-null model with a non-null work. The cover is requested cropped to
        // the fixed width and height.
        Glide.with(mContext)
                .load(ImagePath.buildPath(model.getWork()
                        .getCoverPath())
                        .width(width)
                        .height(height)
                        .cropPath())
                .into(imgCover);

        tvName.setText(model.getWork().getTitle());

        // The area, divider and merchant name are shown and hidden together, so the divider never
        // appears without the merchant details.
        if (model.getMerchant() != null) {
            tvAddress.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            tvMerchant.setVisibility(View.VISIBLE);

            tvAddress.setText(model.getMerchant().getShopArea().getName());
            tvMerchant.setText(model.getMerchant().getName());
        } else {
            tvAddress.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            tvMerchant.setVisibility(View.GONE);
        }

        // The show price is formatted by the number utility and prefixed with the ¥ sign.
        tvPrice.setText(String.format("¥%s", NumberFormatUtil.formatDouble2String(model.getWork()
                .getShowPrice())));

    }

    /**
     * No tag name is supplied for tracking.
     */
    @Override
    public String tagName() {
        return null;
    }
}
