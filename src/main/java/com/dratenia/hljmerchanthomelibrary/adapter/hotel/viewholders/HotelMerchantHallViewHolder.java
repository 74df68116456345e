/*
 * Shows one banquet hall card: cover image, VR tag, name, capacity or feature text, height or
 * area, and pillar text. A null item shows an empty placeholder instead. Taps on the card, cover
 * or schedule button navigate through ARouter, and each handler does nothing unless
 * CommonUtil.isCustomer() is true. The merchant passed to setMerchant is shared state. The cover
 * tap prefers its id over the hall's own merchant id, and the schedule tap does nothing without
 * it. The card is exposed to the view tracker under a fixed tag name.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BasePanorama;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.models.merchant.HotelHall;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.NumberFormatUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.makeramen.rounded.RoundedImageView;

public class HotelMerchantHallViewHolder extends BaseTrackerViewHolder<HotelHall> {

    @BindView(R2.id.iv_cover)
    RoundedImageView ivCover;
    @BindView(R2.id.iv_panorama_tag)
    ImageView ivPanoramaTag;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_height)
    TextView tvHeight;
    @BindView(R2.id.tv_pillar)
    TextView tvPillar;
    @BindView(R2.id.tv_schedule)
    TextView tvSchedule;
    @BindView(R2.id.bottom_space)
    View bottomSpace;
    @BindView(R2.id.hall_layout)
    ConstraintLayout hallLayout;
    @BindView(R2.id.empty_view)
    ConstraintLayout emptyView;

    /**
     * Optional. When it is null, the schedule tap returns early and the cover tap falls back to
     * the hall's merchant id.
     */
    private BaseServerMerchant merchant;
    /**
     * Computed once in the constructor from 110 by 70 dp and passed as width and height when
     * building the cover image path.
     */
    private int coverWidth;
    private int coverHeight;
    @BindView(R2.id.tv_table_num)
    TextView tvTableNum;

    public HotelMerchantHallViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_hotel_merchant_hall___mh, parent, false));
    }

    public HotelMerchantHallViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        coverWidth = CommonUtil.dp2px(getContext(), 110);
        coverHeight = CommonUtil.dp2px(getContext(), 70);
        // A tap anywhere on the card opens hall detail keyed by the hall id. A cover tap on a hall
        // without panoramas reuses this handler through performClick.
        itemView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            if (!CommonUtil.isCustomer()) {
                return;
            }
            HotelHall hotelHall = getItem();
            if (hotelHall != null) {
                ARouter.getInstance()
                        .build("/merchant_lib/hotel_hall_detail_activity")
                        .withLong("id", hotelHall.getId())
                        .navigation(v.getContext());
            }

        });
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void setViewData(Context mContext, HotelHall model, int position, int viewType) {
        // The holder is also bound with null to show an empty placeholder: the hall layout is
        // hidden and the empty view shown.
        if (model == null) {
            hallLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        hallLayout.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        Glide.with(mContext)
                .load(ImagePath.buildPath(model.getCoverUrl())
                        .width(coverWidth)
                        .height(coverHeight)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(ivCover);
        ivPanoramaTag.setVisibility(model.hasVR() ? View.VISIBLE : View.GONE);
        tvTitle.setText(model.getName());
        int tableNum = model.getMaxTableNum();
        String hallFeature = model.getHallFeature();
        int hallType = model.getHallType();
        // This is reset to visible on every bind because the type-2 branch hides it. Without the
        // reset, a reused view would keep the pillar text hidden for other hall types.
        tvPillar.setVisibility(View.VISIBLE);
        // Type 2 shows the hall feature text in place of a table count and hides the pillar text.
        // Other types show the maximum table count only when it is positive, so 20 becomes "最多20桌"
        // and 0 hides the field.
        if (hallType == 2) {
            if (!CommonUtil.isEmpty(hallFeature)) {
                tvTableNum.setVisibility(View.VISIBLE);
                tvTableNum.setText(hallFeature);
            } else {
                tvTableNum.setVisibility(View.GONE);
            }
            tvPillar.setVisibility(View.GONE);
        } else {
            if (tableNum > 0) {
                tvTableNum.setVisibility(View.VISIBLE);
                tvTableNum.setText("最多" + model.getMaxTableNum() + "桌");
            } else {
                tvTableNum.setVisibility(View.GONE);
            }
        }
        double height = model.getHeight();
        double area = model.getArea();

        // Type 2 with a positive area shows the area with an m² suffix. A type-2 hall with zero
        // area falls through to the height branch, so it can still show ceiling height.
        if (hallType == 2 && area > 0) {
            tvHeight.setVisibility(View.VISIBLE);
            tvHeight.setText(String.format("%sm²", NumberFormatUtil.formatDouble2String(area)));
        } else {
            if (height > 0) {
                tvHeight.setVisibility(View.VISIBLE);
                tvHeight.setText(
                        String.format("层高%sm", NumberFormatUtil.formatDouble2String(height)));
            } else {
                tvHeight.setVisibility(View.GONE);
            }
        }

        // The pillar text is written even when the type-2 branch has hidden the view.
        if (CommonUtil.isEmpty(model.getPillar())) {
            tvPillar.setText("无立柱");
        } else {
            tvPillar.setText(String.format("%s立柱", model.getPillar()));
        }

    }

    @OnClick(R2.id.iv_cover)
    void onCoverClick(View v) {
        if (!CommonUtil.isCustomer()) {
            return;
        }
        HotelHall hotelHall = getItem();
        if (hotelHall == null) {
            return;
        }
        // Merchant id choice: a set merchant with a non-zero id wins. Otherwise the hall's own
        // merchant id is used, so a null merchant gives 0 and falls back to the hall.
        long mid = merchant != null ? merchant.getId() : 0;
        mid = mid != 0 ? mid : hotelHall.getMerchantId();
        // Only the first panorama in the list is opened.
        if (!CommonUtil.isCollectionEmpty(hotelHall.getPanoramas())) {
            BasePanorama panorama = hotelHall.getPanoramas().get(0);
            ARouter.getInstance()
                    .build("/merchant_lib/hotel_panorama_detail_activity")
                    .withLong("id", panorama.getId())
                    .withLong("merchant_id", mid)
                    .navigation(v.getContext());
        } else {
            // performClick runs the card's own listener, so the tracker event and hall detail
            // navigation happen as for a tap on the card.
            itemView.performClick();
        }

    }

    @OnClick(R2.id.tv_schedule)
    void onSchedule(View v) {
        if (!CommonUtil.isCustomer()) {
            return;
        }
        if (merchant == null) {
            return;
        }
        HotelHall hotelHall = getItem();
        if (hotelHall == null) {
            return;
        }
        // Navigation goes ahead only when loginBindCheck returns true.
        boolean logined = AuthUtil.loginBindCheck(v.getContext());
        if (!logined) {
            return;
        }
        // Passes the whole hall as a Parcelable together with the merchant id, user id and chat
        // platform.
        ARouter.getInstance()
                .build("/merchant_lib/hotel_calendar_activity")
                .withLong("merchant_id", merchant.getId())
                .withLong("merchant_user_id", merchant.getUserId())
                .withInt("user_chat_platform", merchant.getUserChatPlatform())
                .withParcelable("hall", hotelHall)
                .navigation(v.getContext());

    }

    public void setMerchant(BaseServerMerchant merchant) {
        this.merchant = merchant;
    }

    /**
     * The spacer is shown only when no load-more row follows this card.
     */
    public void showBottomSpace(boolean hasLoadMore) {
        bottomSpace.setVisibility(hasLoadMore ? View.GONE : View.VISIBLE);
    }

    @Override
    public String tagName() {
        return "banquet_hall_list";
    }
}
