/*
 * Fills one list row from a Merchant: the name with emoji, a cropped logo, work and comment
 * counts, a row of badge icons, the starting price, coupon, gift, area and an optional distance
 * from the user. The ViewGroup constructor inflates the row layout and hands it to the View
 * constructor, which binds the fields and installs a click handler that opens the merchant detail
 * route by id. setCity and setLocation only store state that setViewData reads, so they must be
 * called before an item is bound for area and distance to use them. Container visibility (the icon
 * row and the separator line) is derived from child visibility set earlier in the same call, so
 * step order matters.
 */
package com.dratenia.hljdiaryguidebaselibrary.adapter.viewholder;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.models.City;
import com.dratenia.hljcommonlibrary.models.Location;
import com.dratenia.hljcommonlibrary.models.Merchant;
import com.dratenia.hljcommonlibrary.models.modelwrappers.ParentArea;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.NumberFormatUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker.TrackerMerchantViewHolder;
import com.dratenia.hljdiaryguidebaselibrary.R;
import com.dratenia.hljdiaryguidebaselibrary.R2;
import com.dratenia.hljemojilibrary.EmojiUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.makeramen.rounded.RoundedImageView;

public class LinkMarkDetailViewHolder extends TrackerMerchantViewHolder {
    @BindView(R2.id.divider)
    View divider;
    @BindView(R2.id.img_cover)
    RoundedImageView imgCover;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.icon_level)
    ImageView iconLevel;
    @BindView(R2.id.icon_bond)
    ImageView iconBond;
    @BindView(R2.id.icon_refund)
    ImageView iconRefund;
    @BindView(R2.id.icon_promise)
    ImageView iconPromise;
    @BindView(R2.id.icon_free)
    ImageView iconFree;
    @BindView(R2.id.img_coupon_icon)
    ImageView imgCouponIcon;
    @BindView(R2.id.icons_layout)
    LinearLayout iconsLayout;
    @BindView(R2.id.tv_work_count)
    TextView tvWorkCount;
    @BindView(R2.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R2.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R2.id.tv_merchant_active)
    TextView tvMerchantActive;
    @BindView(R2.id.tv_merchant_gift)
    TextView tvMerchantGift;
    @BindView(R2.id.tv_area)
    TextView tvArea;
    @BindView(R2.id.line)
    View line;
    @BindView(R2.id.tv_dis)
    TextView tvDis;
    @BindView(R2.id.tv_price)
    TextView tvPrice;
    @BindView(R2.id.ll_price)
    LinearLayout llPrice;
    @BindView(R2.id.img_bg)
    ImageView imgBg;

    /**
     * Taken from the row view in the constructor; used only to convert the cover size from dp.
     */
    private Context mContext;
    /**
     * Gates the distance text and picks the area level: with a non-zero cid the shop's own area is
     * shown, otherwise its parent area.
     */
    private City city;
    /**
     * User position; distance is computed against it only when its city name starts with the
     * selected city's name.
     */
    private Location location;
    /**
     * 94dp in pixels, used as both width and height of the logo crop request.
     */
    private int coverSize;

    public void setLocation(Location location) {
        this.location = location;
    }

    @Override
    public View trackerView() {
        // The whole row is the view reported to the tracker.
        return itemView;
    }

    public LinkMarkDetailViewHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.link_mark_list_item___diary, parent, false));
    }

    public void setCity(City city) {
        this.city = city;
    }

    public LinkMarkDetailViewHolder(View itemView) {
        super(itemView);
        // Binding must happen before any field is touched; setViewData and the setters below rely
        // on these fields being non-null.
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
        coverSize = CommonUtil.dp2px(mContext, 94);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is reported before the null check, so it is tracked even when there is
                // no item to open.
                HljViewTracker.fireViewClickEvent(v);
                Merchant merchant = getItem();
                if (merchant == null) {
                    return;
                }
                // The route path and the "id" key must match what the destination registers, or
                // navigation finds nothing.
                ARouter.getInstance()
                        .build("/merchant_lib/merchant_detail_activity")
                        .withLong("id", merchant.getId())
                        .navigation(v.getContext());
            }
        });
    }

    public void setDividerShow(boolean show) {
        divider.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setImgBgShow(boolean show) {
        imgBg.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void setViewData(
            Context context, Merchant merchant, int position, int normalState) {
        // A null merchant hides the whole row; the else branch makes recycled rows hidden earlier
        // visible again.
        if (merchant == null) {
            itemView.setVisibility(View.GONE);

            return;
        } else {
            itemView.setVisibility(View.VISIBLE);
        }
        SpannableStringBuilder spannableBuilder = EmojiUtil.parseEmojiByText2(context,
                merchant.getName(),
                EmojiUtil.getEmojiSize(context));
        // parseEmojiByText2 can return null, in which case the plain name is shown without emoji
        // spans.
        spannableBuilder = spannableBuilder == null ? new SpannableStringBuilder(merchant.getName()) : spannableBuilder;
        tvTitle.setText(spannableBuilder);
        Glide.with(context)
                .load(ImagePath.buildPath(merchant.getLogoPath())
                        .width(coverSize)
                        .height(coverSize)
                        .cropPath())
                .apply(new RequestOptions().dontAnimate()
                        .placeholder(R.mipmap.icon_empty_image))
                .into(imgCover);
        tvWorkCount.setText(context.getString(R.string.label_work_on_sale_count___cm,
                merchant.getActiveWorkCount()));
        tvCommentCount.setText(context.getString(R.string.label_merchant_comment_count1___cm,
                merchant.getCommentCount()));
        // Only grades 2, 3 and 4 have icons; any other grade, e.g. 0 or 1, leaves iconId at 0 and
        // hides the level icon.
        int iconId = 0;
        if (merchant.getGrade() == 2) {
            iconId = R.mipmap.icon_merchant_level2___cm;
        } else if (merchant.getGrade() == 3) {
            iconId = R.mipmap.icon_merchant_level3___cm;
        } else if (merchant.getGrade() == 4) {
            iconId = R.mipmap.icon_merchant_level4___cm;
        }

        if (iconId != 0) {
            iconLevel.setVisibility(View.VISIBLE);
            iconLevel.setImageResource(iconId);
        } else {
            iconLevel.setVisibility(View.GONE);
        }
        // Uses the same active work count shown in tvWorkCount, so the icon appears exactly when
        // that count is above zero.
        iconFree.setVisibility(merchant.getActiveWorkCount() > 0 ? View.VISIBLE : View.GONE);
        iconBond.setVisibility(merchant.getBondSign() == null ? View.GONE : View.VISIBLE);
        iconPromise.setVisibility(merchant.getMerchantPromise() == null ||
                merchant.getMerchantPromise()
                        .size() <= 0 ? View.GONE : View.VISIBLE);
        iconRefund.setVisibility(merchant.getChargeBack() == null ||
                merchant.getChargeBack()
                        .size() <= 0 ? View.GONE : View.VISIBLE);

        imgCouponIcon.setVisibility(merchant.isCoupon()? View.VISIBLE : View.GONE);

        // The icon row is shown if any of its six icons is visible; this check must run after all
        // six have been set.
        if (iconLevel.getVisibility() == View.VISIBLE || iconBond.getVisibility() == View.VISIBLE
        || iconRefund.getVisibility() == View.VISIBLE || iconPromise.getVisibility() == View.VISIBLE
        || iconFree.getVisibility() == View.VISIBLE || imgCouponIcon.getVisibility() == View.VISIBLE) {
            iconsLayout.setVisibility(View.VISIBLE);
        } else {
            iconsLayout.setVisibility(View.GONE);
        }

        tvMerchantActive.setVisibility(merchant.isActive() ? View.VISIBLE : View.GONE);

        // A start price of zero or less hides the whole price block rather than showing 0.
        if (merchant.getPriceStart() > 0) {
            llPrice.setVisibility(View.VISIBLE);
            tvPrice.setText(context.getResources()
                    .getString(R.string.label_price9___cv,
                            NumberFormatUtil.formatDouble2String(merchant.getPriceStart())));
        } else {
            llPrice.setVisibility(View.GONE);
        }

        if (merchant.getMaxCouponValue() <= 0) {
            tvCoupon.setVisibility(View.GONE);
        } else {
            tvCoupon.setText(context.getResources()
                    .getString(R.string.label_coupon_minus___cm,
                            NumberFormatUtil.formatDouble2String(merchant.getMaxCouponValue())));
            tvCoupon.setVisibility(View.VISIBLE);
        }

        // A null or empty gift still clears old text from a recycled row, and the next line hides
        // the view.
        tvMerchantGift.setText(merchant.getShopGift());
        tvMerchantGift.setVisibility(TextUtils.isEmpty(merchant.getShopGift()) ? View.GONE : View.VISIBLE);

        String distanceStr = null;

        // Distance needs a city with positive cid, non-empty city names on both sides, and the
        // location city beginning with the selected city name; if any check fails, distanceStr
        // stays null.
        if (city != null && city.getCid() > 0 && location != null && !TextUtils.isEmpty(location.getCity())
                && !TextUtils.isEmpty(city.getName()) && location.getCity()
                .startsWith(city.getName())) {
            // Straight-line distance in metres between the shop and the user.
            float distance = AMapUtils.calculateLineDistance(new LatLng(merchant.getLatitude(),
                    merchant.getLongitude()), new LatLng(location.getLatitude(), location.getLongitude()));
            // Under 1000 m the value is truncated to whole metres, e.g. 856.7 becomes "856M"; from
            // 1 to 100 km it is rounded to kilometres, e.g. 2600 / 1000 = 2.6 rounds to "3KM".
            // Zero or over 100 km leaves distanceStr null.
            if (distance > 0 && distance < 1000) {
                distanceStr = context.getResources()
                        .getString(R.string.label_distance_location___cm, String.valueOf((int) distance) + "M");
            } else if (distance >= 1000 && distance <= 100000) {
                distanceStr = context.getResources()
                        .getString(R.string.label_distance_location___cm,
                                String.valueOf(Math.round(distance / 1000)) + "KM");
            }
        }

        // Empty text hides tvDis, which the separator check below reads.
        if (TextUtils.isEmpty(distanceStr)) {
            tvDis.setVisibility(View.GONE);
        } else {
            tvDis.setVisibility(View.VISIBLE);
            tvDis.setText(distanceStr);
        }

        ParentArea area = merchant.getShopArea();
        String areaName = null;
        // This checks cid != 0, while the distance check above needs cid > 0. Without a parent
        // area, areaName stays null and the area text is cleared.
        if (city != null && city.getCid() != 0) {
            areaName = area.getName();
        } else {
            if (area.getParentArea() != null) {
                areaName = area.getParentArea()
                        .getName();
            }
        }
        tvArea.setText(areaName);

        // The separator sits between area and distance, so it shows only when both are present; it
        // must run after tvDis visibility is set.
        if (TextUtils.isEmpty(areaName) || tvDis.getVisibility() == View.GONE) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String cpmSource() {
        // Fixed source tag this holder reports for its rows.
        return "text_link_page";
    }
}
