/*
 * Fills a hotel merchant list item from a FinderMerchant: the VR tag, business area, distance,
 * score, comment count, logo, level icon and achievement badge. When hotel details exist it also
 * shows the table count, area, kind, up to two features, preferential marks and the starting
 * price. The protected city, location, cpm source and logo size fields are read during binding but
 * are not set in this class. Most optional views are explicitly hidden or shown on each bind,
 * because a recycled holder keeps the previous item's state. The cpm source and the item view are
 * handed to the tracker base class through the two overrides.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.hotel;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.base_models.BaseHotel;
import com.dratenia.hljcommonlibrary.base_models.BaseMark;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.models.City;
import com.dratenia.hljcommonlibrary.models.Location;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.models.merchant.FinderMerchant;
import com.dratenia.hljcommonlibrary.modules.services.MapLibraryService;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.CommonViewValueUtil;
import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker.TrackerBaseFinerMerchantViewHolder;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.makeramen.rounded.RoundedImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

public class BaseMerchantHotelViewHolder extends TrackerBaseFinerMerchantViewHolder {
    @BindView(R2.id.tv_distance)
    TextView tvDistance;
    @BindView(R2.id.img_level_icon)
    ImageView imgLevelIcon;
    @BindView(R2.id.tv_score)
    TextView tvScore;
    @BindView(R2.id.tv_score_hint)
    TextView tvScoreHint;
    @BindView(R2.id.stub_recommend)
    ViewStub stubRecommend;
    @BindView(R2.id.ll_achievement)
    LinearLayout achievementLayout;
    @BindView(R2.id.iv_achievement)
    RoundedImageView ivAchievement;
    @BindView(R2.id.tv_achievement)
    TextView tvAchievement;
    @BindView(R2.id.img_logo)
    RoundedImageView imgLogo;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.mark_layout)
    FlowLayout marksLayout;
    @BindView(R2.id.tv_table_num)
    TextView tvTableNum;
    @BindView(R2.id.tv_business_area)
    TextView tvBusinessArea;
    @BindView(R2.id.tv_business_area_line)
    View tvBusinessAreaLine;
    @BindView(R2.id.area_layout)
    LinearLayout areaLayout;
    @BindView(R2.id.tv_area)
    TextView tvArea;
    @BindView(R2.id.tv_area_line)
    View tvAreaLine;
    @BindView(R2.id.tv_kind)
    TextView tvKind;
    @BindView(R2.id.tv_vr_tag)
    TextView tvVRTag;
    @BindView(R2.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R2.id.privilege_layout)
    LinearLayout privilegeLayout;
    @BindView(R2.id.tv_privilege_1)
    TextView tvPrivilege1;
    @BindView(R2.id.tv_privilege_2)
    TextView tvPrivilege2;
    @BindView(R2.id.price_layout)
    LinearLayout priceLayout;
    @BindView(R2.id.tv_hotel_price)
    TextView tvHotelPrice;

    /**
     * Created lazily through ARouter in setDistance the first time a distance is needed, then
     * reused for later binds.
     */
    protected MapLibraryService mapLibraryService;

    /**
     * city and location gate the distance display: both must be non-null and the city's id must be
     * positive.
     */
    protected City city;
    protected Location location;
    protected String cpmSource;
    protected int logoWidth;
    protected int logoHeight;

    private int achievementWidth;
    private int achievementHeight;


    protected BaseMerchantHotelViewHolder() {
        super(null);
    }


    @Override
    public String cpmSource() {
        return cpmSource;
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    @Override
    protected void setViewData(Context context, BaseServerMerchant model, int position, int
            viewType) {
        // A model that is not a FinderMerchant leaves every view untouched.
        if (!(model instanceof FinderMerchant)) {
            return;
        }
        FinderMerchant m = (FinderMerchant) model;
        //vr视图
        if (m.hasVR()) {
            tvVRTag.setVisibility(View.VISIBLE);
        } else {
            tvVRTag.setVisibility(View.GONE);
        }

        //商圈
        String business_area = m.getBusinessArea();

        // An empty business area hides both the text and its separator line.
        if (CommonUtil.isEmpty(business_area)) {
            tvBusinessArea.setVisibility(View.GONE);
            tvBusinessAreaLine.setVisibility(View.GONE);
        } else {
            tvBusinessArea.setText(business_area);
            tvBusinessArea.setVisibility(View.VISIBLE);
            tvBusinessAreaLine.setVisibility(View.VISIBLE);
        }

        setDistance(m);

        // A missing statistics object or a score of exactly 0 hides both the score and its hint
        // label.
        if (m.getCommentStatistics() == null || m.getCommentStatistics().getScore() == 0) {
            tvScore.setVisibility(View.GONE);
            tvScoreHint.setVisibility(View.GONE);
        } else {
            tvScore.setVisibility(View.VISIBLE);
            tvScoreHint.setVisibility(View.VISIBLE);
            tvScore.setText(CommonUtil.formatDouble2StringWithOneFloat(m.getCommentStatistics()
                    .getScore()));
        }

        // The comment count is shown only when positive; for example 12 becomes "12条点评".
        if (m.getCommentsCount() > 0) {
            tvCommentCount.setVisibility(View.VISIBLE);
            tvCommentCount.setText(String.format(Locale.getDefault(),
                    "%d条点评",
                    m.getCommentsCount()));
        } else {
            tvCommentCount.setVisibility(View.GONE);
        }

        tvName.setText(m.getName());
        // The image path's format type depends only on whether the model has a cpm value. The
        // requested crop size comes from logoWidth and logoHeight.
        Glide.with(context)
                .load(ImagePath.buildPath(m.getLogoPath())
                        .formatType(TextUtils.isEmpty(model.getCpm()) ? 1 : 2)
                        .width(logoWidth)
                        .height(logoHeight)
                        .cropPath())
                .into(imgLogo);

        imgLevelIcon.setVisibility(View.GONE);
        if (m.isUltimate()) {
            imgLevelIcon.setVisibility(View.VISIBLE);
        } else {
            imgLevelIcon.setVisibility(View.GONE);
        }
        // The badge views are reset to hidden on every bind so a recycled row does not keep an
        // earlier merchant's achievement. The layout becomes visible only when the title is
        // non-empty. An image without a title makes ivAchievement visible, but inside a layout
        // that stays hidden.
        achievementLayout.setVisibility(View.GONE);
        tvAchievement.setVisibility(View.GONE);
        ivAchievement.setVisibility(View.GONE);
        Poster merchantAchievement = m.getMerchantAchievement();
        if (merchantAchievement != null) {
            String title = merchantAchievement.getTitle();
            if (!TextUtils.isEmpty(title)) {
                tvAchievement.setText(title);
                tvAchievement.setVisibility(View.VISIBLE);
                achievementLayout.setVisibility(View.VISIBLE);
            }
            String labeImg = merchantAchievement.getLabelImg();
            if (!TextUtils.isEmpty(labeImg)) {
                ivAchievement.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(ImagePath.buildPath(merchantAchievement.getLabelImg())
                                .width(achievementWidth)
                                .height(achievementHeight)
                                .cropPath())
                        .into(ivAchievement);
            }
        }
        BaseHotel hotel = m.getHotel();
        if (hotel != null) {
            // A table maximum of 0 uses INVISIBLE rather than GONE, so the table text's space is
            // kept in the row.
            if (hotel.getTableMax() == 0) {
                tvTableNum.setVisibility(View.INVISIBLE);
            } else {
                tvTableNum.setVisibility(View.VISIBLE);
                tvTableNum.setText(String.format("%s桌", hotel.getTableStr()));
            }
            tvArea.setText(hotel.getArea());
            tvKind.setText(hotel.getKind());
            List<String> hotelFeatures = hotel.getHotelFeatures();
            // At most the first two features are shown: three features show the first two, and a
            // single feature leaves tvPrivilege2 hidden.
            tvPrivilege1.setVisibility(View.GONE);
            tvPrivilege2.setVisibility(View.GONE);
            if (CommonUtil.isCollectionEmpty(hotelFeatures)) {
                privilegeLayout.setVisibility(View.GONE);
            } else {
                privilegeLayout.setVisibility(View.VISIBLE);
                if (hotelFeatures.size() > 0) {
                    tvPrivilege1.setVisibility(View.VISIBLE);
                    tvPrivilege1.setText(hotelFeatures.get(0));
                }
                if (hotelFeatures.size() > 1) {
                    tvPrivilege2.setVisibility(View.VISIBLE);
                    tvPrivilege2.setText(hotelFeatures.get(1));
                }
            }
            // Preferential marks appear only when no achievement title made achievementLayout
            // visible; otherwise the mark row is hidden. Mark names are reordered by getResetMark
            // and then wrapped as BaseMark entries.
            if (achievementLayout.getVisibility() == View.GONE) {
                List<String> resetMark = getResetMark(hotel.getPreferentialMarks());
                List<BaseMark> marks = new ArrayList<>();
                if (!CommonUtil.isCollectionEmpty(resetMark)) {
                    for (String name : resetMark) {
                        BaseMark mark = new BaseMark();
                        mark.setName(name);
                        marks.add(mark);
                    }
                }
                CommonViewValueUtil.setMarksView(context,
                        marksLayout,
                        marks,
                        R.layout.common_mark_item_hotel___cm);
            } else {
                marksLayout.setVisibility(View.GONE);
            }
            setPriceView(hotel);
        }
    }


    /**
     * The price block appears only for a positive starting price; zero or a negative value hides
     * it.
     */
    private void setPriceView(BaseHotel hotel) {
        if (hotel.getPriceStart() > 0) {
            priceLayout.setVisibility(View.VISIBLE);
            tvHotelPrice.setText(CommonUtil.formatDouble2String(hotel.getPriceStart()));
        } else {
            priceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Moves marks that match entries of offerVip to the front, in offerVip order, and keeps the
     * remaining marks after them in their original order. Matched entries are removed from the
     * list passed in. Example: offerVip [A, B] and marks [C, B, A, B] first give [A], then [A, B,
     * B] with marks left as [C], so the result is [A, B, B, C]. If either list is null or empty,
     * the input is returned unchanged.
     */
    private List<String> getResetMark(List<String> marks) {
        if (CommonUtil.isCollectionEmpty(offerVip) || CommonUtil.isCollectionEmpty(marks)) {
            return marks;
        }
        List<String> resetMarks = new ArrayList<>();
        for (String offer : offerVip) {
            ListIterator<String> iterator = marks.listIterator();
            while (iterator.hasNext()) {
                String next = iterator.next();
                if (offer.equals(next)) {
                    resetMarks.add(offer);
                    iterator.remove();
                }
            }
        }
        resetMarks.addAll(marks);
        return resetMarks;
    }

    private List<String> offerVip;

    private void setDistance(FinderMerchant m) {
        // The label is hidden first, so it stays hidden when there is no city, no location or no
        // usable distance.
        tvDistance.setVisibility(View.GONE);
        if (city != null && city.getCid() > 0 && location != null) {
            if (mapLibraryService == null) {
                mapLibraryService = (MapLibraryService) ARouter.getInstance()
                        .build("/map_lib_service/map_library_service")
                        .navigation(itemView.getContext());
            }
            // The thresholds below treat this straight-line distance as metres.
            float distance = mapLibraryService.calculateLineDistance(m.getLatitude(),
                    m.getLongitude(),
                    location.getLatitude(),
                    location.getLongitude());
            // Distances above 0 and below 1000 show the under-1 km label. Distances from 1000 to
            // 100000 inclusive show rounded kilometres; for example 1500 gives 1.5, which
            // Math.round makes "2km". A distance of 0, a negative value or a value over 100000
            // keeps the label hidden.
            if (distance > 0 && distance < 1000) {
                tvDistance.setVisibility(View.VISIBLE);
                tvDistance.setText("小于1km");
            } else if (distance >= 1000 && distance <= 100000) {
                tvDistance.setVisibility(View.VISIBLE);
                tvDistance.setText(String.format(Locale.getDefault(),
                        "%dkm",
                        Math.round(distance / 1000)));
            }
        }

        // The separator beside the area follows the distance label's visibility, so it is never
        // left showing when the distance is hidden.
        if (tvDistance.getVisibility() == View.VISIBLE) {
            tvAreaLine.setVisibility(View.VISIBLE);
        } else {
            tvAreaLine.setVisibility(View.GONE);
        }

    }


}
