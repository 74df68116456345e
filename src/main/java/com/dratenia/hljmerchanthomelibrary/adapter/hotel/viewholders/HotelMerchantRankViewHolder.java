/*
 * Binds one ranked hotel entry: merchant name, achievement label image, area, lowest table price,
 * distance from the user, a comment slider, a hall list and a featured package card. Each optional
 * part is hidden when its data is missing, so recycled views do not show stale content. Taps on
 * the package card or the all-packages link open detail or list screens through ARouter. The
 * comment and hall adapters, location, city and image sizes are fields that setViewData reads as
 * already set, and the map service is looked up lazily for the distance.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.City;
import com.dratenia.hljcommonlibrary.models.Location;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.models.merchant.HotelWork;
import com.dratenia.hljcommonlibrary.modules.services.MapLibraryService;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.HotelRankCommentAdapter;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.HotelRankHallPageAdapter;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelRankMerchant;
import com.dratenia.hljmerchanthomelibrary.model.hotel.RankTop;
import com.makeramen.rounded.RoundedImageView;
import com.slider.library.ClipSliderLayout;

import java.util.Locale;

/**
 * 酒店商家排行
 */
public class HotelMerchantRankViewHolder extends BaseViewHolder<RankTop> {

    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.iv_poster)
    RoundedImageView ivPoster;
    @BindView(R2.id.tv_address)
    TextView tvAddress;
    @BindView(R2.id.tv_distance)
    TextView tvDistance;
    @BindView(R2.id.tv_price_start)
    TextView tvPriceStart;
    @BindView(R2.id.iv_work_cover)
    RoundedImageView ivWorkCover;
    @BindView(R2.id.tv_services)
    TextView tvServices;
    @BindView(R2.id.tv_work_price)
    TextView tvWorkPrice;
    @BindView(R2.id.tv_all_work_count)
    TextView tvAllWorkCount;
    @BindView(R2.id.view_pager)
    ClipSliderLayout viewPager;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.work_layout)
    ConstraintLayout workLayout;

    /**
     * Looked up through ARouter on the first distance calculation and then reused.
     */
    protected MapLibraryService mapLibraryService;
    private HotelRankCommentAdapter hotelRankCommentAdapter;
    /**
     * A distance appears only when location is set and city is non-null with an id above 0.
     */
    protected Location location;
    protected City city;
    private HotelRankHallPageAdapter hallPageAdapter;
    /**
     * Pixel sizes handed to ImagePath for cropping; each stays 0 unless assigned.
     */
    private int imageWidth;
    private int imageHeight;
    private int coverWidth;
    private int coverHeight;

    protected HotelMerchantRankViewHolder() {
        super(null);
    }

    @OnClick(R2.id.work_layout)
    public void onWorkLayoutClick() {
        // Nothing happens when there is no item or it has no meal.
        if (getItem() != null) {
            HotelWork work = getItem().getMeal();
            if (work != null) {
                ARouter.getInstance()
                        .build("/merchant_lib/hotel_work_detail_activity")
                        .withLong("id", work.getId())
                        .navigation(getContext());
            }
        }
    }

    @OnClick(R2.id.tv_all_work)
    public void onAllWorkClick() {
        if (getItem() != null) {
            HotelRankMerchant merchant = getItem().getMerchant();
            if (merchant != null) {
                ARouter.getInstance()
                        .build("/merchant_lib/hotel_work_list_activity")
                        .withLong("merchant_id", merchant.getId())
                        .navigation(getContext());
            }
        }

    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void setViewData(Context mContext, RankTop model, int position, int viewType) {
        // model.getMerchant() is dereferenced with no check, so it has to be non-null.
        HotelRankMerchant merchant = model.getMerchant();
        tvTitle.setText(merchant.getName());
        Poster poster = merchant.getMerchantAchievement();
        // The label is hidden first so a recycled view does not keep the previous merchant's label
        // when this poster has none.
        ivPoster.setVisibility(View.GONE);
        if (poster != null && !TextUtils.isEmpty(poster.getLabelImg())) {
            ivPoster.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(ImagePath.buildPath(poster.getLabelImg())
                            .width(imageWidth)
                            .height(imageHeight)
                            .cropPath())
                    .into(ivPoster);
        }
        // The two strings are joined as they are, so a null area shows as "null"; with no business
        // area only the area is shown.
        tvAddress.setText(CommonUtil.isEmpty(merchant.getBusinessArea()) ? merchant.getArea()
                : merchant.getArea() + " " + merchant.getBusinessArea());
        double price = merchant.getMinPrice();
        // A minimum price of 0 or below hides the price; a positive price is formatted by
        // formatDouble2String into the per-table text.
        if (price > 0) {
            tvPriceStart.setVisibility(View.VISIBLE);
            tvPriceStart.setText(String.format("¥%s/桌起", CommonUtil.formatDouble2String(price)));
        } else {
            tvPriceStart.setVisibility(View.GONE);
        }
        setDistance(merchant);
        // The comment adapter is used only when comments exist, and the slider is hidden
        // otherwise; the hall list below follows the same rule.
        if (!CommonUtil.isCollectionEmpty(merchant.getComments())) {
            viewPager.setVisibility(View.VISIBLE);
            hotelRankCommentAdapter.setComments(merchant.getComments());
        } else {
            viewPager.setVisibility(View.GONE);
        }
        if (!CommonUtil.isCollectionEmpty(merchant.getHotelHalls())) {
            recyclerView.setVisibility(View.VISIBLE);
            hallPageAdapter.setHotelHalls(merchant.getHotelHalls());
        } else {
            recyclerView.setVisibility(View.GONE);
        }
        setHallWorkLayout(model);
    }

    private void setHallWorkLayout(RankTop rankTop) {
        HotelWork hotelWork = rankTop.getMeal();
        // A meal with an id of 0 or below counts as absent, and the card is hidden.
        if (hotelWork != null && hotelWork.getId() > 0) {
            workLayout.setVisibility(View.VISIBLE);
            Glide.with(getContext())
                    .load(ImagePath.buildPath(hotelWork.getCoverPath())
                            .width(coverWidth)
                            .height(coverHeight)
                            .cropPath())
                    .into(ivWorkCover);
            tvServices.setText(hotelWork.getCommonItems());
            // The package count comes from RankTop, not the meal; the price line joins the
            // formatted price and the table number.
            tvAllWorkCount.setText(String.format("全部%s个套餐", rankTop.getMealCount()));
            tvWorkPrice.setText(String.format("¥%s/%s桌",
                    CommonUtil.formatDouble2String(hotelWork.getPrice()),
                    hotelWork.getTableNum()));
        } else {
            workLayout.setVisibility(View.GONE);
        }
    }

    @SuppressLint("SetTextI18n")
    private void setDistance(HotelRankMerchant merchant) {
        // Hidden by default, so it stays hidden unless a distance in range is found below.
        tvDistance.setVisibility(View.GONE);
        //如果选择城市，且获取定位成功 显示距离
        if (city != null && city.getCid() > 0 && location != null) {
            if (mapLibraryService == null) {
                mapLibraryService =
                        (MapLibraryService) ARouter.getInstance()
                                .build("/map_lib_service/map_library_service")
                                .navigation(getContext());
            }
            // The thresholds below treat the result as meters: 432.6 shows as 433m and 2600 as
            // round(2.6) = 3km. A distance of 0 or one above 100000 leaves the view hidden.
            float distance = mapLibraryService.calculateLineDistance(merchant.getLatitude(),
                    merchant.getLongitude(),
                    location.getLatitude(),
                    location.getLongitude());
            if (distance > 0 && distance < 1000) {
                tvDistance.setVisibility(View.VISIBLE);
                tvDistance.setText("距您" + Math.round(distance) + "m");
            } else if (distance >= 1000 && distance <= 100000) {
                tvDistance.setVisibility(View.VISIBLE);
                tvDistance.setText(String.format(Locale.getDefault(),
                        "距您%dkm",
                        Math.round(distance / 1000)));
            }
        }
    }
}
