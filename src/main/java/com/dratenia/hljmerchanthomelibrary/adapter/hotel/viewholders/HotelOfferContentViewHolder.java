/*
 * Renders a hotel-quote form item: a line with a highlighted count, two rows of checkboxes for
 * table count and budget, and a location label that opens a three-level area picker. The
 * constructor reads the session city and then loads address areas through AddressAreaUtil, whose
 * callback preselects a province, city and district and narrows the picker data to that one
 * province and city. On the calculate click, the checked indexes are mapped through parallel bound
 * lists into a parameter map, which goes to the OnSubmitClick listener with the selected city and
 * district. Until the area callback has run, addressAreas stays empty and the location click does
 * nothing.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.wheelpickerlibrary.picker.ThreeLevelPicker;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.City;
import com.dratenia.hljcommonlibrary.models.modelwrappers.ChildrenArea;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.LocationSession;
import com.dratenia.hljcommonlibrary.utils.SpanUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljhttplibrary.utils.AddressAreaUtil;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

@SuppressLint("SetTextI18n")
public class HotelOfferContentViewHolder extends BaseViewHolder<Long> {

    @BindView(R2.id.tv_select_location)
    TextView tvSelectLocation;

    @BindView(R2.id.flow_table)
    FlowLayout flowTable;
    @BindView(R2.id.flow_budget)
    FlowLayout flowBudget;
    @BindView(R2.id.tv_people_count)
    TextView tvPeopleCount;

    /**
     * Display labels; each index lines up with the same index in the bound lists below, so label
     * order must not change on its own.
     */
    private List<String> hotelTabs = Arrays.asList("10桌以下", "10-20桌", "20-30桌", "30-40桌", "40桌以上");
    private List<String> budgets = Arrays.asList("2000以下", "2000-3000", "3000-4000", "4000-5000", "5000以上");

    /**
     * Lower and upper table bounds by label index; Integer.MAX_VALUE marks an open upper end,
     * which onCalculationClick leaves out of the request.
     */
    private List<Integer> minTabs = Arrays.asList(0, 10, 20, 30, 40);
    private List<Integer> maxTabs = Arrays.asList(10, 20, 30, 40, Integer.MAX_VALUE);
    /**
     * Price bounds by budget index, following the same open-end rule as the table bounds.
     */
    private List<Integer> minBudgets = Arrays.asList(0, 2000, 3000, 4000, 5000);
    private List<Integer> maxBudgets = Arrays.asList(2000, 3000, 4000, 5000, Integer.MAX_VALUE);

    private OnSubmitClick onSubmitClick;
    /**
     * Current picker selection; any of the three may be null, and the submit and label code check
     * each one.
     */
    private ChildrenArea selectedProvince;
    private ChildrenArea selectedCity;
    private ChildrenArea selectedDistrict;
    private List<ChildrenArea> addressAreas;
    private List<String> primaryLevelNames;
    private List<List<String>> secondaryLevelNames;
    private List<List<List<String>>> tertiaryLevelNames;
    private Dialog areaPickerDlg;
    /**
     * Both stay 0 when the session has no city, and the area search then compares against 0.
     */
    private long cid;
    private long areaId;

    public HotelOfferContentViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        addressAreas = new ArrayList<>();
        primaryLevelNames = new ArrayList<>();
        secondaryLevelNames = new ArrayList<>();
        tertiaryLevelNames = new ArrayList<>();
        City city = LocationSession.getInstance()
                .getCity(getContext());
        if (city != null) {
            cid = city.getCid();
            areaId = city.getAreaId();
        }
        // Runs after the name lists are created, because the callback fills them through
        // setSelectLocation.
        setCityInfo();

    }

    public HotelOfferContentViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_hotel_offer_content___mh, parent, false));
    }

    private void setCityInfo() {
        AddressAreaUtil.getInstance()
                .getAddressAreasData(getContext(), (Object[] objects) -> {
                    if (objects != null && objects.length > 0) {
                        List<ChildrenArea> areas = new ArrayList<>();
                        // objects[0] is cast unchecked to a collection of ChildrenArea; a
                        // different element type would fail when the loop reads it.
                        areas.addAll((Collection<ChildrenArea>) objects[0]);
                        if (!CommonUtil.isCollectionEmpty(areas)) {
                            for (ChildrenArea provincial : areas) {
                                List<ChildrenArea> cityAreas = provincial.getChildrenAreas();
                                if (!CommonUtil.isCollectionEmpty(cityAreas)) {
                                    for (ChildrenArea cityArea : cityAreas) {
                                        List<ChildrenArea> districtAreas = cityArea.getChildrenAreas();
                                        if (!CommonUtil.isCollectionEmpty(districtAreas)) {
                                            for (ChildrenArea districtArea : districtAreas) {
                                                // An exact district-id match sets all three levels.
                                                // The break only leaves the district loop, but once
                                                // selectedDistrict is set, the city fallback below
                                                // can no longer fire.
                                                if (areaId == districtArea.getId()) {
                                                    selectedProvince = provincial;
                                                    selectedCity = cityArea;
                                                    selectedDistrict = districtArea;
                                                    setSelectLocation();
                                                    break;
                                                }
                                            }
                                        }
                                        // Fallback when no district has matched yet: pick the city
                                        // whose cid equals the session cid. The break leaves only
                                        // the city loop, so a district match found later in the
                                        // scan still overwrites this choice.
                                        if (selectedDistrict == null && cityArea.getCid() == cid) {
                                            selectedProvince = provincial;
                                            selectedCity = cityArea;
                                            setSelectLocation();
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Builds the label and prunes the picker data. With city "A" and no district, the label is
     * "A·" followed by the placeholder; with district "B", it is "A·B".
     */
    private void setSelectLocation() {
        String city = selectedCity != null && !TextUtils.isEmpty(selectedCity.getName()) ? selectedCity
                .getName() + "·" : "";
        String district =
                selectedDistrict != null && !TextUtils.isEmpty(selectedDistrict.getName()) ? selectedDistrict
                        .getName() : "请选择区域";
        tvSelectLocation.setText(city + district);

        if (selectedProvince != null && selectedCity != null) {
            addressAreas.clear();
            List<ChildrenArea> cityAreas = new ArrayList<>();
            cityAreas.add(selectedCity);
            // Mutates the loaded province object in place so it holds only the selected city,
            // which leaves the picker one province with one city.
            selectedProvince.setChildrenAreas(cityAreas);
            addressAreas.add(selectedProvince);

            // These name lists are cleared with addressAreas, so they always match the one
            // province and city kept above.
            primaryLevelNames.clear();
            secondaryLevelNames.clear();
            tertiaryLevelNames.clear();
            primaryLevelNames.add(selectedProvince.getName());
            List<String> cityNames = new ArrayList<>();
            cityNames.add(selectedCity.getName());
            secondaryLevelNames.add(cityNames);
            List<List<String>> areaNames = new ArrayList<>();
            // The third level lists the district names of the selected city.
            areaNames.add(selectedCity.getChildrenNames());
            tertiaryLevelNames.add(areaNames);
        }
    }

    @Override
    protected void setViewData(Context context, Long data, int position, int viewType) {

        // A null count shows as 0. The <em> markers surround the number that
        // SpanUtil.replaceSearchRegex receives together with a red colour span and an 18dp size
        // span.
        String peopleCount = String.format("已有<em>%1$s</em>位新人找到合适酒店",
                data == null ? 0 : data);
        tvPeopleCount.setText(SpanUtil.replaceSearchRegex(peopleCount,
                new ForegroundColorSpan(context.getResources()
                        .getColor(R.color.redPrimary)),
                new AbsoluteSizeSpan(18, true)));
        // The CheckBoxes are added to each FlowLayout on the first bind only; later binds keep
        // the existing ones.
        setHotelTab();
        setHotelBudget();

    }

    /**
     * Returns early if the FlowLayout already has children, so rebinding the same holder never
     * adds duplicates and keeps the user's checked box.
     */
    private void setHotelTab() {
        if (flowTable.getChildCount() > 0) {
            return;
        }
        // Each box takes a third of the screen width left after 52dp. For example, on a 1080px
        // screen at 3x density, (1080 - 156) / 3 = 308px.
        int width = (CommonUtil.getDeviceSize(getContext()).x - CommonUtil.dp2px(getContext(), 52))
                / 3;
        int height = CommonUtil.dp2px(getContext(), 36);
        for (int i = 0; i < hotelTabs.size(); i++) {
            CheckBox checkBox = (CheckBox) View.inflate(getContext(),
                    R.layout.item_merhcant_num_layout___mh,
                    null);
            flowTable.addView2(checkBox, new ViewGroup.LayoutParams(width, height));
            checkBox.setText(hotelTabs.get(i));
        }
    }


    /**
     * Same build-once rule and sizing as setHotelTab, using the budget labels.
     */
    private void setHotelBudget() {
        if (flowBudget.getChildCount() > 0) {
            return;
        }
        int width = (CommonUtil.getDeviceSize(getContext()).x - CommonUtil.dp2px(getContext(), 52))
                / 3;
        int height = CommonUtil.dp2px(getContext(), 36);
        for (int i = 0; i < budgets.size(); i++) {
            CheckBox checkBox = (CheckBox) View.inflate(getContext(),
                    R.layout.item_merhcant_num_layout___mh,
                    null);
            flowBudget.addView2(checkBox, new ViewGroup.LayoutParams(width, height));
            checkBox.setText(budgets.get(i));
        }
    }

    @OnClick(R2.id.tv_calculation)
    public void onCalculationClick() {

        // -1 means no box is checked, which shows a toast and stops before any index lookup.
        int tableIndex = flowTable.getCheckedIndex();
        String tableText = tableIndex != -1 ? hotelTabs.get(tableIndex) : null;
        if (CommonUtil.isEmpty(tableText)) {
            ToastUtil.showToast(getContext(), "请选择婚宴桌数", 0);
            return;
        }
        // For example, tableIndex 4 and budgetIndex 0 give min_table 40 and no max_table, plus
        // min_price 0 and max_price 2000.
        int minTable = minTabs.get(tableIndex);
        int maxTable = maxTabs.get(tableIndex);

        int budgetIndex = flowBudget.getCheckedIndex();
        String budget = budgetIndex != -1 ? budgets.get(budgetIndex) : null;
        if (CommonUtil.isEmpty(budget)) {
            ToastUtil.showToast(getContext(), "请选择酒店预算", 0);
            return;
        }
        int minBudget = minBudgets.get(budgetIndex);
        int maxBudget = maxBudgets.get(budgetIndex);

        HashMap<String, Object> params = new HashMap<>();
        params.put("min_table", minTable);
        if (maxTable != Integer.MAX_VALUE) {
            params.put("max_table", maxTable);
        }
        params.put("min_price", minBudget);
        if (maxBudget != Integer.MAX_VALUE) {
            params.put("max_price", maxBudget);
        }
        // City and district are optional filters and are added only when they were selected.
        if (selectedCity != null) {
            params.put("city_code", selectedCity.getCid());
        }
        if (selectedDistrict != null) {
            params.put("shop_area_id", selectedDistrict.getId());
        }

        // Without a listener, the parameters are built and then dropped.
        if (onSubmitClick != null){
            onSubmitClick.onSubmit(params,selectedCity ,selectedDistrict);
        }

    }


    /**
     * Ignored while the dialog is already showing, or before the area data has loaded.
     */
    @OnClick(R2.id.rl_location)
    void selectArea() {
        if (areaPickerDlg != null && areaPickerDlg.isShowing()) {
            return;
        } else if (CommonUtil.isCollectionEmpty(addressAreas)) {
            return;
        }
        // The dialog is built once and reused, so the starting indexes are computed only on the
        // first open; later opens keep the picker's last position.
        if (areaPickerDlg == null) {
            areaPickerDlg = new Dialog(getContext(), R.style.BubbleDialogTheme);
            areaPickerDlg.setContentView(R.layout.dialog_address_area_three_level_picker___cm);
            ThreeLevelPicker picker = areaPickerDlg.findViewById(R.id.picker);
            int[] indexes = AddressAreaUtil.getInstance()
                    .getIndexesFromArea(addressAreas,
                            selectedProvince,
                            selectedCity,
                            selectedDistrict);
            // If the returned array is shorter than three, each missing level starts at index 0.
            int primaryIndex = indexes.length > 0 ? indexes[0] : 0;
            int secondaryIndex = indexes.length > 1 ? indexes[1] : 0;
            int tertiaryIndex = indexes.length > 2 ? indexes[2] : 0;
            picker.setItems(primaryLevelNames,
                    secondaryLevelNames,
                    tertiaryLevelNames,
                    primaryIndex,
                    secondaryIndex,
                    tertiaryIndex);
            areaPickerDlg.findViewById(R.id.close)
                    .setOnClickListener(v -> {
                        HljViewTracker.fireViewClickEvent(v);
                        areaPickerDlg.dismiss();
                    });
            areaPickerDlg.findViewById(R.id.confirm)
                    .setOnClickListener(v -> {
                        HljViewTracker.fireViewClickEvent(v);
                        areaPickerDlg.dismiss();
                        // Clears all three, then takes each level by picker index only if that
                        // index exists. A missing level leaves it and every deeper level null.
                        int[] currentIndexes = picker.getCurrentItems();
                        selectedProvince = null;
                        selectedCity = null;
                        selectedDistrict = null;
                        if (CommonUtil.getCollectionSize(addressAreas) > currentIndexes[0]) {
                            selectedProvince = addressAreas.get(currentIndexes[0]);
                        }
                        if (selectedProvince != null && CommonUtil.getCollectionSize(selectedProvince.getChildrenAreas()) > currentIndexes[1]) {
                            selectedCity = selectedProvince.getChildrenAreas()
                                    .get(currentIndexes[1]);
                        }
                        if (selectedCity != null && CommonUtil.getCollectionSize(selectedCity.getChildrenAreas()) > currentIndexes[2]) {
                            selectedDistrict = selectedCity.getChildrenAreas()
                                    .get(currentIndexes[2]);
                        }
                        String city =
                                selectedCity != null && !TextUtils.isEmpty(selectedCity.getName()) ? selectedCity
                                        .getName() : "";
                        String district = selectedDistrict != null && !TextUtils.isEmpty(
                                selectedDistrict.getName()) ? selectedDistrict.getName() : "";
                        // Unlike setSelectLocation, this label always contains the separator and
                        // shows no placeholder when the district is empty.
                        tvSelectLocation.setText(city + "·" + district);
                    });
            // Full screen width, anchored to the bottom, with the rise animation.
            Window window = areaPickerDlg.getWindow();
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = CommonUtil.getDeviceSize(getContext()).x;
                window.setAttributes(lp);
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.dialog_anim_rise_style);
            }
        }
        areaPickerDlg.show();
    }

    /**
     * Must be set before the calculate click for the parameters to reach anyone.
     */
    public void setOnSubmitClick(OnSubmitClick onSubmitClick) {
        this.onSubmitClick = onSubmitClick;
    }

    /**
     * Receives the filter map and the selected city and district; either area may be null.
     */
    public interface OnSubmitClick {
        void onSubmit(HashMap<String, Object> map, ChildrenArea selectedCity, ChildrenArea selectedDistrict);
    }

}
