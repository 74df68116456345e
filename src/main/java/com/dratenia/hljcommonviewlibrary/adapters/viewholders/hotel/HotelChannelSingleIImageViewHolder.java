/*
 * Binds one hotel-channel merchant into a list row: cover image, name, area, distance, rating,
 * table count, kind, up to two features and starting price, plus an optional recommended merchant
 * beneath it. setViewData drives each bind. It tags the row for view tracking, fills the text
 * views and calls setDistance before deciding whether the area row shows, then fills the
 * hotel-only views through setPriceView. Row and cover clicks notify the optional
 * OnMerchantClickListener and open detail screens through ARouter routes. After binding, the
 * adapter may call setHotelDistance to replace the distance text, or setRecommendMerchant to show
 * or hide the recommended block.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.hotel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseHotel;
import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.models.City;
import com.dratenia.hljcommonlibrary.models.Location;
import com.dratenia.hljcommonlibrary.models.merchant.FinderMerchant;
import com.dratenia.hljcommonlibrary.models.merchant.HotelHall;
import com.dratenia.hljcommonlibrary.models.merchant.MerchantHotel;
import com.dratenia.hljcommonlibrary.modules.services.MapLibraryService;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.LocationSession;
import com.dratenia.hljcommonlibrary.utils.SpanUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.view_tracker.models.PreloadData;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.makeramen.rounded.RoundedImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HotelChannelSingleIImageViewHolder extends BaseTrackerViewHolder<FinderMerchant> {

    @BindView(R2.id.iv_cover)
    RoundedImageView ivCover;
    @BindView(R2.id.tv_table_num)
    TextView tvTableNum;
    @BindView(R2.id.img_level_icon)
    ImageView imgLevelIcon;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_area)
    TextView tvArea;
    @BindView(R2.id.tv_distance)
    TextView tvDistance;
    @BindView(R2.id.area_layout)
    View areaLayout;
    @BindView(R2.id.tv_score)
    TextView tvScore;
    @BindView(R2.id.tv_kind)
    TextView tvKind;
    @BindView(R2.id.tv_privilege_1)
    TextView tvPrivilege1;
    @BindView(R2.id.tv_privilege_2)
    TextView tvPrivilege2;
    @BindView(R2.id.privilege_layout)
    LinearLayout privilegeLayout;
    @BindView(R2.id.tv_min_price)
    TextView tvMinPrice;
    @BindView(R2.id.tv_price_hint)
    TextView tvPriceHint;
    @BindView(R2.id.price_layout)
    LinearLayout priceLayout;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R2.id.stub_recommend)
    ViewStub stubRecommend;

    /**
     * city and location are read once from LocationSession when the holder is built; setDistance
     * uses these saved values rather than asking again on each bind.
     */
    private City city;
    private Location location;
    /**
     * Looked up through ARouter the first time setDistance needs it, then reused for later binds.
     */
    private MapLibraryService mapLibraryService;
    /**
     * Pixel size of the 122dp square that the cover image request is cropped to.
     */
    private int logoWidth;
    private int logoHeight;
    private OnMerchantClickListener mMerchantClickListener;
    /**
     * Merchant last passed to setRecommendMerchant; the close handler reads this field at click
     * time, so it reports the latest one.
     */
    private FinderMerchant recommendMerchant;
    /**
     * Created when the stub is first inflated and stays null until a non-null recommendation
     * arrives.
     */
    private HotelChannelRecommendedViewHolder recommendViewHolder;
    /**
     * Left empty until otherDataExtra fills it with a default.
     */
    private String cpmSource;
    /**
     * When null, tagName() returns a fixed default instead.
     */
    private String tagName;

    /**
     * Inflates the row layout without attaching it to parent, then stores the listener. The click
     * handlers exist before the listener is assigned, which works because they read the field only
     * when clicked.
     */
    public HotelChannelSingleIImageViewHolder(
            ViewGroup parent, OnMerchantClickListener merchantClickListener) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hotel_channel_single_image_item___mh, parent, false));
        this.mMerchantClickListener = merchantClickListener;
    }

    public HotelChannelSingleIImageViewHolder(
            final View item) {
        super(item);
        ButterKnife.bind(this, item);
        logoWidth = CommonUtil.dp2px(getContext(), 122);
        logoHeight = CommonUtil.dp2px(getContext(), 122);
        location = LocationSession.getInstance()
                .getLocation(item.getContext());
        city = LocationSession.getInstance()
                .getCity(item.getContext());
        // A row click fires the tracker event, notifies the listener and opens merchant detail
        // with the merchant id; with no item bound it does nothing.
        item.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            if (getItem() != null) {
                if (mMerchantClickListener != null) {
                    mMerchantClickListener.onClickMerchant(getItem(), getAdapterPosition());
                }
                ARouter.getInstance()
                        .build("/merchant_lib/merchant_detail_activity")
                        .withLong("id", getItem().getId())
                        .navigation(v.getContext());
            }
        });

        // A cover click needs a hotel. It notifies the listener, then opens the first hall's
        // detail, or falls back to the row click when there are no halls; if the first hall is
        // null, nothing opens.
        ivCover.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            if (getItem() != null) {
                MerchantHotel hotel = getItem().getHotel();
                if (hotel == null) {
                    return;
                }
                if (mMerchantClickListener != null) {
                    mMerchantClickListener.onClickMerchant(getItem(), getAdapterPosition());
                }
                List<HotelHall> hotelHalls = hotel.getHotelHalls();
                if (!CommonUtil.isCollectionEmpty(hotelHalls)) {
                    HotelHall hall = hotelHalls.get(0);
                    if (hall != null) {
                        ARouter.getInstance()
                                .build("/merchant_lib/hotel_hall_detail_activity")
                                .withLong("id", hall.getId())
                                .navigation(v.getContext());
                    }
                } else {
                    // performClick runs the row handler above, which fires its own tracker event,
                    // notifies the listener again and opens merchant detail.
                    item.performClick();
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void setViewData(
            Context context, FinderMerchant merchant, int position, int totalCount) {
        // Tagging runs before the views change, so the tracking data matches this merchant.
        setTrackView(merchant);
        // Every view's visibility is set on every bind because a recycled holder still shows its
        // previous merchant's state.
        if (merchant.isUltimate()) {
            imgLevelIcon.setVisibility(View.VISIBLE);
        } else {
            imgLevelIcon.setVisibility(View.GONE);
        }
        tvName.setText(merchant.getName());
        String areaStr = merchant.getBusinessArea();
        // The area goes in front of the business area with a single space, e.g. "A" and "B" give
        // "A B". With no business area only the area is shown.
        if (!CommonUtil.isEmpty(merchant.getArea())) {
            areaStr = CommonUtil.isEmpty(areaStr) ? merchant.getArea() : merchant.getArea() + " " + areaStr;
        }
        if (!CommonUtil.isEmpty(areaStr)) {
            tvArea.setVisibility(View.VISIBLE);
            tvArea.setText(areaStr);
        } else {
            tvArea.setVisibility(View.GONE);
        }
        float score = merchant.getCommentStatistics()
                .getScore();
        int count = merchant.getCommentsCount();
        String scoreStr = "";
        // Shown first and hidden only when neither score nor count is positive; scoreStr then
        // stays empty and the old text is left untouched while hidden.
        tvScore.setVisibility(View.VISIBLE);
        if (score > 0 && count > 0) {
            // For example, a score formatted as 4.5 with 12 comments gives
            // "<em>4.5</em>分<em>·12</em>条点评". The <em> markers delimit the parts handed to
            // SpanUtil together with a black colour span and a bold span.
            scoreStr = "<em>" + CommonUtil.formatDouble2StringWithOneFloat(score) + "</em>分" + "<em>" +
                    "·" + count + "</em>条点评";
        } else if (score > 0) {
            scoreStr = "<em>" + CommonUtil.formatDouble2StringWithOneFloat(score) + "</em>分";
        } else if (count > 0) {
            scoreStr = "<em>" + count + "</em>条点评";
        } else {
            tvScore.setVisibility(View.GONE);
        }
        if (!CommonUtil.isEmpty(scoreStr)) {
            tvScore.setText(SpanUtil.replaceSearchRegex(
                    scoreStr,
                    new ForegroundColorSpan(ContextCompat.getColor(
                            getContext(),
                            R.color.colorBlack2)),
                    new StyleSpan(Typeface.BOLD)));
        }
        // Must run before the area-row check below, which reads tvDistance's visibility.
        setDistance(merchant);

        // The first image is requested cropped to the 122dp square. With no images the cover is
        // cleared, so a recycled row does not keep an old picture.
        List<BaseImage> images = merchant.getImages();
        if (!CommonUtil.isCollectionEmpty(images)) {
            Glide.with(context)
                    .load(ImagePath.buildPath(images.get(0)
                            .getImagePath())
                            .width(logoWidth)
                            .height(logoHeight)
                            .cropPath())
                    .into(ivCover);
        } else {
            Glide.with(context)
                    .clear(ivCover);
        }
        // The area row is hidden only when both the area text and the distance are hidden.
        if (tvArea.getVisibility() == View.VISIBLE || tvDistance.getVisibility() == View.VISIBLE) {
            areaLayout.setVisibility(View.VISIBLE);
        } else {
            areaLayout.setVisibility(View.GONE);
        }
        MerchantHotel hotel = merchant.getHotel();
        // With no hotel, the table, kind, privilege and price views are hidden.
        if (hotel != null) {
            String tableStr = hotel.getTableStr();
            // A table count needs both a positive maximum and a non-empty display string; for
            // example, "10-20" shows as "10-20桌".
            if (hotel.getTableMax() > 0 && !CommonUtil.isEmpty(tableStr)) {
                tvTableNum.setVisibility(View.VISIBLE);
                tvTableNum.setText(String.format("%s桌", tableStr));
            } else {
                tvTableNum.setVisibility(View.GONE);
            }
            String kind = hotel.getKind();
            if (!CommonUtil.isEmpty(kind)) {
                tvKind.setVisibility(View.VISIBLE);
                tvKind.setText(kind);
            } else {
                tvKind.setVisibility(View.GONE);
            }
            List<String> hotelFeatures = hotel.getHotelFeatures();
            // Both features are reset to hidden before refilling, so a merchant with one feature
            // does not keep the previous row's second.
            tvPrivilege1.setVisibility(View.GONE);
            tvPrivilege2.setVisibility(View.GONE);
            // The feature row shows when there are features or a VR view, and the progress bar
            // inside it shows only for VR. Only the first two features are displayed.
            if (CommonUtil.isCollectionEmpty(hotelFeatures) && !merchant.hasVR()) {
                privilegeLayout.setVisibility(View.GONE);
            } else {
                privilegeLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(merchant.hasVR() ? View.VISIBLE : View.GONE);
                if (CommonUtil.getCollectionSize(hotelFeatures) > 0) {
                    tvPrivilege1.setVisibility(View.VISIBLE);
                    tvPrivilege1.setText(hotelFeatures.get(0));
                }
                if (CommonUtil.getCollectionSize(hotelFeatures) > 1) {
                    tvPrivilege2.setVisibility(View.VISIBLE);
                    tvPrivilege2.setText(hotelFeatures.get(1));
                }
            }
            setPriceView(hotel);
        } else {
            tvTableNum.setVisibility(View.GONE);
            tvKind.setVisibility(View.GONE);
            privilegeLayout.setVisibility(View.GONE);
            priceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The tracker watches the whole row.
     */
    @Override
    public View trackerView() {
        return itemView;
    }

    /**
     * Adds the cpm_source extra. An empty source is replaced by a fixed default, which stays in
     * the field for later calls.
     */
    @Override
    public Map<String, Object> otherDataExtra(
            Context context, FinderMerchant merchant, int position, int totalSize) {
        Map<String, Object> map = new HashMap<>();
        if (CommonUtil.isEmpty(cpmSource)) {
            cpmSource = "HotelChannelSubPageActivity_merchant_item";
        }
        map.put("cpm_source", cpmSource);
        return map;
    }

    @Override
    public String tagName() {
        return tagName!=null?tagName:"hotel_channel_feeds";
    }

    /**
     * Tags the cover with the first hall's statistics only when the hotel has halls. The row
     * itself always gets preload data of the merchant id, type "Merchant" and update time.
     */
    private void setTrackView(FinderMerchant merchant) {
        MerchantHotel hotel = merchant.getHotel();
        if (hotel != null) {
            List<HotelHall> hotelHalls = hotel.getHotelHalls();
            if (!CommonUtil.isCollectionEmpty(hotelHalls)) {
                HljVTTagger.buildTagger(ivCover)
                        .tagName(tagName())
                        .atPosition(getItemPosition())
                        .addDataExtra(hotelHalls.get(0)
                                .statisticData())
                        .hitTag();
            }
        }

        HljVTTagger.buildTagger(itemView)
                .preload(new PreloadData(
                        merchant.getId(),
                        "Merchant",
                        merchant.getUpdatedAt()));
    }

    /**
     * Shows the starting price only when it is above zero. The hint "/桌 起" has its <em> part
     * coloured through SpanUtil.
     */
    private void setPriceView(BaseHotel hotel) {
        double price = hotel.getPriceStart();
        if (price > 0) {
            tvMinPrice.setText(CommonUtil.formatDouble2String(price));
            tvPriceHint.setText(SpanUtil.replaceSearchRegex(
                    "/桌 <em>起</em>",
                    ContextCompat.getColor(getContext(), R.color.colorBlack3)));
            priceLayout.setVisibility(View.VISIBLE);
        } else {
            priceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the straight-line distance from the saved location to the merchant, but only when a
     * city with a positive id and a location are known; otherwise the view stays hidden.
     */
    @SuppressLint("SetTextI18n")
    private void setDistance(FinderMerchant merchant) {
        tvDistance.setVisibility(View.GONE);
        if (city != null && city.getCid() > 0 && location != null) {
            // The map service is looked up once and cached in the field.
            if (mapLibraryService == null) {
                mapLibraryService = (MapLibraryService) ARouter.getInstance()
                        .build("/map_lib_service/map_library_service")
                        .navigation(itemView.getContext());
            }
            float distance = mapLibraryService.calculateLineDistance(
                    merchant.getLatitude(),
                    merchant.getLongitude(),
                    location.getLatitude(),
                    location.getLongitude());
            // Distances are treated as metres. 850.4 shows "距您850m", and 2600 becomes 2.6, which
            // rounds to "距您3km". Zero, negative values and anything above 100000 leave the text
            // hidden.
            if (distance > 0 && distance < 1000) {
                tvDistance.setVisibility(View.VISIBLE);
                tvDistance.setText("距您" + Math.round(distance) + "m");
            } else if (distance >= 1000 && distance <= 100000) {
                tvDistance.setVisibility(View.VISIBLE);
                tvDistance.setText(String.format(
                        Locale.getDefault(),
                        "距您%dkm",
                        Math.round(distance / 1000)));
            }
        }
    }

    /**
     * Replaces the distance text with the merchant's own distance field, using the same ranges and
     * a "距酒店" prefix. With no item bound the value is 0, so the text stays hidden.
     */
    @SuppressLint("SetTextI18n")
    public void setHotelDistance() {
        tvDistance.setVisibility(View.GONE);
        FinderMerchant merchant = getItem();
        double distance = merchant != null ? merchant.getDistance() : 0;
        if (distance > 0 && distance < 1000) {
            tvDistance.setVisibility(View.VISIBLE);
            tvDistance.setText("距酒店" + Math.round(distance) + "m");
        } else if (distance >= 1000 && distance <= 100000) {
            tvDistance.setVisibility(View.VISIBLE);
            tvDistance.setText(String.format(
                    Locale.getDefault(),
                    "距酒店%dkm",
                    Math.round(distance / 1000)));
        }
    }

    /**
     * A null merchant hides any existing recommended block and returns.
     */
    public void setRecommendMerchant(FinderMerchant recommendMerchant) {
        this.recommendMerchant = recommendMerchant;
        if (this.recommendMerchant == null) {
            if (recommendViewHolder != null) {
                recommendViewHolder.itemView.setVisibility(View.GONE);
            }
            return;
        }
        // A ViewStub has no parent once inflated, so the recommended holder and its close handler
        // are created only on the first call; later calls reuse them.
        if (stubRecommend.getParent() != null) {
            recommendViewHolder = new HotelChannelRecommendedViewHolder(
                    stubRecommend.inflate(),
                    10);
            // Closing reports the current item, the latest recommended merchant and this row's
            // position to the listener.
            recommendViewHolder.ivClose.setOnClickListener(v -> {
                HljViewTracker.fireViewClickEvent(v);
                mMerchantClickListener.onClickRemoveRecommend(
                        getItem(),
                        this.recommendMerchant,
                        getAdapterPosition());
            });
        }
        // Made visible again in case an earlier null call hid it.
        recommendViewHolder.itemView.setVisibility(View.VISIBLE);
        recommendViewHolder.setViewData(recommendMerchant);
    }
}
