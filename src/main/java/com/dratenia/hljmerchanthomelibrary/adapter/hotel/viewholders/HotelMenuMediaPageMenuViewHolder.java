/*
 * Shows one hotel menu as a card with a cropped cover image, name and price, and opens the menu
 * page on tap. The cover is requested at a fixed 110x70dp size, and the price goes through
 * NumberFormatUtil into the per-table price label. The item view itself is given to the tracker
 * base class under the "menu_list" tag. Navigation needs merchantId, which the owner sets through
 * setMerchantId.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.models.merchant.HotelMenu;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.NumberFormatUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.makeramen.rounded.RoundedImageView;

public class HotelMenuMediaPageMenuViewHolder extends BaseTrackerViewHolder<HotelMenu> {
    @BindView(R2.id.iv_cover)
    RoundedImageView ivCover;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_price)
    TextView tvPrice;

    private int coverWidth;
    private int coverHeight;
    private long merchantId;

    public HotelMenuMediaPageMenuViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_hotel_menu_media_page_menu___mh, parent, true));
    }

    public HotelMenuMediaPageMenuViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Converted once per holder; the same pixel sizes crop the requested image so it matches
        // the view.
        coverWidth = CommonUtil.dp2px(getContext(), 110);
        coverHeight = CommonUtil.dp2px(getContext(), 70);

        itemView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            // The click is tracked even when it goes nowhere; while merchantId is still 0, no page
            // opens.
            if (merchantId == 0) {
                return;
            }
            // The item is read at click time, so a recycled holder opens the menu it currently
            // shows.
            HotelMenu menu = getItem();
            if (menu != null) {
                ARouter.getInstance()
                        .build("/merchant_lib/hotel_menu_activity")
                        .withLong("menu_id", menu.getId())
                        .withLong("merchant_id", merchantId)
                        .navigation(v.getContext());
            }
        });
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    @Override
    protected void setViewData(Context mContext, HotelMenu model, int position, int viewType) {
        if (model == null) {
            return;
        }
        // The same icon serves as placeholder while loading and as the error image, so a missing
        // cover shows the empty-image icon.
        Glide.with(mContext)
                .load(ImagePath.buildPath(model.getCoverPath())
                        .width(coverWidth)
                        .height(coverHeight)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(ivCover);
        tvTitle.setText(model.getName());
        tvPrice.setText(String.format("¥%s/桌", NumberFormatUtil.formatDouble2String(model.getPrice())));
    }

    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }

    @Override
    public String tagName() {
        return "menu_list";
    }
}
