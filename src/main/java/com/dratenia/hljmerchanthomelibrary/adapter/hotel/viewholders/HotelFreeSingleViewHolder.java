/*
 * Binds a FinderMerchant to a single hotel card showing cover, table count, badge, score, kind,
 * distance and starting price, and reports the card to the view tracker. The constructor sets two
 * taps: the whole row opens the merchant detail, and the cover opens the hotel's first hall or
 * falls back to the row click. setViewData tags the cover for tracking, then fills each field and
 * hands distance and price to helpers. showBottomSpace lets callers toggle a spacer. The holder
 * and the cover tagger use the same tag name, "hot_hotel".
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseHotel;
import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.models.merchant.FinderMerchant;
import com.dratenia.hljcommonlibrary.models.merchant.HotelHall;
import com.dratenia.hljcommonlibrary.models.merchant.MerchantHotel;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.SpanUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

import java.util.List;
import java.util.Locale;

public class HotelFreeSingleViewHolder extends BaseTrackerViewHolder<FinderMerchant> {
    @BindView(R.id.iv_cover)
    RoundedImageView ivCover;
    @BindView(R.id.tv_table_num)
    TextView tvTableNum;
    @BindView(R.id.img_level_icon)
    ImageView imgLevelIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_kind)
    TextView tvKind;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_min_price)
    TextView tvMinPrice;
    @BindView(R.id.tv_price_hint)
    TextView tvPriceHint;
    @BindView(R.id.price_layout)
    LinearLayout priceLayout;
    @BindView(R.id.bottom_view)
    View bottomView;

    /**
     * Cover is requested as a 108dp square crop, converted to pixels once.
     */
    private int logoWidth;
    private int logoHeight;

    public HotelFreeSingleViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hotel_free_pay_single_item___mh, parent, false));
    }


    /**
     * The whole row is the view reported to the tracker.
     */
    @Override
    public View trackerView() {
        return itemView;
    }

    public HotelFreeSingleViewHolder(final View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        logoWidth = CommonUtil.dp2px(getContext(), 108);
        logoHeight = CommonUtil.dp2px(getContext(), 108);
        // Both handlers read getItem() at tap time, so they act on the item bound last; with no
        // item they only fire the tracker event.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                if (getItem() != null) {
                    ARouter.getInstance()
                            .build("/merchant_lib/merchant_detail_activity")
                            .withLong("id", getItem().getId())
                            .navigation(v.getContext());
                }
            }
        });

        ivCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                if (getItem() == null) {
                    return;
                }
                MerchantHotel hotel = getItem().getHotel();
                // A missing hotel and an empty hall list both lead to performClick, which runs the
                // row handler above and so fires a second tracker event on itemView. A null first
                // hall leads to no navigation at all.
                List<HotelHall> halls = hotel == null ? null : hotel.getHotelHalls();
                if (!CommonUtil.isCollectionEmpty(halls)) {
                    HotelHall hall = halls.get(0);
                    if (hall != null) {
                        ARouter.getInstance()
                                .build("/merchant_lib/hotel_hall_detail_activity")
                                .withLong("id", hall.getId())
                                .navigation(v.getContext());
                    }
                } else {
                    // no hall to open, fall back to the merchant detail
                    itemView.performClick();
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void setViewData(Context mContext, FinderMerchant model, int position, int viewType) {
        // Tagging runs first so the cover carries the first hall's statistic data; when the hotel
        // has no halls, no tag is set in this call.
        setTrackView(model);
        if (model.isUltimate()) {
            imgLevelIcon.setVisibility(View.VISIBLE);
        } else {
            imgLevelIcon.setVisibility(View.GONE);
        }
        tvName.setText(model.getName());

        // getCommentStatistics() is dereferenced directly, so the model must carry non-null
        // statistics or binding throws.
        float score = model.getCommentStatistics()
                .getScore();
        int comment = model.getCommentsCount();

        tvScore.setVisibility(View.VISIBLE);
        // With both a positive score and a positive comment count, the score and the count are
        // joined. If only one is positive, only that part is shown. If neither is, the line is
        // hidden.
        if (score > 0 && comment > 0) {
            tvScore.setText(CommonUtil.formatDouble2StringWithOneFloat(score) + "分/" + comment + "条点评");
        } else if (score > 0) {
            tvScore.setText(CommonUtil.formatDouble2StringWithOneFloat(score) + "分");
        } else if (comment > 0) {
            tvScore.setText(comment + "条点评");
        } else {
            tvScore.setVisibility(View.GONE);
        }

        setDistance();

        List<BaseImage> images = model.getImages();
        // Without images, the previous load is cleared so a recycled row does not show another
        // hotel's cover.
        if (!CommonUtil.isCollectionEmpty(images)) {
            Glide.with(mContext)
                    .load(ImagePath.buildPath(images.get(0)
                            .getImagePath())
                            .width(logoWidth)
                            .height(logoHeight)
                            .cropPath())
                    .into(ivCover);
        } else {
            Glide.with(mContext)
                    .clear(ivCover);
        }
        MerchantHotel hotel = model.getHotel();
        // With a null hotel, the table, kind and price views are not touched in this call and keep
        // the state of the previous binding.
        if (hotel != null) {
            String tableString = hotel.getTableStr();
            // The table text needs both a positive maximum and a non-empty table string.
            if (hotel.getTableMax() > 0 && !CommonUtil.isEmpty(tableString)) {
                tvTableNum.setVisibility(View.VISIBLE);
                tvTableNum.setText(String.format("%s桌", tableString));
            } else {
                tvTableNum.setVisibility(View.GONE);
            }
            String kind = hotel.getKind();
            // kind 为空字符串就是不展示
            if (!CommonUtil.isEmpty(kind)) {
                tvKind.setVisibility(View.VISIBLE);
                tvKind.setText(kind);
            } else {
                tvKind.setVisibility(View.GONE);
            }
            setPriceView(hotel);
        }
    }

    private void setTrackView(FinderMerchant merchant) {
        MerchantHotel hotel = merchant.getHotel();
        if (hotel != null) {
            List<HotelHall> halls = hotel.getHotelHalls();
            if (!CommonUtil.isCollectionEmpty(halls)) {
                HljVTTagger.buildTagger(ivCover)
                        .tagName("hot_hotel")
                        .atPosition(getItemPosition())
                        .addDataExtra(halls.get(0)
                                .statisticData())
                        .hitTag();
            }
        }
    }

    @Override
    public String tagName() {
        return "hot_hotel";
    }

    /**
     * The price block shows only for a positive start price; the end price is not used on this
     * card.
     */
    private void setPriceView(BaseHotel hotel) {
        double min = hotel.getPriceStart();

        if (min > 0) {
            tvMinPrice.setText(CommonUtil.formatDouble2String(min));
            tvPriceHint.setText(SpanUtil.replaceSearchRegex("/桌 <em>起</em>",
                    ContextCompat.getColor(getContext(), R.color.colorBlack3)));
            priceLayout.setVisibility(View.VISIBLE);
        } else {
            priceLayout.setVisibility(View.GONE);
        }
    }

    @SuppressLint("SetTextI18n")
    private void setDistance() {
        // Starts hidden. Distances in (0, 1000) show as rounded metres, e.g. 356.6 becomes 357m.
        // Distances in [1000, 100000] show as rounded kilometres, e.g. 2600 becomes 2.6 and rounds
        // to 3km. Zero, negative, larger values or no bound item stay hidden.
        tvDistance.setVisibility(View.GONE);

        FinderMerchant searchMerchant = getItem();
        double distance = searchMerchant == null ? 0 : searchMerchant.getDistance();
        if (distance > 0 && distance < 1000) {
            tvDistance.setVisibility(View.VISIBLE);
            tvDistance.setText("距酒店" + Math.round(distance) + "m");
        } else if (distance >= 1000 && distance <= 100000) {
            tvDistance.setVisibility(View.VISIBLE);
            tvDistance.setText(String.format(Locale.getDefault(), "距酒店%dkm", Math.round(distance / 1000)));
        }
    }

    /**
     * The null check covers calls made after unbind has cleared the field.
     */
    public void showBottomSpace(boolean show) {
        if (bottomView != null) {
            bottomView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
