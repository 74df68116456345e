/*
 * Hosts a hotel-search form in which the user picks a province, city and district and a budget and
 * table count, shows those choices, and then either opens a hotel search screen or starts a
 * callback-quote request. The constructor inflates and binds the layout and registers the view for
 * the host activity's lifecycle. It then loads the area tree asynchronously and preselects the
 * session location, fetches the hotel filter model, and restores budget and table from
 * preferences. The city dialog, the budget dialog and the search button all read and write the
 * same selected-area fields and the budget, table and filter-map fields. On ON_DESTROY both
 * pending requests are unsubscribed.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.hotel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.dratenia.ext_master.DeviceExtKt;
import com.dratenia.hlj_dialog.DialogHelperKt;
import com.dratenia.hljcommonlibrary.models.City;
import com.dratenia.hljcommonlibrary.models.Support;
import com.dratenia.hljcommonlibrary.models.modelwrappers.ChildrenArea;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.EmptySubscriber;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljcommonlibrary.utils.HljHotelQuote;
import com.dratenia.hljcommonlibrary.utils.LocationSession;
import com.dratenia.hljcommonlibrary.utils.SPUtils;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljhttplibrary.utils.AddressAreaUtil;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.api.MerchantApi;
import com.dratenia.hljmerchanthomelibrary.api.hotel.HotelApi;
import com.dratenia.hljmerchanthomelibrary.interfaces.OnHotelRefreshListener;
import com.dratenia.hljmerchanthomelibrary.model.HotelFilterModel;
import com.dratenia.hljmerchanthomelibrary.model.MerchantFilterModel;
import com.dratenia.hljmerchanthomelibrary.model.hotel.FindHotel;
import com.dratenia.hljmerchanthomelibrary.util.AppointmentKtUtil;
import com.dratenia.hljmerchanthomelibrary.util.hotel.HotelCityUtil;
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.channel.HotelChannelSelectCityDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

@SuppressLint("SetTextI18n")
public class HotelChannelQuoteView extends FrameLayout implements LifecycleObserver {

    @BindView(R2.id.tv_select_location)
    TextView tvSelectLocation;
    @BindView(R2.id.tv_select)
    TextView tvSelect;
    @BindView(R2.id.tv_calculation)
    TextView tvCalculation;

    @BindView(R2.id.rl_location)
    View rlLocation;
    @BindView(R2.id.rl_date)
    View rlDate;

    /**
     * Optional callback run just before the city dialog opens; it is not run while the area list
     * is still empty.
     */
    private OnHideTip onHideTip;

    public void setOnHideTip(OnHideTip onHideTip) {
        this.onHideTip = onHideTip;
    }

    public interface OnHideTip {
        void onHideTip();
    }

    /**
     * Kept so that a refetch can cancel the earlier request and onDestroy can release it.
     */
    private Subscription merchantFilterSub;
    private HljHttpSubscriber offerSubscriber;

    /**
     * Null means no city has been chosen; showChannelDialog sends the user to the city picker
     * while this is null or its cid is 0.
     */
    public ChildrenArea selectedCity;
    private ChildrenArea selectedProvince;
    private ChildrenArea selectedDistrict;

    /**
     * Province-level area tree, filled by the asynchronous load in setCityInfo; onSelectCityClick
     * does nothing until it is non-empty.
     */
    List<ChildrenArea> list = new ArrayList<>();
    @BindView(R2.id.tv_city)
    TextView tvCity;
    @BindView(R2.id.ll_hx_tip)
    View llHxTip;

    /**
     * Chooses the search button's path in onCalculationClick: callback quote when true, direct
     * hotel search when false.
     */
    private boolean isHxQuoteEnable = false;
    private HotelFilterModel hotelFilterModel;
    /**
     * Filter parameters from the budget dialog; null until that dialog is first confirmed, and
     * onCalculationClick adds keys to this same map.
     */
    private HashMap<String, Object> hashMap;
    /**
     * Mirrors the saved budget preference; setDeskAndPrice overwrites it from preferences.
     */
    private String budgetStr;
    private String tableNum;
    @BindView(R2.id.select_city_track)
    View selectCityTrack;



    public HotelChannelQuoteView(@NonNull Context context) {
        this(context, null);
    }

    public HotelChannelQuoteView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    /**
     * Binding must come before tagging and initValue, because both use bound views; without a
     * FragmentActivity context no observer is added, so onDestroy is not called automatically.
     */
    public HotelChannelQuoteView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.hotel_channel_offer_view___mh, this);
        ButterKnife.bind(this);

        if (context instanceof FragmentActivity) {
            Lifecycle lifecycle = ((FragmentActivity) context).getLifecycle();
            lifecycle.addObserver(this);
        }

        HljVTTagger.buildTagger(rlDate).tagName("price_table_choice").hitTag();
        HljVTTagger.buildTagger(rlLocation).tagName("city_area_choice").hitTag();

        initValue();
        getMerchantFilterJson();
        // Restores the budget/table summary saved by an earlier confirm.
        setDeskAndPrice();
    }

    /**
     * Switches the button's background, label and tip visibility between the callback-quote style
     * and the plain search style.
     */
    public void setHxQuoteEnable(boolean hxQuoteEnable) {
        isHxQuoteEnable = hxQuoteEnable;
        if (isHxQuoteEnable) {
            tvCalculation.setBackgroundResource(
                    R.drawable.sp_gradient_r25_ffa467_ff6f0c);
            tvCalculation.setText("帮我找酒店");
            llHxTip.setVisibility(VISIBLE);
        } else {
            tvCalculation.setBackgroundResource(R.drawable.sp_attr_r22_gradient_red);
            tvCalculation.setText("查找酒店");
            llHxTip.setVisibility(GONE);
        }
    }

    private void initValue() {

        setCityInfo();
    }


    /**
     * Returns silently until setCityInfo has loaded areas; otherwise opens a bottom dialog seeded
     * with the current selection.
     */
    @OnClick({R2.id.tv_city, R2.id.rl_location})
    public void onSelectCityClick() {
        if (CommonUtil.isCollectionEmpty(list)) {
            return;
        }
        if (onHideTip != null) {
            onHideTip.onHideTip();
        }

        HotelChannelSelectCityDialog dialog = new HotelChannelSelectCityDialog(getContext(),
                list,
                selectedProvince,
                selectedCity,
                selectedDistrict);

        dialog.setOnResultClick((province, city, county) -> {

            // True when either side is null or the city ids differ; picking another district in
            // the same city (old cid 10, new cid 10) gives false, so saved budget and table are
            // kept.
            boolean changeCity = selectedCity == null || city == null || selectedCity.getCid() !=
                    city.getCid();

            Map<String, Object> trackParams = new HashMap<>();
            if (city != null) {
                trackParams.put("city", city.getName());
            }
            if (county != null) {
                trackParams.put("area", county.getName());
            } else {
                trackParams.put("area", "区域不限");

            }

            HljVTTagger.buildTagger(selectCityTrack)
                    .tagName("seek_hotel_city")
                    .addChildDataExtra(trackParams)
                    .hitTag();
            HljViewTracker.fireViewClickEvent(selectCityTrack);

            selectedProvince = province;
            selectedCity = city;
            selectedDistrict = county;
            setSelectLocation();

            // Persisting the city and resetting filters happen only when the host implements
            // OnHotelRefreshListener; otherwise only the labels change.
            if (getContext() instanceof OnHotelRefreshListener) {

                // Zero ids and null names stand for no city or no district.
                long cityId = selectedCity == null ? 0 : selectedCity.getCid();
                String cityName = selectedCity == null ? null : selectedCity.getName();
                long areaId = selectedDistrict == null ? 0 : selectedDistrict.getId();
                String areaName = selectedDistrict == null ? null : selectedDistrict.getName();

                HotelCityUtil.changeCity(getContext(), cityId, areaId, cityName, areaName);

                // A new city clears the saved budget and table, redraws the now-empty summary,
                // asks the host to refresh and refetches the merchant filter.
                if (changeCity) {
                    SPUtils.remove(getContext(), "pref_hotel_channel_filter_price");
                    SPUtils.remove(getContext(), "pref_hotel_channel_filter_desk");
                    setDeskAndPrice();

                    ((OnHotelRefreshListener) getContext()).onHotelRefresh();
                    getMerchantFilterJson();
                }
            }
            return null;
        });

        DialogHelperKt.showDialogBottom(getContext(), dialog,null);
    }

    private void setCityInfo() {

        // The callback treats array[0] as the province list; a null or empty array leaves the list
        // empty and the picker disabled.
        AddressAreaUtil.getInstance().getAddressAreasData(getContext(), array -> {
            if (array == null || array.length <= 0) {
                return;
            }
            list.addAll((Collection<ChildrenArea>) array[0]);

            City cityInfo = LocationSession.getInstance()
                    .getCity(getContext());

            long cid = 0;
            long areId = 0;
            if (cityInfo != null) {
                cid = cityInfo.getCid();
                areId = cityInfo.getAreaId();
            }

            if (!CommonUtil.isCollectionEmpty(list)) {
                for (ChildrenArea children : list) {
                    List<ChildrenArea> childrenAreas = children.getChildrenAreas();
                    if (!CommonUtil.isCollectionEmpty(childrenAreas)) {
                        for (ChildrenArea childrenArea : childrenAreas) {
                            List<ChildrenArea> areas = childrenArea.getChildrenAreas();
                            if (!CommonUtil.isCollectionEmpty(areas)) {
                                // Inserts a "区域不限" entry at the head of each non-empty district
                                // list in the shared tree, so the picker offers it first.
                                ChildrenArea childrenArea1 = new ChildrenArea();
                                childrenArea1.setName("区域不限");
                                childrenArea1.setParentId(childrenArea.getCid());
                                areas.add(0, childrenArea1);
                                childrenArea.setChildrenAreas(areas);

                                for (ChildrenArea area : areas) {

                                    // A zero session area id matches nothing here, so the district
                                    // match needs a real saved area.
                                    if (areId != 0 && areId == area.getId()) {
                                        selectedProvince = children;
                                        selectedCity = childrenArea;
                                        selectedDistrict = area;
                                        setSelectLocation();
                                    }
                                }
                            }

                            // Falls back to a city-only match by session cid, but only while no
                            // district has matched, so an earlier district match is not
                            // overridden.
                            if (selectedDistrict == null && cid != 0 && childrenArea.getCid() == cid) {
                                selectedProvince = children;
                                selectedCity = childrenArea;
                                setSelectLocation();
                            }
                        }
                    }
                }
            }

        });
    }

    /**
     * Shows the city short name, or an empty text when it is missing.
     */
    private void setSelectLocation() {
        String city = selectedCity == null || TextUtils.isEmpty(selectedCity.getShortName()) ? "" : selectedCity
                .getShortName();
        tvCity.setText(city);
        // A district with no name or an id of 0 or less counts as none: the label is cleared and
        // drawn at 15sp regular with 12dp left padding; otherwise it is 20sp fake-bold and
        // prefixed with a comma.
        if (selectedDistrict == null || TextUtils.isEmpty(selectedDistrict.getName()) || selectedDistrict.getId() <= 0) {
            tvSelectLocation.setText(null);
            tvSelectLocation.setPadding(DeviceExtKt.getDp(12), 0, 0, 0);
            tvSelectLocation.getPaint()
                    .setFakeBoldText(false);
            tvSelectLocation.setTextSize(15);
        } else {
            tvSelectLocation.setTextSize(20);
            tvSelectLocation.setPadding(0, 0, 0, 0);
            tvSelectLocation.getPaint()
                    .setFakeBoldText(true);
            tvSelectLocation.setText("，" + selectedDistrict.getName());
        }

    }

    /**
     * 获取商家筛选 json
     */
    private void getMerchantFilterJson() {

        long cid = LocationSession.getInstance()
                .getCid(getContext());
        // An earlier request still in flight is unsubscribed first, so a refetch after a city
        // change replaces it. The filter query
        // uses the session city id, not selectedCity.
        CommonUtil.unSubscribeSubs(merchantFilterSub);
        if (CommonUtil.isUnsubscribed(merchantFilterSub)) {
            // Only the hotel part of the parsed response is kept; until it arrives,
            // hotelFilterModel is null when the budget dialog is created.
            merchantFilterSub = MerchantApi.getMerchantFilter(cid, 13)
                    .subscribe(new EmptySubscriber<JsonObject>() {
                        @Override
                        public void onNext(JsonObject value) {

                            MerchantFilterModel s = GsonUtil.getGsonInstance()
                                    .fromJson(value,
                                            MerchantFilterModel.class);

                            if (s != null) {
                                hotelFilterModel = s.getHotel();
                            }
                        }
                    });
        }
    }

    /**
     * Requires a logged-in, bound account, then a chosen city; without a city it opens the city
     * picker instead of the budget dialog.
     */
    @OnClick(R2.id.rl_date)
    public void showChannelDialog() {
        if (!AuthUtil.loginBindCheck(getContext())) {
            return;
        }

        if (selectedCity == null || selectedCity.getCid() == 0) {
            onSelectCityClick();
            return;
        }
        BottomSheetQuoteDialog dialog = new BottomSheetQuoteDialog(getContext(), hotelFilterModel);
        // Empty values remove their preference keys and non-empty ones are stored, so the
        // setDeskAndPrice call that follows reads back exactly what was confirmed.
        dialog.setOnConfirmListener((hashMap1, budget, table) -> {
            hashMap = hashMap1;
            budgetStr = budget;
            tableNum = table;
            if (CommonUtil.isEmpty(budget)) {
                SPUtils.remove(getContext(), "pref_hotel_channel_filter_price");
            } else {
                SPUtils.put(getContext(),
                        "pref_hotel_channel_filter_price",
                        budget);
            }

            if (CommonUtil.isEmpty(table)) {
                SPUtils.remove(getContext(), "pref_hotel_channel_filter_desk");
            } else {
                SPUtils.put(getContext(),
                        "pref_hotel_channel_filter_desk",
                        table);
            }
            setDeskAndPrice();

            setSelectLocation();
        });
        dialog.show();
    }

    /**
     * Builds the summary only from the stored preferences; for example budget "3000" and table
     * "10" give "3000/桌、10", budget alone gives "3000/桌", and neither gives empty text.
     */
    private void setDeskAndPrice() {
        budgetStr = SPUtils.getString(getContext(), "pref_hotel_channel_filter_price", null);
        tableNum = SPUtils.getString(getContext(), "pref_hotel_channel_filter_desk", null);
        StringBuilder sb = new StringBuilder();

        if (!CommonUtil.isEmpty(budgetStr)) {
            sb.append(budgetStr)
                    .append("/桌");
        }

        if (!CommonUtil.isEmpty(budgetStr) && !CommonUtil.isEmpty(tableNum)) {
            sb.append("、");
        }

        if (!CommonUtil.isEmpty(tableNum)) {
            sb.append(tableNum);
        }

        tvSelect.setText(sb);
    }

    /**
     * Adds only non-empty price and table and a chosen district to the click event's extras.
     */
    private void track(String name) {
        Map<String, Object> trackParams = new HashMap<>();
        if (!CommonUtil.isEmpty(budgetStr)) {
            trackParams.put("price", budgetStr);
        }

        if (!CommonUtil.isEmpty(tableNum)) {
            trackParams.put("table", tableNum);
        }

        if (selectedDistrict != null) {
            trackParams.put("area", selectedDistrict.getName());
        }

        HljVTTagger.buildTagger(tvCalculation)
                .tagName(name)
                .addChildDataExtra(trackParams)
                .hitTag();
        HljViewTracker.fireViewClickEvent(tvCalculation);
    }

    @OnClick(R2.id.tv_calculation)
    public void onSeekClick() {
        onCalculationClick("seek_hotel");
    }

    /**
     * Tracking runs before either path, so it records the state at the moment of the click.
     */
    public void onCalculationClick(String name) {

        track(name);

        if (isHxQuoteEnable) {

            // The dialog supplies phone and code; any earlier quote request is cancelled before
            // the new subscriber replaces it.
            AppointmentKtUtil.INSTANCE.showWithCallBack(getContext(), (dialog, phone, code) -> {
                CommonUtil.unSubscribeSubs(offerSubscriber);
                offerSubscriber = HljHttpSubscriber.buildSubscriber(getContext())
                        .setOnNextListener((SubscriberOnNextListener<Support>) support -> {
                            // Success and error both close the phone dialog; the chat screen opens
                            // only when a support object comes back.
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            if (support != null) {
                                ARouter.getInstance()
                                        .build("/app/em_chat_activity")
                                        .withParcelable("support", support)
                                        .navigation(getContext());
                            }
                        })
                        .setOnErrorListener(error -> {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        })
                        .setProgressDialog(getContext())
                        .setDataNullable(true)
                        .build();

                // The map may still be null if the budget dialog was never confirmed; city_code,
                // phone and code are written into the shared map, so they remain there for later
                // clicks.
                if (hashMap == null) {
                    hashMap = new HashMap<>();
                }

                if (selectedCity != null) {
                    hashMap.put("city_code", selectedCity.getCid());
                }
                if (!CommonUtil.isEmpty(phone)) {
                    hashMap.put("phone", phone);
                }

                if (!CommonUtil.isEmpty(code)) {
                    hashMap.put("code", code);
                }

                HotelApi.postHxQuote(hashMap)
                        .subscribe(offerSubscriber);
                return null;
            });
        } else {

            // The direct path stores the filter bounds, then passes budget, table, district id (0
            // when none) and city short name to the search screen.
            if (hashMap == null) {
                hashMap = new HashMap<>();
            }
            saveFilterParams(hashMap);

            long areaId = selectedDistrict == null ? 0 : selectedDistrict.getId();
            String city = selectedCity == null ? null : selectedCity.getShortName();
            FindHotel findHotel = new FindHotel(budgetStr, tableNum, areaId, city, 0);

            ARouter.getInstance()
                    .build("/merchant_lib/find_hotel_activity")
                    .withParcelable("find_hotel", findHotel)
                    .navigation(getContext());
        }
    }


    /**
     * 保存用户所选筛选报价条件信息
     *
     * @param parameter 报价筛选条件
     */
    private void saveFilterParams(HashMap<String, Object> parameter) {
        // Each bound is parsed from its value's toString(); a missing key or text that is not a
        // plain integer leaves 0, so 3000 becomes 3000 but "3000.0" becomes 0.
        long userId = UserSession.getInstance()
                .getUserId(getContext());
        long cid = LocationSession.getInstance()
                .getCid(getContext());
        int maxPrice = 0;
        int minPrice = 0;
        int maxTable = 0;
        int minTable = 0;
        if (parameter.get("min_price") != null) {
            try {
                minPrice = Integer.parseInt(parameter.get("min_price")
                        .toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (parameter.get("max_price") != null) {
            try {
                maxPrice = Integer.parseInt(parameter.get("max_price")
                        .toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (parameter.get("min_table") != null) {
            try {
                minTable = Integer.parseInt(parameter.get("min_table")
                        .toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (parameter.get("max_table") != null) {
            try {
                maxTable = Integer.parseInt(parameter.get("max_table")
                        .toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        long cityCode = selectedCity == null ? 0 : selectedCity.getCid();
        long areaId = selectedDistrict == null ? 0 : selectedDistrict.getId();
        // Storage is keyed by the session city id and user id, while the saved city code and area
        // id come from the current selection.
        HljHotelQuote.getInstance(getContext(), cid, userId)
                .saveCityCode(cityCode)
                .saveAreaId(areaId)
                .saveMinPrice(minPrice)
                .saveMaxPrice(maxPrice)
                .saveMinTable(minTable)
                .saveMaxTable(maxTable);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        CommonUtil.unSubscribeSubs(offerSubscriber, merchantFilterSub);
    }
}
