/*
 * Binds one merchant of a hotel feed list to a card showing up to three hall photos, name, area,
 * price, kind, marks, score and distance, and links taps to detail pages. setViewData is the bind
 * entry point and fills each section through setImages, setPriceView, setDistance and
 * getResetMark, using the location and city read once in the constructor. A tap on the card or on
 * a hall photo fires a tracker event, then calls the optional OnMerchantClickListener, then
 * navigates through ARouter. setHotelDistance and setRecommendMerchant are separate public calls
 * made after binding, and the recommendation area is inflated from a ViewStub the first time it is
 * needed.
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
import com.dratenia.hljcommonlibrary.base_models.BaseMark;
import com.dratenia.hljcommonlibrary.models.City;
import com.dratenia.hljcommonlibrary.models.Location;
import com.dratenia.hljcommonlibrary.models.merchant.FinderMerchant;
import com.dratenia.hljcommonlibrary.models.merchant.HotelHall;
import com.dratenia.hljcommonlibrary.models.merchant.MerchantHotel;
import com.dratenia.hljcommonlibrary.modules.services.MapLibraryService;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.CommonViewValueUtil;
import com.dratenia.hljcommonlibrary.utils.LocationSession;
import com.dratenia.hljcommonlibrary.utils.SpanUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.view_tracker.models.PreloadData;
import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout2;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.makeramen.rounded.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;

public class HotelChannelThreeImageViewHolder extends BaseTrackerViewHolder<FinderMerchant>{
    @BindView(R2.id.image_layout)
    LinearLayout imageLayout;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_distance)
    TextView tvDistance;
    @BindView(R2.id.tv_area)
    TextView tvArea;
    @BindView(R2.id.tv_score)
    TextView tvScore;
    @BindView(R2.id.tv_kind)
    TextView tvKind;
    @BindView(R2.id.area_layout)
    LinearLayout areaLayout;
    @BindView(R2.id.marks_layout)
    FlowLayout marksLayout;
    @BindView(R2.id.privilege_layout)
    FlowLayout2 privilegeLayout;
    @BindView(R2.id.ll_mark)
    LinearLayout llMark;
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
     * Location and city are read from LocationSession only when the holder is built; setViewData
     * does not refresh them, and setDistance needs both.
     */
    protected Location location;
    protected City city;

    private OnMerchantClickListener mMerchantClickListener;
    /**
     * Resolved through ARouter by setDistance on its first distance calculation, then kept for
     * later binds.
     */
    protected MapLibraryService mapLibraryService;

    /**
     * Mark names that getResetMark moves to the front, in this list's order; when it is empty,
     * marks keep their original order.
     */
    private List<String> offerVip;
    private String cpmSource;
    /**
     * Merchant last passed to setRecommendMerchant; the close-button listener reads this field at
     * click time, so it reports the latest recommendation.
     */
    private FinderMerchant recommendMerchant;
    /**
     * Created on the first non-null setRecommendMerchant from the inflated stub and reused
     * afterwards.
     */
    private HotelChannelRecommendedViewHolder recommendViewHolder;
    private String tagName;

    public HotelChannelThreeImageViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        location = LocationSession.getInstance()
                .getLocation(itemView.getContext());
        city = LocationSession.getInstance()
                .getCity(itemView.getContext());
        // Card tap fires the tracker event, then the listener callback, then opens the merchant
        // detail page with the item's id; nothing happens while no item is bound.
        itemView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            if (getItem() != null) {
                if (mMerchantClickListener != null) {
                    mMerchantClickListener.onClickMerchant(getItem(),getAdapterPosition());
                }
                ARouter.getInstance()
                        .build("/merchant_lib/merchant_detail_activity")
                        .withLong("id", getItem().getId())
                        .navigation(v.getContext());
            }

        });
    }

    @Override
    public String tagName() {
        // Falls back to "hotel_channel_feeds", the same default setImages uses to tag each hall
        // photo.
        return tagName != null ? tagName : "hotel_channel_feeds";
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    /**
     * Inflates the card layout without attaching it, because the RecyclerView attaches item views
     * itself.
     */
    public HotelChannelThreeImageViewHolder(ViewGroup parent, OnMerchantClickListener listener) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(
                        R.layout.hotel_channel_three_image_item___mh,
                        parent,
                        false));
        this.mMerchantClickListener = listener;
    }
    @Override
    @SuppressLint("SetTextI18n")
    protected void setViewData(
            Context context,
            FinderMerchant merchant,
            int position,
            int type) {

        // Registers the merchant id, the type "Merchant" and the update time with the view tracker
        // before any content is set.
        HljVTTagger.buildTagger(itemView)
                .preload(new PreloadData(merchant.getId(),
                        "Merchant",
                        merchant.getUpdatedAt()));
        MerchantHotel hotel = merchant.getHotel();
        if (hotel != null) {
            setImages(context, hotel.getHotelHalls());

            // Example: area "A" and business area "B" give "A B". An empty area leaves just "B",
            // an empty business area leaves just "A", and both empty hide the text.
            String area = merchant.getBusinessArea();
            if (!CommonUtil.isEmpty(merchant.getArea())) {
                area = CommonUtil.isEmpty(area) ? merchant.getArea() : merchant.getArea() + " " + area;
            }
            if (!CommonUtil.isEmpty(area)) {
                tvArea.setVisibility(View.VISIBLE);
                tvArea.setText(area);
            } else {
                tvArea.setVisibility(View.GONE);
            }

            // Runs before the mark padding below, which reads priceLayout's visibility and so
            // needs it set for this merchant.
            setPriceView(hotel);

            String kind = hotel.getKind();
            if (!CommonUtil.isEmpty(kind)) {
                tvKind.setVisibility(View.VISIBLE);
                tvKind.setText(kind);
            } else {
                tvKind.setVisibility(View.GONE);
            }

            // Preferred marks are put first and then only two are kept, so four marks give two
            // BaseMarks and the other two are not shown.
            List<String> priceMarks = getResetMark(hotel.getPreferentialMarks());
            List<BaseMark> baseMarks = new ArrayList<>();
            if (!CommonUtil.isCollectionEmpty(priceMarks)) {
                for (String s : priceMarks) {
                    if (baseMarks.size() == 2){
                        break;
                    }
                    BaseMark mark = new BaseMark();
                    mark.setName(s);
                    baseMarks.add(mark);
                }
            }
            CommonViewValueUtil.setMarksView(context,
                    marksLayout,
                    baseMarks,
                    R.layout.common_mark_item___cm);


            List<String> features = hotel.getHotelFeatures();
            CommonViewValueUtil.setStringMarksView(context,
                    privilegeLayout,
                    features,
                    R.layout.common_mark_item___cm);


            // The mark row stays visible for a merchant with VR even when it has no marks or
            // features.
            if (CommonUtil.isCollectionEmpty(features)
                    && CommonUtil.isCollectionEmpty(baseMarks)
                    && !merchant.hasVR()){
                llMark.setVisibility(View.GONE);
            } else {
                llMark.setVisibility(View.VISIBLE);
            }

            // Adds 2dp of bottom padding only when no price row follows the marks.
            llMark.setPadding(0,
                    0,
                    0,
                    priceLayout.getVisibility() == View.GONE ? CommonUtil.dp2px(getContext(),
                            2) : 0);
        }
        progressBar.setVisibility(merchant.hasVR() ? View.VISIBLE : View.GONE);
        setDistance(merchant);
        // Clearing the drawable in the else branch stops a recycled view from keeping the icon of
        // a previous merchant.
        if (merchant.isUltimate()) {
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_optimization_yellow_64_32,
                    0,
                    0,
                    0);
        } else {
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        tvTitle.setText(merchant.getName());



        // The number parts are wrapped in <em>, and the whole string goes to
        // SpanUtil.replaceSearchRegex with a color span and a bold span. A positive score and a
        // positive count give both parts joined by "·"; only one positive value gives that part
        // alone; neither leaves the string empty and hides the view.
        float score = merchant.getCommentStatistics()
                .getScore();
        int commentCount = merchant.getCommentsCount();
        String commentComment = "";
        tvScore.setVisibility(View.VISIBLE);
        if (score > 0 && commentCount > 0) {
            commentComment =
                    "<em>" + CommonUtil.formatDouble2StringWithOneFloat(score) + "</em>分"
                            + "<em>·" + commentCount + "</em>条点评";
        } else if (score > 0) {
            commentComment =
                    "<em>" + CommonUtil.formatDouble2StringWithOneFloat(score) + "</em>分";
        } else if (commentCount > 0) {
            commentComment = "<em>" + commentCount + "</em>条点评";
        } else {
            tvScore.setVisibility(View.GONE);
        }
        // Skipped when score and count are both zero, so the hidden view keeps its old text.
        if (!CommonUtil.isEmpty(commentComment)) {
            tvScore.setText(SpanUtil.replaceSearchRegex(commentComment,
                    new ForegroundColorSpan(ContextCompat.getColor(getContext(),
                            R.color.colorBlack2)),
                    new StyleSpan(Typeface.BOLD)));
        }
    }

    /**
     * Reuses child views from earlier binds, inflates only the missing ones, and first removes
     * surplus children. A null or empty list makes the row INVISIBLE rather than GONE, so it keeps
     * its space in the layout.
     */
    private void setImages(Context context, List<HotelHall> hotelHalls) {
        if (hotelHalls == null || hotelHalls.isEmpty()) {
            imageLayout.setVisibility(View.INVISIBLE);
            return;
        }
        imageLayout.setVisibility(View.VISIBLE);

        int viewCount = imageLayout.getChildCount();
        int imageCount = hotelHalls.size();
        int maxImageCount = 2;

        // Example: 4 old children and 2 halls remove children 2 and 3 before the loop starts.
        if (viewCount > imageCount) {
            imageLayout.removeViews(imageCount, viewCount - imageCount);
        }

        // The index runs from 0 to 2, so at most three photos show even when there are more halls.
        for (int i = 0; i < imageCount && i <= maxImageCount; i++) {
            View view = null;
            HotelHall hotelHall = hotelHalls.get(i);
            if (i < viewCount) {
                view = imageLayout.getChildAt(i);
            }
            if (view == null) {
                // Inflating with imageLayout as root attaches the new child at the end, which is
                // why it is fetched as the last child.
                View.inflate(context, R.layout.hotel_image_item___mh, imageLayout);
                view = imageLayout.getChildAt(imageLayout.getChildCount() - 1);
            }
            RoundedImageView imageView = view.findViewById(R.id.iv_cover);
            TextView tvTableNum = view.findViewById(R.id.tv_table_num);
            String tableNum = hotelHall.getTableNum();
            if (!CommonUtil.isEmpty(tableNum)) {
                tvTableNum.setVisibility(View.VISIBLE);
                tvTableNum.setText(tableNum);
            } else {
                tvTableNum.setVisibility(View.GONE);
            }
            // Each photo is a square one third of the screen width minus 64dp. For example, 1080px
            // at 3x density gives (1080 - 192) / 3 = 296px, and the image is requested and cropped
            // at that size.
            int width = (CommonUtil.getDeviceSize(getContext()).x - CommonUtil.dp2px(getContext(),
                    64)) / 3;
            imageView.getLayoutParams().width = width;
            imageView.getLayoutParams().height = width;
            Glide.with(getContext()).load(ImagePath.buildPath(hotelHall.getCoverUrl())
                    .width(width)
                    .height(width)
                    .cropPath()).into(imageView);
            HotelHall item = hotelHalls.get(i);
            // Each photo is tagged separately with its hall's statistic data and the card's
            // position, so photo clicks are tracked per hall.
            HljVTTagger.buildTagger(view)
                    .tagName(tagName != null ? tagName : "hotel_channel_feeds")
                    .atPosition(getItemPosition())
                    .addDataExtra(item.statisticData())
                    .hitTag();
            // A photo tap still reports the whole merchant to the listener but opens the hall
            // detail page with the hall's id.
            view.setOnClickListener(v -> {
                HljViewTracker.fireViewClickEvent(v);
                if (mMerchantClickListener != null) {
                    mMerchantClickListener.onClickMerchant(getItem(),getAdapterPosition());
                }
                ARouter.getInstance()
                        .build("/merchant_lib/hotel_hall_detail_activity")
                        .withLong("id", item.getId())
                        .navigation(v.getContext());
            });
        }
    }

    /**
     * Shows the price row only for a positive starting price, followed by a per-table hint whose
     * <em> part is colored.
     */
    private void setPriceView(BaseHotel hotel) {
        double minPrice = hotel.getPriceStart();
        if (minPrice > 0) {
            tvMinPrice.setText(CommonUtil.formatDouble2String(minPrice));
            tvPriceHint.setText(SpanUtil.replaceSearchRegex("/桌 <em>起</em>",
                    ContextCompat.getColor(getContext(), R.color.colorBlack3)));
            priceLayout.setVisibility(View.VISIBLE);
        } else {
            priceLayout.setVisibility(View.GONE);
        }
    }

    @SuppressLint("SetTextI18n")
    private void setDistance(FinderMerchant merchant) {
        // Hidden first so it stays hidden on every path where no distance range matches.
        tvDistance.setVisibility(View.GONE);
        // Computed only when a city with a positive id and a location were available when the
        // holder was built.
        if (city != null && city.getCid() > 0 && location != null) {
            if (mapLibraryService == null) {
                mapLibraryService = (MapLibraryService) ARouter.getInstance()
                        .build("/map_lib_service/map_library_service")
                        .navigation(itemView.getContext());
            }
            float distance = mapLibraryService.calculateLineDistance(merchant.getLatitude(),
                    merchant.getLongitude(),
                    location.getLatitude(),
                    location.getLongitude());
            // Distances are in meters. Below 1000 they show as rounded meters, from 1000 to 100000
            // as rounded kilometers, and zero or anything farther stays hidden. For example, 1499
            // gives Math.round(1.499f) = 1, so "1km", while 999.6 shows as "1000m".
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

    @SuppressLint("SetTextI18n")
    public void setHotelDistance() {
        tvDistance.setVisibility(View.GONE);
        // With no item bound the distance is 0 and the view stays hidden.
        double distance = getItem() != null ? getItem().getDistance() : 0;
        if (distance > 0 && distance < 1000) {
            tvDistance.setVisibility(View.VISIBLE);
            tvDistance.setText("距酒店" + Math.round(distance) + "m");
        } else if (distance >= 1000 && distance <= 100000) {
            tvDistance.setVisibility(View.VISIBLE);
            tvDistance.setText(String.format(Locale.getDefault(),
                    "距酒店%dkm",
                    Math.round(distance / 1000)));
        }
    }

    /**
     * 重新排序标签
     */
    private List<String> getResetMark(List<String> preferentialMarks) {
        // Returns the input unchanged when either list is empty. Otherwise, for each offerVip name
        // in offerVip order, every equal mark is moved to the front, and the remaining marks
        // follow in their old order. For example, offerVip [X, Y] and marks [A, Y, X, B] give [X,
        // Y, A, B]. The iterator removes the matches from the passed list itself.
        if (CommonUtil.isCollectionEmpty(offerVip) || CommonUtil.isCollectionEmpty(preferentialMarks)){
            return preferentialMarks;
        }
        List<String> resetOrderList = new ArrayList<>();
        for (String vip : offerVip) {
            ListIterator<String> listIterator = preferentialMarks.listIterator();
            while (listIterator.hasNext()) {
                if (vip.equals(listIterator.next())){
                    resetOrderList.add(vip);
                    listIterator.remove();
                }
            }
        }
        resetOrderList.addAll(preferentialMarks);

        return resetOrderList;
    }

    @Override
    public Map<String, Object> otherDataExtra(Context context,
                                              FinderMerchant model,
                                              int position,
                                              int viewType) {
        // Supplies cpm_source for tracking and defaults it to the channel sub page's item source
        // when unset; the default is stored, so later calls reuse it.
        Map<String, Object> stringObjectMap = new HashMap<>();
        if (CommonUtil.isEmpty(cpmSource)) {
            cpmSource = "HotelChannelSubPageActivity_merchant_item";
        }
        stringObjectMap.put("cpm_source", cpmSource);
        return stringObjectMap;
    }


    /**
     * A null merchant hides a recommendation view that already exists. Otherwise the view is
     * created if needed, then shown and bound.
     */
    public void setRecommendMerchant(FinderMerchant recommendMerchant){
        this.recommendMerchant = recommendMerchant;
        if (this.recommendMerchant == null){
            if (recommendViewHolder!=null){
                recommendViewHolder.itemView.setVisibility(View.GONE);
            }
        } else {
            // A ViewStub leaves its parent once inflated, so a null parent means the
            // recommendation view already exists.
            if (null != stubRecommend.getParent()) {
                recommendViewHolder =
                        new HotelChannelRecommendedViewHolder(stubRecommend.inflate(), 10);
                // The close tap passes the card's item, the current recommendation and the
                // position, so the listener can remove the recommendation.
                recommendViewHolder.ivClose.setOnClickListener(v -> {
                    HljViewTracker.fireViewClickEvent(v);
                    if (mMerchantClickListener != null) {
                        mMerchantClickListener.onClickRemoveRecommend(getItem(),
                                this.recommendMerchant,
                                getAdapterPosition());
                    }
                });
            }
            recommendViewHolder.itemView.setVisibility(View.VISIBLE);
            recommendViewHolder.setViewData(recommendMerchant);
        }

    }


}
