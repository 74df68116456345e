/*
 * Renders a merchant summary card: logo, name, package and review counts, score, an address line
 * with an optional distance badge, and an optional honor banner. The constructor reads the user's
 * location and city and looks up the map service once. getDistanceStr uses them to turn the
 * merchant's coordinates into a distance label, which setAddressView adds to the address as spans.
 * The honor is not part of the bound data, so setHonor must be called before binding for the
 * banner to appear, and onHonorClick follows its routing. Item taps open the merchant detail
 * screen only in customer mode.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.models.City;
import com.dratenia.hljcommonlibrary.models.Location;
import com.dratenia.hljcommonlibrary.modules.services.MapLibraryService;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.LocationSession;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.HljImageSpan;
import com.dratenia.hljcommonlibrary.views.widgets.SpaceSpan;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljimagelibrary.utils.ImageUtil;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.DetailWorkMerchant;
import com.dratenia.hljmerchanthomelibrary.model.MerchantHonor;
import com.makeramen.rounded.RoundedImageView;

public class WorkDetailWeddingDressPhotoMerchantViewHolder extends BaseTrackerViewHolder<DetailWorkMerchant> {
    @BindView(R2.id.iv_logo)
    RoundedImageView ivLogo;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_works_count)
    TextView tvWorksCount;
    @BindView(R2.id.tv_comments_count)
    TextView tvCommentsCount;
    @BindView(R2.id.tv_score)
    TextView tvScore;
    @BindView(R2.id.tv_address)
    TextView tvAddress;
    @BindView(R2.id.ll_honor)
    LinearLayout llHonor;
    @BindView(R2.id.tv_holder)
    TextView tvHolder;
    @BindView(R2.id.iv_holder)
    ImageView ivHolder;

    /**
     * Location and city are read once when the holder is built, so every later binding measures
     * distance from that snapshot.
     */
    private Location location;
    private City city;
    /**
     * Map service found through the router by path; when it is null, the distance stays 0 and no
     * distance label is produced.
     */
    private MapLibraryService mapLibraryService;

    /**
     * Honor set from outside through setHonor; every binding uses it until it is replaced.
     */
    private MerchantHonor honor;
    /**
     * Pixel sizes: the logo is 70dp wide and the honor image is 60 × 14dp.
     */
    private int logoSize;
    private int width;
    private int height;

    public WorkDetailWeddingDressPhotoMerchantViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.work_detail_wedding_dress_photo_merchant_item___mh, parent, false));
    }

    public WorkDetailWeddingDressPhotoMerchantViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        logoSize = CommonUtil.dp2px(itemView.getContext(), 70);
        width = CommonUtil.dp2px(itemView.getContext(), 60);
        height = CommonUtil.dp2px(itemView.getContext(), 14);
        location = LocationSession.getInstance()
                .getLocation(getContext());
        city = LocationSession.getInstance()
                .getCity(getContext());
        mapLibraryService = (MapLibraryService) ARouter.getInstance()
                .build("/map_lib_service/map_library_service")
                .navigation(getContext());
        itemView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            if (!HljMerchantHome.isCustomer()) {
                return;
            }
            DetailWorkMerchant merchant = getItem();
            if (merchant != null) {
                ARouter.getInstance()
                        .build("/merchant_lib/merchant_detail_activity")
                        .withLong("id", merchant.getId())
                        .navigation(v.getContext());
            }
        });
    }

    /**
     * Name and view under which this item is reported to the view tracker.
     */
    @Override
    public String tagName() {
        return "merchant_item";
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    @Override
    protected void setViewData(Context context, DetailWorkMerchant data, int position, int type) {
        if (data == null) {
            return;
        }
        // The logo is requested at the 70dp width only, and without animation, so a recycled
        // holder swaps logos immediately.
        Glide.with(context)
                .load(ImagePath.buildPath(data.getLogoPath())
                        .width(logoSize)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                        .dontAnimate())
                .into(ivLogo);
        tvName.setText(data.getName());
        tvWorksCount.setText(String.format("%s套餐", data.getActiveWorksPcount()));
        tvCommentsCount.setText(String.format("%s评价", data.getCommentsCount()));
        // The score comes from the comment statistics, which must be present, and the shared
        // helper formats it before the unit suffix is added.
        tvScore.setText(String.format("%s分", CommonUtil.formatDouble2StringWithOneFloat(data.getCommentStatistics()
                .getScore())));
        setAddressView(data);
        // The banner needs an honor with a non-empty routing. Its text pairs a fixed prefix with
        // the merchant's city, and its image is loaded at 60 × 14dp without cropping.
        if (honor != null && !TextUtils.isEmpty(honor.getRouting())) {
            llHonor.setVisibility(View.VISIBLE);
            tvHolder.setText(String.format("入围 “%s·", data.getCity()));
            Glide.with(context)
                    .load(ImagePath.buildPath(honor.getUrl())
                            .width(width)
                            .height(height)
                            .path())
                    .into(ivHolder);
        } else {
            llHonor.setVisibility(View.GONE);
        }
    }

    private void setAddressView(DetailWorkMerchant data) {
        String distance = getDistanceStr(data);
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_location_gray_20_24);
        // The two leading spaces are placeholders: the first becomes the location icon and the
        // second a 4dp gap, so the address text starts at index 2. If the drawable cannot be
        // loaded, both stay plain spaces.
        SpannableStringBuilder addressBuilder = new SpannableStringBuilder("  " + data.getAddress());
        if (drawable != null) {
            int padding = CommonUtil.dp2px(getContext(), 4);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            addressBuilder.setSpan(new HljImageSpan(drawable), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            addressBuilder.setSpan(new SpaceSpan(padding), 1, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // Append the distance as an image span rendered from a layout
        if (!CommonUtil.isEmpty(distance)) {
            // The badge span covers exactly this appended space. The badge itself is a layout
            // inflated off-screen, filled with the distance and captured as a drawable.
            addressBuilder.append(" ");
            View view = View.inflate(getContext(), R.layout.item_work_detail_header_merchant_address2___mh, null);
            ((TextView) view.findViewById(R.id.tv_distance)).setText(distance);
            addressBuilder.setSpan(new HljImageSpan(ImageUtil.getDrawingCache(getContext(), view)),
                    addressBuilder.length() - 1,
                    addressBuilder.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tvAddress.setText(addressBuilder);
    }

    private String getDistanceStr(DetailWorkMerchant merchant) {
        // A distance is computed only with a known city (nonzero cid) and a location; otherwise
        // null is returned and no badge is drawn.
        if (city != null && city.getCid() != 0 && location != null) {
            float distance = 0;
            if (mapLibraryService != null) {
                distance = mapLibraryService.calculateLineDistance(merchant.getLatitude(),
                        merchant.getLongitude(),
                        location.getLatitude(),
                        location.getLongitude());
            }
            // Values above 0 and under 1000 give the fixed under-1km label. Values from 1000 to
            // 100000 are divided by 1000 and rounded, e.g. 2499 gives "2km" and 2500 gives "3km".
            // Zero, negatives and values over 100000 give null.
            if (distance > 0 && distance < 1000) {
                return "小于1km";
            } else if (distance >= 1000 && distance <= 100000) {
                return Math.round(distance / 1000) + "km";
            }
        }
        return null;
    }

    @OnClick(R2.id.ll_honor)
    void onHonorClick(View view) {
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        // Reachable only while the banner is visible, which setViewData allows only for an honor
        // with routing; the routing is parsed as a URI for the router.
        ARouter.getInstance()
                .build(Uri.parse(honor.getRouting()))
                .navigation(view.getContext());
    }

    /**
     * Takes effect at the next setViewData; views that are already shown are not redrawn.
     */
    public void setHonor(MerchantHonor honor) {
        this.honor = honor;
    }
}
