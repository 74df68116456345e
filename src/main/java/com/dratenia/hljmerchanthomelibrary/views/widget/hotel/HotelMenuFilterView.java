/*
 * A hotel-list filter bar with three drop-down menus (area lists, desk-count and price grids, and
 * a multi-section filter grid) plus a horizontal strip of tag tabs. initHotelMenu, initHotel and
 * initAreaMenu parse JSON into the option lists. The grid adapters hold pending picks, and the
 * done buttons commit them into fields such as currentDesk, currentCategory and the select lists.
 * onRefresh redraws the three header buttons from those committed fields, and getUrlQuery,
 * getHotWeddingUrlQuery and getQueryLabel turn the same fields into query strings or labels.
 * initAreaMenu reads the distances parsed by initHotelMenu and the first hotelADvs and
 * hotelPanoramas labels parsed by initHotel, so it builds its rows and tabs only from what those
 * two calls have already stored.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.hotel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.FiltrateMenuAdapter;
import com.dratenia.hljcommonlibrary.adapters.LabelFilterAdapter;
import com.dratenia.hljcommonlibrary.base_models.BaseProperty;
import com.dratenia.hljcommonlibrary.models.DeskLabel;
import com.dratenia.hljcommonlibrary.models.Label;
import com.dratenia.hljcommonlibrary.models.MenuItem;
import com.dratenia.hljcommonlibrary.models.MerchantProperty;
import com.dratenia.hljcommonlibrary.utils.AnimUtil;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljcommonlibrary.utils.LocationSession;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearLayout;
import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearLayout2;
import com.dratenia.hljcommonlibrary.views.widgets.CheckableRelativeLayout;
import com.dratenia.hljcommonlibrary.views.widgets.MeasureGridView;
import com.dratenia.hljcommonlibrary.views.widgets.PullToRefreshScrollableLayout;
import com.dratenia.hljcommonlibrary.views.widgets.ScrollableLayout;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.hotel.LocalDistance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One onCheckedChange method serves both listener interfaces, so all three menu buttons report to
 * the same method, which tells them apart by view id.
 */
public class HotelMenuFilterView extends FrameLayout implements CheckableLinearLayout.OnCheckedChangeListener,
        CheckableLinearLayout2.OnCheckedChangeListener {

    @BindView(R2.id.list_menu_layout)
    LinearLayout listMenuLayout;
    @BindView(R2.id.menu_info_layout)
    FrameLayout menuInfoLayout;
    @BindView(R2.id.btn_price_done)
    Button btnPriceDone;
    @BindView(R2.id.menu_bg_layout)
    FrameLayout menuBgLayout;

    @BindView(R2.id.btn_filter_done)
    Button btnFilterDone;
    @BindView(R2.id.filtrate_menu_layout)
    ScrollView filtrateMenuLayout;
    @BindView(R2.id.left_menu_list)
    ListView leftMenuList;
    @BindView(R2.id.right_menu_list)
    ListView rightMenuList;
    @BindView(R2.id.tab_menu_layout)
    LinearLayout tabMenuLayout;
    @BindView(R2.id.desk_layout)
    LinearLayout deskLayout;
    @BindView(R2.id.gv_desk)
    MeasureGridView gvDesk;
    @BindView(R2.id.gv_price)
    MeasureGridView gvPrice;
    @BindView(R2.id.tv_desk)
    TextView tvDesk;
    @BindView(R2.id.tv_price)
    TextView tvPrice;
    @BindView(R2.id.tv_area)
    TextView tvArea;
    @BindView(R2.id.iv_area)
    ImageView ivArea;
    @BindView(R2.id.tv_sort)
    TextView tvSort;
    @BindView(R2.id.iv_sort)
    ImageView ivSort;
    @BindView(R2.id.tv_filter)
    TextView tvFilter;
    @BindView(R2.id.iv_filter)
    ImageView ivFilter;
    @BindView(R2.id.cb_area)
    CheckableRelativeLayout cbArea;
    @BindView(R2.id.cb_desk)
    CheckableLinearLayout2 cbDesk;
    @BindView(R2.id.cb_filter)
    CheckableLinearLayout2 cbFilter;
    @BindView(R2.id.hotel_filtrate_layout)
    LinearLayout hotelFiltrateLayout;
    @BindView(R2.id.tv_hotel)
    TextView tvHotel;
    @BindView(R2.id.gv_hotel)
    MeasureGridView gvHotel;
    @BindView(R2.id.tv_offer)
    TextView tvOffer;
    @BindView(R2.id.gv_offer)
    MeasureGridView gvOffer;
    @BindView(R2.id.gv_advs)
    MeasureGridView gvAdvs;
    @BindView(R2.id.tv_advs)
    TextView tvAdvs;
    @BindView(R2.id.gradient_view)
    View gradientView;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.tv_panorama)
    TextView tvPanorama;
    @BindView(R2.id.gv_panorama)
    MeasureGridView gvPanorama;
    /**
     * Right-hand list of the area menu; it holds the business areas of one left-hand row and is
     * refilled on every left-hand click or menu opening.
     */
    private FiltrateMenuAdapter rightMenuAdapter;
    private FiltrateMenuAdapter areaMenuAdapter;
    /**
     * Desk-count options built by initHotelMenu; each label's id is its index in this list.
     */
    private ArrayList<DeskLabel> desks;
    private ArrayList<Label> hotelChildProperties;
    /**
     * Price options built by initHotelMenu; like desks, each id is the label's index.
     */
    private ArrayList<DeskLabel> priceItems;
    /**
     * Tabs of the strip: the first hotelADvs and first hotelPanoramas labels when present, then
     * the hotel children. The selected flags on these labels drive tab styling.
     */
    private ArrayList<Label> properties;
    /**
     * Committed multi-choice picks; they stay null until the first commit or tab tap, and
     * onRefresh and the query builders treat null like empty.
     */
    private ArrayList<Label> selectAdvs;
    private ArrayList<Label> selectOffers;
    private ArrayList<Label> selectPanoramas;
    /**
     * Left-hand rows built by initAreaMenu: an optional distance row at index 0, then a hot-area
     * or whole-city row, then the parsed areas.
     */
    private ArrayList<MenuItem> areaItems;
    /**
     * Committed desk and price options; null means no filter on that value.
     */
    private DeskLabel currentDesk;
    private DeskLabel currentDeskPrice;
    private Label currentCategory;
    /**
     * Committed right-hand pick. An id of 0 is the synthetic "all" entry that initAreaMenu
     * prepends, and the header and query code skip it.
     */
    private Label selectBus;
    /**
     * Committed left-hand row; it may be a row with id 0, which getAreaItemId resolves through
     * selectBus.
     */
    private MenuItem areaItem;
    /**
     * Distance options parsed by initHotelMenu; they are used for the distance row and to tell
     * distance picks from business areas.
     */
    private List<LocalDistance> localDistances;
    private ArrayList<Label> hotelOffers;
    private LabelFilterAdapter<DeskLabel> deskFilterAdapter;
    private LabelFilterAdapter<DeskLabel> priceFilterAdapter;
    private LabelFilterAdapter<Label> hotelChannelFilterAdapter;//酒店类别筛选
    private LabelFilterAdapter<Label> hotelOffersAdapter;//优惠筛选
    private LabelFilterAdapter<Label> hotelADvsAdapter;
    private TabAdapter tabAdapter;
    /**
     * City id from LocationSession, read once during construction; while it is 0, the area menu
     * refuses to open.
     */
    private long cid;
    /**
     * When true and distances exist, the area list carries a distance row at index 0, so the
     * default area index is 1 instead of 0; initHotelMenu switches it off when no distances were
     * parsed.
     */
    private boolean isShowDistance;
    private ArrayList<Label> hotelADvs;
    private ScrollableLayout refreshableView;
    /**
     * Parsed areas from the last initAreaMenu call, without the synthetic hot-area, whole-city or
     * distance rows.
     */
    private ArrayList<MenuItem> allAreas = new ArrayList<>();
    private ArrayList<Label> hotelPanoramas;
    private LabelFilterAdapter<Label> hotelPanoramaAdapter;
    private OnRefreshCallback onRefreshCallback;
    private OnMenuFilterClickListener onMenuFilterClickListener;

    public HotelMenuFilterView(Context context) {
        this(context, null);
    }

    public HotelMenuFilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotelMenuFilterView(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setShowDistance(boolean showDistance) {
        isShowDistance = showDistance;
    }

    private void init(Context context) {
        inflate(context, R.layout.hotel_menu_filter_layout___mh, this);
        // Views must be inflated before binding finds them, and initValue must create the lists
        // before initView hands them to the grid adapters.
        ButterKnife.bind(this);
        initValue();
        initView();
        initTracker();
    }

    private void initTracker() {
        HljVTTagger.buildTagger(cbDesk)
                .tagName("price_table_item")
                .hitTag();
        HljVTTagger.buildTagger(cbFilter)
                .tagName("choose_item")
                .hitTag();
    }

    public void setScrollableLayout(PullToRefreshScrollableLayout refreshableView) {
        // Keeps the inner scrollable layout so that onTouchView can stop it from intercepting
        // touches while a menu is open.
        this.refreshableView = refreshableView.getRefreshableView();
    }

    //菜单展开时禁止外层滚动布局拦截触摸事件
    @OnTouch(2131429810)
    boolean onTouchView() {
        if (menuInfoLayout.getVisibility() == VISIBLE) {
            if (refreshableView != null) {
                refreshableView.requestScrollableLayoutDisallowInterceptTouchEvent(true);
            }
        } else {
            if (refreshableView != null) {
                refreshableView.requestScrollableLayoutDisallowInterceptTouchEvent(false);
            }
        }
        // Returning false leaves the touch to normal handling; the call above only changes whether
        // the outer layout may intercept it.
        return false;
    }

    private void initValue() {
        areaItems = new ArrayList<>();
        desks = new ArrayList<>();
        priceItems = new ArrayList<>();
        properties = new ArrayList<>();
        hotelChildProperties = new ArrayList<>();
        hotelOffers = new ArrayList<>();
        hotelADvs = new ArrayList<>();
        hotelPanoramas = new ArrayList<>();
        cid = LocationSession.getInstance()
                .getCid(getContext());

    }

    public void setOnMenuFilterClickListener(OnMenuFilterClickListener onMenuFilterClickListener) {
        this.onMenuFilterClickListener = onMenuFilterClickListener;
    }

    public ArrayList<Label> getProperties() {
        return properties;
    }

    /**
     * Matches by id rather than by object, so any label with the same id counts as present; a null
     * or empty list yields false.
     */
    private boolean hasAdd(List<Label> labels, Label advs) {
        if (CommonUtil.isCollectionEmpty(labels)) {
            return false;
        } else {
            for (Label label : labels) {
                if (label.getId() == advs.getId()) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Selects the category tab with this id through TabAdapter.adapteCurrentId; it has no effect
     * while the adapter does not exist yet.
     */
    public void setDefaultId(long defaultId) {
        if (tabAdapter != null) {
            tabAdapter.adapteCurrentId(defaultId);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        tabMenuLayout.setBackgroundColor(Color.WHITE);
        recyclerView.setBackgroundColor(Color.WHITE);
        // Touching the dim background closes every menu, because 0 matches none of the button ids.
        // The touch is consumed only when a menu was actually open.
        menuBgLayout.setOnTouchListener((v, event) -> hideMenu(0));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        tabAdapter = new TabAdapter();
        recyclerView.setAdapter(tabAdapter);
        final int filter_layout = R.layout.grid_filter_oval_item;
        leftMenuList.setItemsCanFocus(true);
        leftMenuList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // A row without business areas is a final choice: it is committed, the sub-area is
        // cleared, and the menu closes and refreshes. A row with business areas only fills the
        // right-hand list, and nothing is committed until a right-hand click.
        leftMenuList.setOnItemClickListener((parent, view, position, id) -> {
            Label label = areaMenuAdapter.getItem(position);
            if (!(label instanceof MenuItem)) {
                return;
            }
            MenuItem menuItem = (MenuItem) label;
            List<Label> busines = menuItem.getBusinessArea();
            if (CommonUtil.isCollectionEmpty(busines)) {
                rightMenuList.setVisibility(View.GONE);
                areaItem = menuItem;
                selectBus = null;
                hideMenu(0);
                onRefresh();
                Map<String, Object> children = new HashMap<>();
                children.put("hot_place", menuItem.getName());
                HljVTTagger.buildTagger(view)
                        .tagName("hotel_hot_place_btn")
                        .addChildDataExtra(children)
                        .hitTag();
                HljViewTracker.fireViewClickEvent(view);
            } else {
                rightMenuList.setVisibility(View.VISIBLE);
                rightMenuAdapter.setItems(busines);
                // indexOf relies on Label equality. When the committed sub-area is not in this
                // row's list, the current right-hand check is cleared so no row from another area
                // stays highlighted.
                int check = -1;
                if (selectBus != null) {
                    check = busines.indexOf(selectBus);
                }

                if (check < 0) {
                    rightMenuList.setItemChecked(rightMenuList.getCheckedItemPosition(), false);
                } else {
                    rightMenuList.setItemChecked(check, true);
                }
            }
        });

        areaMenuAdapter = new FiltrateMenuAdapter(getContext(),
                R.layout.filtrate_menu_list_item___mh);
        leftMenuList.setAdapter(areaMenuAdapter);

        rightMenuAdapter = new FiltrateMenuAdapter(getContext());
        rightMenuList.setAdapter(rightMenuAdapter);
        rightMenuList.setItemsCanFocus(true);
        rightMenuList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // Commits the clicked sub-area together with whichever left-hand row is checked now, so
        // browsing the left list changes areaItem only at this point.
        rightMenuList.setOnItemClickListener((parent, view, position, id) -> {
            selectBus = rightMenuAdapter.getItem(position);
            int areaPosition = leftMenuList.getCheckedItemPosition();
            if (areaItems != null && areaPosition < areaItems.size()) {
                areaItem = areaItems.get(areaPosition);
            }
            Map<String, Object> children = new HashMap<>();
            if (areaItem != null) {
                children.put("hot_place", areaItem.getName());
            }
            if (selectBus != null) {
                children.put("hot_subplace", selectBus.getName());
            }
            HljVTTagger.buildTagger(view)
                    .tagName("hotel_hot_place_btn")
                    .addChildDataExtra(children)
                    .hitTag();
            HljViewTracker.fireViewClickEvent(view);
            hideMenu(0);
            onRefresh();

        });

        // Three labels a row: the screen width less 48dp of padding and gaps, split in three. For
        // example, (1080 - 144) / 3 = 312 px.
        int deskNumGridItemWidth = (CommonUtil.getDeviceSize(getContext()).x
                - CommonUtil.dp2px(getContext(), 48)) / 3;
        // All six grids share this item width and layout. Only the offer, hotelADvs and panorama
        // adapters switch on multi-select below.
        deskFilterAdapter = new LabelFilterAdapter<>(desks,
                getContext(),
                deskNumGridItemWidth,
                filter_layout);
        deskFilterAdapter.setTagName("table_btn");
        deskFilterAdapter.setExtKey("table");
        gvDesk.setAdapter(deskFilterAdapter);

        priceFilterAdapter = new LabelFilterAdapter<>(priceItems,
                getContext(),
                deskNumGridItemWidth,
                filter_layout);
        priceFilterAdapter.setTagName("price_btn");
        priceFilterAdapter.setExtKey("price");

        gvPrice.setAdapter(priceFilterAdapter);

        hotelChannelFilterAdapter = new LabelFilterAdapter<>(hotelChildProperties,
                getContext(),
                deskNumGridItemWidth,
                filter_layout);
        hotelChannelFilterAdapter.setTagName("hotel_type_btn");
        hotelChannelFilterAdapter.setExtKey("type");
        gvHotel.setAdapter(hotelChannelFilterAdapter);

        hotelOffersAdapter = new LabelFilterAdapter<>(hotelOffers,
                getContext(),
                deskNumGridItemWidth,
                filter_layout);
        hotelOffersAdapter.setMultiSelected(true);
        hotelOffersAdapter.setTagName("benefit_btn");
        hotelOffersAdapter.setExtKey("benefit");
        gvOffer.setAdapter(hotelOffersAdapter);

        hotelADvsAdapter = new LabelFilterAdapter<>(hotelADvs,
                getContext(),
                deskNumGridItemWidth,
                filter_layout);
        // Unlike the other grids, hotelADvsAdapter gets no tag name or ext key.
        hotelADvsAdapter.setMultiSelected(true);
        gvAdvs.setAdapter(hotelADvsAdapter);

        hotelPanoramaAdapter = new LabelFilterAdapter<>(hotelPanoramas,
                getContext(),
                deskNumGridItemWidth,
                filter_layout);
        hotelPanoramaAdapter.setTagName("VR_btn");
        hotelPanoramaAdapter.setExtKey("VR");
        hotelPanoramaAdapter.setMultiSelected(true);
        gvPanorama.setAdapter(hotelPanoramaAdapter);

        // The casts pick the CheckableLinearLayout2 overload for the two grid-menu buttons; the
        // single onCheckedChange below handles all three.
        cbArea.setOnCheckedChangeListener(this);
        cbDesk.setOnCheckedChangeListener((CheckableLinearLayout2.OnCheckedChangeListener) this);
        cbFilter.setOnCheckedChangeListener((CheckableLinearLayout2.OnCheckedChangeListener) this);

        HljVTTagger.buildTagger(cbArea)
                .tagName("hotel_hot_place_filter_item")
                .hitTag();
    }

    /**
     * Unchecks every open menu button except the one whose id is passed, so opening one menu
     * closes the others and 0 closes them all. It returns whether any button was open. The null
     * checks cover calls made before binding.
     */
    public boolean hideMenu(int id) {
        boolean hasChecked = false;
        if (id != R.id.cb_desk && cbDesk != null && cbDesk.isChecked()) {
            hasChecked = true;
            cbDesk.setChecked(false);
        }
        if (id != R.id.cb_area && cbArea != null && cbArea.isChecked()) {
            hasChecked = true;
            cbArea.setChecked(false);
        }

        if (id != R.id.cb_filter && cbFilter != null && cbFilter.isChecked()) {
            hasChecked = true;
            cbFilter.setChecked(false);
        }
        return hasChecked;
    }



    @Override
    public void onCheckedChange(View view, boolean isChecked) {
        // Runs on every open and close, resetting the filter grids to the committed picks, so grid
        // taps not confirmed with a done button are dropped.
        synSelected();
        if (view.getId() == R.id.cb_desk) {
            if (onMenuFilterClickListener != null) {
                onMenuFilterClickListener.onMenuFilterClick();
            }
            // With no desk and no price options, the menu does not open; the listener above has
            // still been told about the click.
            if (desks.isEmpty() && priceItems.isEmpty()) {
                return;
            }
            if (isChecked) {
                HljViewTracker.fireViewClickEvent(cbDesk);
                hideMenu(view.getId());
                leftMenuList.setVisibility(View.GONE);
                rightMenuList.setVisibility(View.GONE);
                filtrateMenuLayout.setVisibility(View.VISIBLE);
                deskLayout.setVisibility(View.VISIBLE);
                hotelFiltrateLayout.setVisibility(View.GONE);
                // The desk and price grids show the committed values again, discarding any
                // unconfirmed taps.
                refreshHotelFilterMenu();
                startAnim(true);
            } else {
                startAnim(false);
                hideKeyboard();
            }
        } else if (view.getId() == R.id.cb_filter) {
            if (onMenuFilterClickListener != null) {
                onMenuFilterClickListener.onMenuFilterClick();
            }
            // The filter menu opens only if at least one of its four sections has options.
            if (CommonUtil.isCollectionEmpty(hotelChildProperties) && CommonUtil.isCollectionEmpty(
                    hotelOffers) && CommonUtil.isCollectionEmpty(
                    hotelADvs) && CommonUtil.isCollectionEmpty(hotelPanoramas)) {
                return;
            }
            if (isChecked) {
                HljViewTracker.fireViewClickEvent(cbFilter);
                hideMenu(view.getId());
                leftMenuList.setVisibility(View.GONE);
                rightMenuList.setVisibility(View.GONE);
                deskLayout.setVisibility(View.GONE);
                hotelFiltrateLayout.setVisibility(View.VISIBLE);
                filtrateMenuLayout.setVisibility(View.VISIBLE);
                refreshHotelFilterMenu();
                startAnim(true);
            } else {
                startAnim(false);
                hideKeyboard();
            }
        } else if (view.getId() == R.id.cb_area) {

            if (onMenuFilterClickListener != null) {
                onMenuFilterClickListener.onMenuFilterClick();
            }

            // Hides the grid panels first, so the area menu shows only the two lists.
            deskLayout.setVisibility(View.GONE);
            hotelFiltrateLayout.setVisibility(View.GONE);
            filtrateMenuLayout.setVisibility(View.GONE);
            // Without a city the menu cannot open. When the user tries, a dialog is shown and the
            // button is unchecked again; the return also covers that uncheck.
            if (cid == 0) {
                if (isChecked) {
                    DialogUtil.createSingleButtonDialog(getContext(),
                            "您还没有选择城市，请先返回首页选择具体城市",
                            "我知道了",
                            null)
                            .show();
                    cbArea.setChecked(false);
                }
                return;
            }
            if (CommonUtil.isCollectionEmpty(areaItems)) {
                return;
            }

            if (isChecked) {
                HljViewTracker.fireViewClickEvent(view);
                hideMenu(view.getId());
                leftMenuList.setVisibility(View.VISIBLE);
                areaMenuAdapter.setItems(areaItems);
                // Checks the committed row, or else commits the default row (index 1 when the
                // distance row sits at 0). If areaItem is missing from a rebuilt list, indexOf
                // gives -1 and Math.max turns it into row 0.
                int areaPosition = 0;
                if (areaItem != null) {
                    areaPosition = areaItems.indexOf(areaItem);
                } else {
                    areaPosition = isShowDistance ? 1 : 0;
                    areaItem = areaItems.get(areaPosition);
                }
                areaPosition = Math.max(0, areaPosition);
                leftMenuList.setItemChecked(areaPosition, true);

                // Sub-areas follow the same defaulting. With none committed, the first entry
                // becomes selectBus; for parsed areas and the hot-area row that is the id 0 entry
                // added by initAreaMenu, and for the distance row it is the first distance.
                List<Label> busines = areaItem.getBusinessArea();
                if (CommonUtil.isCollectionEmpty(busines)) {
                    rightMenuList.setVisibility(View.GONE);
                    selectBus = null;
                } else {
                    rightMenuList.setVisibility(View.VISIBLE);
                    rightMenuAdapter.setItems(busines);
                    int busPosition;
                    if (selectBus != null) {
                        busPosition = busines.indexOf(selectBus);
                    } else {
                        busPosition = 0;
                        selectBus = busines.get(busPosition);
                    }
                    busPosition = Math.max(0, busPosition);
                    rightMenuList.setItemChecked(busPosition, true);
                }
                startAnim(true);

            } else {
                startAnim(false);
            }

        }
    }

    private void startAnim(boolean isShow) {
        if (isShow) {
            AnimUtil.showMenuAnimations(menuInfoLayout, menuBgLayout);
        } else {
            AnimUtil.hideMenuAnimations(menuInfoLayout, menuBgLayout);
        }

    }

    /**
     * Restores the desk and price grids from the committed values; a null value resets that grid
     * to its default state.
     */
    private void refreshHotelFilterMenu() {
        if (currentDesk != null) {
            deskFilterAdapter.setChecked(currentDesk);
        } else {
            deskFilterAdapter.resetDefault();
            deskFilterAdapter.notifyDataSetChanged();
        }

        if (currentDeskPrice != null) {
            priceFilterAdapter.setChecked(currentDeskPrice);
        } else {
            priceFilterAdapter.resetDefault();
            priceFilterAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Fills the hotel-type grid from the children of the hotel property, and the offer, hotelADvs
     * and panorama grids from data.marks. Each marked label gets the type code that the tab strip
     * and queries later test: 101 for preferential, 100 for optimization, 107 for panorama. A
     * section with no labels has its title and grid hidden.
     */
    public void initHotel(JsonObject data) {
        JsonArray propertiesArray = CommonUtil.getAsJsonArray(data, "properties");
        // hotelChildProperties is cleared only when new properties arrive, so an empty array keeps
        // the previous content. An entry that fails to parse is logged and skipped.
        if (propertiesArray != null && propertiesArray.size() > 0) {
            hotelChildProperties.clear();
            int count = propertiesArray.size();
            for (int i = 0; i < count; i++) {
                try {
                    MerchantProperty property = GsonUtil.getGsonInstance()
                            .fromJson(propertiesArray.get(i), MerchantProperty.class);
                    if (BaseProperty.isHotel(property.getId())) {
                        for (MerchantProperty child : property.getChildren()) {
                            Label label = new Label();
                            label.setId(child.getId());
                            label.setName(child.getName());
                            hotelChildProperties.add(label);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        JsonObject marks = null;
        try {
            // getAsJsonObject throws when marks is not an object. The catch then leaves
            // hotelOffers as it was, and marks stays null for the two sections below.
            marks = data.getAsJsonObject("marks");
            if (marks != null) {
                // Replaces the list object, which is why the adapter is handed the new list
                // through setData below.
                hotelOffers = GsonUtil.getGsonInstance()
                        .fromJson(marks.get("preferential"),
                                new TypeToken<ArrayList<Label>>() {
                                }.getType());
                if (!CommonUtil.isCollectionEmpty(hotelOffers)) {
                    for (Label label : hotelOffers) {
                        label.setType(101);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (CommonUtil.isCollectionEmpty(hotelOffers)) {
            tvOffer.setVisibility(GONE);
            gvOffer.setVisibility(GONE);
        } else {
            tvOffer.setVisibility(VISIBLE);
            gvOffer.setVisibility(VISIBLE);
            hotelOffersAdapter.resetDefault();
            hotelOffersAdapter.setData(hotelOffers);
        }

        // hotelADvs and panoramas are parsed again only when marks exists; otherwise their
        // previous lists decide visibility.
        if (marks != null) {
            try {
                hotelADvs = GsonUtil.getGsonInstance()
                        .fromJson(marks.get("optimization"),
                                new TypeToken<ArrayList<Label>>() {
                                }.getType());
                if (!CommonUtil.isCollectionEmpty(hotelADvs)) {
                    for (Label label : hotelADvs) {
                        label.setType(100);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (CommonUtil.isCollectionEmpty(hotelADvs)) {
            tvAdvs.setVisibility(GONE);
            gvAdvs.setVisibility(GONE);
        } else {
            tvAdvs.setVisibility(VISIBLE);
            gvAdvs.setVisibility(VISIBLE);
            hotelADvsAdapter.resetDefault();
            hotelADvsAdapter.setData(hotelADvs);
        }

        if (marks != null) {
            try {
                hotelPanoramas = GsonUtil.getGsonInstance()
                        .fromJson(marks.get("panorama"),
                                new TypeToken<ArrayList<Label>>() {
                                }.getType());
                if (!CommonUtil.isCollectionEmpty(hotelPanoramas)) {
                    for (Label label : hotelPanoramas) {
                        label.setType(107);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (CommonUtil.isCollectionEmpty(hotelPanoramas)) {
            tvPanorama.setVisibility(GONE);
            gvPanorama.setVisibility(GONE);
        } else {
            tvPanorama.setVisibility(VISIBLE);
            gvPanorama.setVisibility(VISIBLE);
            hotelPanoramaAdapter.resetDefault();
            hotelPanoramaAdapter.setData(hotelPanoramas);
        }
    }

    /**
     * Pushes the committed category and the three multi-select lists into their grids; a null
     * select list is passed on as it is.
     */
    public void synSelected() {
        if (currentCategory != null) {
            hotelChannelFilterAdapter.setChecked(currentCategory);
        } else {
            hotelChannelFilterAdapter.resetDefault();
            hotelChannelFilterAdapter.notifyDataSetChanged();
        }
        hotelOffersAdapter.setMultiChecked(selectOffers);
        hotelADvsAdapter.setMultiChecked(selectAdvs);
        hotelPanoramaAdapter.setMultiChecked(selectPanoramas);
    }

    /**
     * Either done button commits every grid at once, not just its own section: the first checked
     * desk, price and category, and full copies of the three multi-select picks.
     */
    @OnClick({R2.id.btn_price_done, R2.id.btn_filter_done})
    public void OnDeskPriceClick(View view) {
        if (!CommonUtil.isCollectionEmpty(deskFilterAdapter.getChecked())) {
            currentDesk = deskFilterAdapter.getChecked()
                    .get(0);
        } else {
            currentDesk = null;
        }
        if (!CommonUtil.isCollectionEmpty(priceFilterAdapter.getChecked())) {
            currentDeskPrice = priceFilterAdapter.getChecked()
                    .get(0);
        } else {
            currentDeskPrice = null;
        }
        // Tracking is sent only for the price done button, carrying the names of the committed
        // desk and price.
        if (view.getId() == R.id.btn_price_done) {
            Map<String, Object> children = new HashMap<>();
            if (currentDesk != null) {
                children.put("table", currentDesk.getName());
            }
            if (currentDeskPrice != null) {
                children.put("price", currentDeskPrice.getName());
            }
            HljVTTagger.buildTagger(view)
                    .tagName("choose_btn")
                    .addChildDataExtra(children)
                    .hitTag();
            HljViewTracker.fireViewClickEvent(view);
        }
        if (!CommonUtil.isCollectionEmpty(hotelChannelFilterAdapter.getChecked())) {
            currentCategory = hotelChannelFilterAdapter.getChecked()
                    .get(0);
        } else {
            currentCategory = null;
        }

        // The select lists are refilled in place, so they stay the same objects that the tab click
        // handler edits.
        if (selectOffers == null) {
            selectOffers = new ArrayList<>();
        } else {
            selectOffers.clear();
        }
        if (!CommonUtil.isCollectionEmpty(hotelOffersAdapter.getChecked())) {
            selectOffers.addAll(hotelOffersAdapter.getChecked());
        }

        if (selectAdvs == null) {
            selectAdvs = new ArrayList<>();
        } else {
            selectAdvs.clear();
        }
        if (!CommonUtil.isCollectionEmpty(hotelADvsAdapter.getChecked())) {
            selectAdvs.addAll(hotelADvsAdapter.getChecked());
        }

        if (selectPanoramas == null) {
            selectPanoramas = new ArrayList<>();
        } else {
            selectPanoramas.clear();
        }
        if (!CommonUtil.isCollectionEmpty(hotelPanoramaAdapter.getChecked())) {
            selectPanoramas.addAll(hotelPanoramaAdapter.getChecked());
        }
        // Mirrors the commit into the tab strip. Marked tabs follow their select list by id, and
        // every other tab is selected only when its id equals the committed category.
        if (!CommonUtil.isCollectionEmpty(properties)) {
            for (Label label : properties) {
                int type = label.getType();
                if (type == 100 || type == 101 || type == 107) {
                    if (type == 101) {
                        label.setSelected(hasSelectLabels(label, selectOffers));
                    } else if (type == 100) {
                        label.setSelected(hasSelectLabels(label, selectAdvs));
                    } else {
                        label.setSelected(hasSelectLabels(label, selectPanoramas));
                    }
                } else {
                    label.setSelected(false);
                    if (currentCategory != null && label.getId() == currentCategory.getId()) {
                        label.setSelected(true);
                    }
                }
            }
        }
        tabAdapter.notifyDataSetChanged();
        // Closes the menus before onRefresh redraws the headers from the new commit.
        hideMenu(0);
        onRefresh();
    }

    /**
     * Same id matching as hasAdd with the arguments swapped; a null or empty list yields false.
     */
    private boolean hasSelectLabels(Label label, List<Label> labels) {
        if (CommonUtil.isCollectionEmpty(labels)) {
            return false;
        } else {
            for (Label l : labels) {
                if (l.getId() == label.getId()) {
                    return true;
                }
            }
            return false;
        }

    }


    /**
     * Applies defaults given from outside and then refreshes the headers. Desk and price are
     * matched by display name against the parsed options, the area by id, and the category through
     * setDefaultId. A name or id that is not found leaves the current value unchanged.
     */
    public void synQuoteArg(String defaultMinPrice,
            String defaultMinDesk,
            long defaultAreaId,
            long defaultCategoryId) {
        if (!CommonUtil.isCollectionEmpty(desks) && !CommonUtil.isEmpty(defaultMinDesk)) {
            // This one fixed string clears the desk instead of being matched against the options.
            if (!defaultMinDesk.equals("待定")) {
                for (DeskLabel item : desks) {
                    if (defaultMinDesk.equals(item.getName())) {
                        currentDesk = item;
                        break;
                    }
                }
            } else {
                currentDesk = null;
            }
        }
        if (!CommonUtil.isCollectionEmpty(priceItems) && !CommonUtil.isEmpty(defaultMinPrice)) {
            for (DeskLabel item : priceItems) {
                if (defaultMinPrice.equals(item.getName())) {
                    currentDeskPrice = item;
                    break;
                }
            }
        }

        if (!CommonUtil.isCollectionEmpty(areaItems)) {
            // Area id 0 selects the default row. A negative id matches nothing and leaves the area
            // as it was.
            if (defaultAreaId != 0) {
                for (MenuItem item : areaItems) {
                    if (defaultAreaId > 0 && item.getId() == defaultAreaId) {
                        areaItem = item;
                        selectBus = null;
                        break;
                    }
                }
            } else {
                areaItem = areaItems.get(isShowDistance ? 1 : 0);
                selectBus = null;
            }
        }

        if (defaultCategoryId > 0) {
            setDefaultId(defaultCategoryId);
        }
        onRefresh();
    }

    @SuppressLint("SetTextI18n")
    public void onRefresh() {

        //重置区域
        String areaText = null;
        // A sub-area with an id above 0 names the area header. Otherwise the area row names it; if
        // that row also has id 0 (for example the hot-area or distance row) and there is no real
        // sub-area, the placeholder is used. Example: the hot-area row with its id 0 entry shows
        // the placeholder in black, while area 7 alone shows its own name in the primary colour.
        if (selectBus != null && selectBus.getId() > 0) {
            areaText = selectBus.getName();
        }
        long areaId = 0;
        if (TextUtils.isEmpty(areaText) && areaItem != null) {
            areaText = areaItem.getName();
            areaId = areaItem.getId();
        }
        if (areaId == 0 && (selectBus == null || selectBus.getId() == 0)) {
            areaText = "位置区域";
        }

        if (!TextUtils.isEmpty(areaText) && !"位置区域".equals(areaText)) {
            tvArea.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            ivArea.setImageResource(R.drawable.sl_ic_arrow_red_down_2_red_up);
        } else {
            tvArea.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.black2_primary));
            ivArea.setImageResource(R.drawable.sl_ic_arrow_black2_down_2_red_up);
        }

        // Only an empty name reaches this fallback; defaultAreaName is set by initAreaMenu.
        areaText = TextUtils.isEmpty(areaText) ? defaultAreaName : areaText;
        tvArea.setText(areaText);
        // The callback fires on every refresh, after the area header and before the other two
        // headers are redrawn.
        if (onRefreshCallback != null) {
            onRefreshCallback.onRefresh();
        }

        //重置桌数价格
        String desk = null;
        if (currentDesk != null) {
            desk = currentDesk.getName();
        }
        String price = null;
        if (currentDeskPrice != null) {
            price = currentDeskPrice.getName();
        }

        // Example: with both desk and price set, the header shows the price name plus "..."; with
        // only one set, it shows that one's name.
        if (CommonUtil.isEmpty(desk) && CommonUtil.isEmpty(price)) {
            tvSort.setTextColor(ContextCompat.getColorStateList(getContext(),
                    R.color.black2_primary));
            ivSort.setImageResource(R.drawable.sl_ic_arrow_black2_down_2_red_up);
            tvSort.setText("价格/桌数");
        } else {
            tvSort.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            ivSort.setImageResource(R.drawable.sl_ic_arrow_red_down_2_red_up);
            if (!CommonUtil.isEmpty(desk) && !CommonUtil.isEmpty(price)) {
                tvSort.setText(price + "...");
            } else if (!CommonUtil.isEmpty(price)) {
                tvSort.setText(price);
            } else {
                tvSort.setText(desk);
            }
        }

        //重置筛选
        List<Label> labels = new ArrayList<>();
        if (!CommonUtil.isCollectionEmpty(selectAdvs)) {
            labels.addAll(selectAdvs);
        }
        if (!CommonUtil.isCollectionEmpty(selectOffers)) {
            labels.addAll(selectOffers);
        }
        if (!CommonUtil.isCollectionEmpty(selectPanoramas)) {
            labels.addAll(selectPanoramas);
        }
        if (currentCategory != null || !CommonUtil.isCollectionEmpty(labels)) {
            tvFilter.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            ivFilter.setImageResource(R.drawable.sl_ic_arrow_red_down_2_red_up);
            if (currentCategory != null) {
                String tagText = currentCategory.getName();
                if (!CommonUtil.isCollectionEmpty(labels)) {
                    tvFilter.setText(tagText + "...");
                } else {
                    tvFilter.setText(tagText);
                }
            } else {
                String tagText = labels.get(0)
                        .getName();
                if (CommonUtil.getCollectionSize(labels) == 1) {
                    tvFilter.setText(tagText);
                } else {
                    tvFilter.setText(tagText + "...");
                }
            }
        } else {
            tvFilter.setTextColor(ContextCompat.getColorStateList(getContext(),
                    R.color.black2_primary));
            ivFilter.setImageResource(R.drawable.sl_ic_arrow_black2_down_2_red_up);
            tvFilter.setText("筛选");
        }
    }

    /**
     * Lists each committed choice as a Label tagged by kind: sub-area 103, area 104, price 105,
     * desk 106, category 102; marked labels keep 101, 100 or 107. The sub-area and category
     * objects themselves have their type changed, while area, price and desk are copied into new
     * labels.
     */
    public List<Label> getQueryLabel() {
        List<Label> dataList = new ArrayList<>();
        if (selectBus != null && selectBus.getId() > 0) {
            selectBus.setType(103);
            dataList.add(selectBus);
        }
        // The name comes from areaItem, but the id comes from getAreaItemId, which may resolve it
        // through the sub-area's owning area.
        if (areaItem != null && getAreaItemId() > 0) {
            Label queryLabel = new Label();
            queryLabel.setName(areaItem.getName());
            queryLabel.setId(getAreaItemId());
            queryLabel.setType(104);
            dataList.add(queryLabel);
        }
        if (currentDeskPrice != null) {
            Label label1 = new Label();
            label1.setType(105);
            label1.setName(currentDeskPrice.getName());
            label1.setId(currentDeskPrice.getId());
            dataList.add(label1);
        }
        if (currentDesk != null) {
            Label label2 = new Label();
            label2.setType(106);
            label2.setName(currentDesk.getName());
            label2.setId(currentDesk.getId());
            dataList.add(label2);
        }
        if (currentCategory != null) {
            currentCategory.setType(102);
            dataList.add(currentCategory);
        }
        if (!CommonUtil.isCollectionEmpty(selectOffers)) {
            dataList.addAll(selectOffers);
        }
        if (!CommonUtil.isCollectionEmpty(selectAdvs)) {
            dataList.addAll(selectAdvs);
        }
        if (!CommonUtil.isCollectionEmpty(selectPanoramas)) {
            dataList.addAll(selectPanoramas);
        }
        return dataList;
    }


    public void resetArea() {
        areaItem = null;
        selectBus = null;
        onRefresh();
    }

    /**
     * When the cleared sub-area's id equals a distance value, the committed area also returns to
     * the default row.
     */
    public void resetBus() {
        if (!CommonUtil.isCollectionEmpty(localDistances)) {
            for (LocalDistance localDistance : localDistances) {
                if (selectBus != null && localDistance.getDistance() == selectBus.getId()) {
                    areaItem = areaItems.get(isShowDistance ? 1 : 0);
                    break;
                }
            }
        }
        selectBus = null;
        onRefresh();
    }

    public void resetPrice() {
        currentDeskPrice = null;
        onRefresh();
    }

    public void resetDesk() {
        currentDesk = null;
        onRefresh();
    }

    /**
     * Clears only category tabs; marked tabs keep their flags.
     */
    public void resetCategory() {
        currentCategory = null;
        if (!CommonUtil.isCollectionEmpty(properties)) {
            for (Label label : properties) {
                int type = label.getType();
                if (type != 100 && type != 101 && type != 107) {
                    label.setSelected(false);
                }
            }
        }
        hotelChannelFilterAdapter.resetDefault();
        hotelChannelFilterAdapter.notifyDataSetChanged();
        tabAdapter.notifyDataSetChanged();
        onRefresh();
    }

    /**
     * Removes the label from selectOffers using the list's equality, unselects the type 101 tab
     * with the same id, and then resyncs grids, tabs and headers.
     */
    public void resetOffers(Label label) {
        if (!CommonUtil.isCollectionEmpty(selectOffers)) {
            selectOffers.remove(label);
        }
        if (!CommonUtil.isCollectionEmpty(properties)) {
            for (Label item : properties) {
                if (item.getType() == 101) {
                    if (item.getId() == label.getId()) {
                        item.setSelected(false);
                        break;
                    }
                }
            }
        }
        synSelected();
        tabAdapter.notifyDataSetChanged();
        onRefresh();
    }

    /**
     * Same steps as resetOffers, applied to selectAdvs and type 100 tabs.
     */
    public void resetAdvs(Label label) {
        if (!CommonUtil.isCollectionEmpty(selectAdvs)) {
            selectAdvs.remove(label);
        }
        if (!CommonUtil.isCollectionEmpty(properties)) {
            for (Label item : properties) {
                if (item.getType() == 100) {
                    if (item.getId() == label.getId()) {
                        item.setSelected(false);
                        break;
                    }
                }
            }
        }
        synSelected();
        tabAdapter.notifyDataSetChanged();
        onRefresh();
    }

    /**
     * Same steps as resetOffers, applied to selectPanoramas and type 107 tabs.
     */
    public void resetPanoramas(Label label) {
        if (!CommonUtil.isCollectionEmpty(selectPanoramas)) {
            selectPanoramas.remove(label);
        }
        if (!CommonUtil.isCollectionEmpty(properties)) {
            for (Label item : properties) {
                if (item.getType() == 107) {
                    if (item.getId() == label.getId()) {
                        item.setSelected(false);
                        break;
                    }
                }
            }
        }
        synSelected();
        tabAdapter.notifyDataSetChanged();
        onRefresh();
    }

    /**
     * Returns the names of the committed offers, or null rather than an empty list when there are
     * none.
     */
    public List<String> getSelectOfferVip() {
        List<String> offerLabels = new ArrayList<>();
        if (!CommonUtil.isCollectionEmpty(selectOffers)) {
            for (Label label : selectOffers) {
                offerLabels.add(label.getName());
            }
        } else {
            return null;
        }
        return offerLabels;
    }

    /**
     * Builds a fragment that starts with "&", for example
     * "&category_id=5&area_id=7&sort=default&min_table_num=10". It uses different parameter names
     * from getUrlQuery.
     */
    public String getHotWeddingUrlQuery() {
        StringBuilder builder = new StringBuilder();
        if (currentCategory != null && currentCategory.getId() > 0) {
            builder.append("&category_id=");
            builder.append(currentCategory.getId());
        }
        if (getAreaItemId() > 0) {
            builder.append("&area_id=");
            builder.append(getAreaItemId());
        }

        //默认排序
        builder.append("&sort=")
                .append("default");
        return getOtherUrl(builder).toString();
    }

    /**
     * Prefers the area row's own id. If that id is 0, it searches every area's business list for
     * the selected sub-area. Example: the hot-area row (id 0) with sub-area 42 listed under area 7
     * returns 7. It returns 0 when nothing matches.
     */
    public long getAreaItemId() {
        long areaId = 0;
        if (areaItem != null && areaItem.getId() > 0) {
            areaId = areaItem.getId();
        }
        if (areaId == 0 && selectBus != null) {
            long busId = selectBus.getId();
            if (busId > 0 && areaItems != null) {
                for (MenuItem item : areaItems) {
                    List<Label> busList = item.getBusinessArea();
                    if (!CommonUtil.isCollectionEmpty(busList)) {
                        for (Label label : busList) {
                            long id = label.getId();
                            if (id > 0 && id == busId) {
                                areaId = item.getId();
                                break;
                            }
                        }
                    }
                }
            }
        }
        return areaId;
    }

    /**
     * Starts with "sort=default" and no "&". Example: desk 10-20 in area 7 gives
     * "sort=default&hotelTableMin=10&hotelTableMax=20&hotelAreaId=7". Bounds and ids of 0 are left
     * out.
     */
    public String getUrlQuery() {
        StringBuilder builder = new StringBuilder();
        //默认排序
        builder.append("sort=")
                .append("default");
        if (currentDesk != null) {
            if (currentDesk.getDeskStart() > 0) {
                builder.append("&hotelTableMin=");
                builder.append(currentDesk.getDeskStart());
            }
            if (currentDesk.getDeskEnd() > 0) {
                builder.append("&hotelTableMax=");
                builder.append(currentDesk.getDeskEnd());
            }
        }
        if (getAreaItemId() > 0) {
            builder.append("&hotelAreaId=");
            builder.append(getAreaItemId());
        }
        if (currentCategory != null && currentCategory.getId() != 0) {
            builder.append("&hotelKind=");
            builder.append(currentCategory.getId());
        }
        if (currentDeskPrice != null) {
            if (currentDeskPrice.getDeskStart() > 0) {
                builder.append("&hotelPriceStart=");
                builder.append(currentDeskPrice.getDeskStart());
            }
            if (currentDeskPrice.getDeskEnd() > 0) {
                builder.append("&hotelPriceEnd=");
                builder.append(currentDeskPrice.getDeskEnd());
            }
        }
        // A sub-area whose name equals a distance name is sent as a distance while distances are
        // shown; any other sub-area is sent as a business area id.
        if (selectBus != null && selectBus.getId() > 0) {
            //判断所选商圈是否是距离选项
            boolean isDistance = false;
            if (!CommonUtil.isCollectionEmpty(localDistances)) {
                for (LocalDistance localDistance : localDistances) {
                    if (localDistance.getDistanceName()
                            .equals(selectBus.getName())) {
                        isDistance = true;
                        break;
                    }
                }
            }
            if (isShowDistance && isDistance) {
                builder.append("&hotelDistance=");
                builder.append(selectBus.getId());
            } else {
                builder.append("&hotelBusinessAreaId=");
                builder.append(selectBus.getId());
            }
        }
        if (!CommonUtil.isCollectionEmpty(selectPanoramas)) {
            builder.append("&hotelHasVr=1");
        }

        // Joins offer ids with commas; ids 3 and 5 give "3,5".
        StringBuilder str = new StringBuilder();
        if (!CommonUtil.isCollectionEmpty(selectOffers)) {
            for (Label label : selectOffers) {
                if (label.getId() > 0) {
                    str.append(label.getId());
                }
                if (selectOffers.indexOf(label) < selectOffers.size() - 1) {
                    str.append(",");
                }
            }
        }
        if (!CommonUtil.isEmpty(str.toString())) {
            builder.append("&hotelPreferentialMarkId=");
            builder.append(str.toString());
        }
        return builder.toString();
    }

    /**
     * Appends the desk and price bounds, the combined offer and panorama ids, and the sub-area to
     * the caller's builder, then returns that same builder.
     */
    private StringBuilder getOtherUrl(StringBuilder builder) {
        if (currentDesk != null) {
            if (currentDesk.getDeskStart() > 0) {
                builder.append("&min_table_num=");
                builder.append(currentDesk.getDeskStart());
            }
            if (currentDesk.getDeskEnd() > 0) {
                builder.append("&max_table_num=");
                builder.append(currentDesk.getDeskEnd());
            }
        }
        if (currentDeskPrice != null) {
            if (currentDeskPrice.getDeskStart() > 0) {
                builder.append("&min_price=");
                builder.append(currentDeskPrice.getDeskStart());
            }
            if (currentDeskPrice.getDeskEnd() > 0) {
                builder.append("&max_price=");
                builder.append(currentDeskPrice.getDeskEnd());
            }
        }
        StringBuilder str = new StringBuilder();
        List<Label> labels = new ArrayList<>();
        if (!CommonUtil.isCollectionEmpty(selectOffers)) {
            labels.addAll(selectOffers);
        }
        if (!CommonUtil.isCollectionEmpty(selectPanoramas)) {
            labels.addAll(selectPanoramas);
        }
        // Offers come before panoramas; offer 3 and panorama 9 give "preferential_mark_id=3,9".
        for (Label label : labels) {
            if (label.getId() > 0) {
                str.append(label.getId());
            }
            if (labels.indexOf(label) < labels.size() - 1) {
                str.append(",");
            }
        }
        if (!CommonUtil.isEmpty(str.toString())) {
            builder.append("&preferential_mark_id=");
            builder.append(str.toString());
        }
        if (selectBus != null && selectBus.getId() > 0) {
            builder.append("&business_area_id=")
                    .append(selectBus.getId());
        }
        return builder;
    }


    /**
     * Rebuilds the area rows and the default area, then rebuilds the tab strip from the hotel
     * property.
     */
    public void initAreaMenu(JsonObject data) {

        if (areaItems != null) {
            areaItems.clear();
        }
        JsonArray areaArray = CommonUtil.getAsJsonArray(data, "area");
        JsonArray hotAreaArray = CommonUtil.getAsJsonArray(data, "hot_business_area");

        List<Label> labels = new ArrayList<>();
        if (hotAreaArray != null) {
            for (int i = 0; i < hotAreaArray.size(); i++) {
                try {
                    Label label = GsonUtil.getGsonInstance()
                            .fromJson(hotAreaArray.get(i), Label.class);
                    if (label != null) {
                        labels.add(label);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // When hot business areas exist, they form one row with id 0, headed by an "all" entry
        // whose name also becomes defaultAreaName.
        if (!CommonUtil.isCollectionEmpty(labels)) {
            Label label = new Label();
            label.setName("全部商圈");
            label.setId(0);
            defaultAreaName = label.getName();
            labels.add(0, label);
            MenuItem hotArea = new MenuItem();
            hotArea.setBusinessArea(labels);
            hotArea.setName("热门商圈");
            hotArea.setId(0);
            areaItems.add(hotArea);
            tvArea.setText("全部商圈");
        } else {
            tvArea.setText("全城");
            MenuItem item = new MenuItem();
            item.setName("全城");
            defaultAreaName = item.getName();
            areaItems.add(item);
        }
        if (areaArray != null && areaArray.size() > 0) {
            allAreas.clear();
            for (int i = 0; i < areaArray.size(); i++) {
                try {
                    MenuItem item = GsonUtil.getGsonInstance()
                            .fromJson(areaArray.get(i), MenuItem.class);
                    if (item != null) {
                        allAreas.add(item);
                        List<Label> busineses = item.getBusinessArea();
                        if (!CommonUtil.isCollectionEmpty(busineses)) {
                            // Prepends an id 0 entry so every area with business areas offers an
                            // "all" choice; onRefresh and the query builders treat id 0 as no
                            // sub-area.
                            Label label = new Label();
                            label.setName("全部商圈");
                            label.setId(0);
                            busineses.add(0, label);
                        }
                        areaItems.add(item);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        // The distance row goes in at index 0 only when initHotelMenu has already stored
        // distances.
        if (isShowDistance) {
            List<Label> distance = new ArrayList<>();
            if (!CommonUtil.isCollectionEmpty(localDistances)) {
                for (LocalDistance localDistance : localDistances) {
                    Label label = new Label();
                    label.setName(localDistance.getDistanceName());
                    label.setId(localDistance.getDistance());
                    distance.add(label);
                }
                MenuItem distanceItem = new MenuItem();
                distanceItem.setBusinessArea(distance);
                distanceItem.setName("附近");
                distanceItem.setId(0);
                areaItems.add(0, distanceItem);
            }

        }

        // Commits the default row, skipping the distance row when it is at index 0.
        if (!CommonUtil.isCollectionEmpty(areaItems)) {
            areaItem = areaItems.get(isShowDistance ? 1 : 0);
        }

        JsonArray propertiesArray = CommonUtil.getAsJsonArray(data, "properties");

        if (propertiesArray != null && propertiesArray.size() > 0) {
            int count = propertiesArray.size();
            for (int i = 0; i < count; i++) {
                MerchantProperty property = null;
                try {
                    property = GsonUtil.getGsonInstance()
                            .fromJson(propertiesArray.get(i), MerchantProperty.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (property != null && BaseProperty.isHotel(property.getId())) {
                    // properties is cleared for each hotel entry, so the last hotel property in
                    // the array wins. It holds the first hotelADvs and panorama labels from
                    // initHotel, followed by the hotel children.
                    properties.clear();
                    if (!CommonUtil.isCollectionEmpty(hotelADvs)) {
                        properties.add(hotelADvs.get(0));
                    }
                    if (!CommonUtil.isCollectionEmpty(hotelPanoramas)) {
                        properties.add(hotelPanoramas.get(0));
                    }
                    properties.addAll(property.getChildren());
                    property.setChildren(null);
                    recyclerView.setVisibility(
                            CommonUtil.isCollectionEmpty(properties) ? GONE : VISIBLE);
                    tabAdapter.notifyDataSetChanged();
                }
            }
        }

    }

    /**
     * Parses the desk and price ranges and, when distances are shown, the distance options. Call
     * it before initAreaMenu so the distance row can be built.
     */
    public void initHotelMenu(JsonObject data) {
        JsonArray deskArray = data.getAsJsonArray("table");
        if (deskArray != null && deskArray.size() > 0) {
            desks.clear();
            int count = deskArray.size();
            for (int i = 0; i < count; i++) {
                JsonElement element = deskArray.get(i);
                // Example: min 10 and max 20 give the range form "10-20" with the desk suffix; min
                // 30 and max 0 use the form for 30 and above; min 0 uses the form for up to max.
                int min = CommonUtil.getAsInt(element, "min");
                int max = CommonUtil.getAsInt(element, "max");
                String label;
                if (min > 0) {
                    if (max > 0) {
                        label = String.format("%s-%s桌", min, max);
                    } else {
                        label = String.format("%s桌以上", min);
                    }
                } else {
                    label = String.format("%s桌以下", max);
                }
                DeskLabel deskLabel = new DeskLabel();
                // The index serves as the id, so ids match positions in desks.
                deskLabel.setId(i);
                deskLabel.setName(label);
                deskLabel.setDeskEnd(max);
                deskLabel.setDeskStart(min);
                desks.add(deskLabel);
            }
            deskFilterAdapter.clearHashMap();
            deskFilterAdapter.notifyDataSetChanged();
        }
        JsonArray priceArray = CommonUtil.getAsJsonArray(data, "table_price");
        if (priceArray != null && priceArray.size() > 0) {
            priceItems.clear();
            int count = priceArray.size();
            for (int i = 0; i < count; i++) {
                JsonElement element = priceArray.get(i);
                int min = CommonUtil.getAsInt(element, "min");
                int max = CommonUtil.getAsInt(element, "max");
                String label;
                if (min > 0) {
                    if (max > 0) {
                        // Price labels use the same three forms as desk labels, but the range form
                        // has no unit suffix.
                        label = min + "-" + max;
                    } else {
                        label = min + "以上";
                    }
                } else {
                    label = max + "以下";
                }
                DeskLabel deskLabel = new DeskLabel();
                deskLabel.setId(i);
                deskLabel.setName(label);
                deskLabel.setDeskEnd(max);
                deskLabel.setDeskStart(min);
                priceItems.add(deskLabel);
            }
            priceFilterAdapter.clearHashMap();
            priceFilterAdapter.notifyDataSetChanged();
        }

        if (isShowDistance) {
            JsonArray distanceArray = CommonUtil.getAsJsonArray(data, "distances");

            if (distanceArray != null && distanceArray.size() > 0) {
                localDistances = new ArrayList<>();
                int count = distanceArray.size();

                for (int i = 0; i < count; i++) {
                    LocalDistance distance = GsonUtil.getGsonInstance()
                            .fromJson(distanceArray.get(i), LocalDistance.class);
                    if (distance != null) {
                        localDistances.add(distance);
                    }
                }
            }
        }
        // When no distances were parsed, distance mode is switched off, so later default area
        // indexes use 0.
        if (CommonUtil.isCollectionEmpty(localDistances)) {
            isShowDistance = false;
        }
    }

    /**
     * Header fallback text, set by initAreaMenu to either the hot-area "all" name or the
     * whole-city name.
     */
    private String defaultAreaName;

    public ArrayList<DeskLabel> getDesks() {
        return desks;
    }

    public ArrayList<MenuItem> getAllAreas() {
        return allAreas;
    }

    public ArrayList<DeskLabel> getPriceItems() {
        return priceItems;
    }

    public ArrayList<Label> getHotelChildProperties() {
        return hotelChildProperties;
    }

    public void setOnRefreshCallback(OnRefreshCallback onRefreshCallback) {
        this.onRefreshCallback = onRefreshCallback;
    }

    /**
     * The cast requires the view's context to be an Activity; nothing happens when no view has
     * focus.
     */
    public void hideKeyboard() {
        //隐藏键盘
        Activity activity = (Activity) getContext();
        if (activity.getCurrentFocus() != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                manager.hideSoftInputFromWindow(activity.getCurrentFocus()
                                .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Shows properties as tabs. A tap edits the committed state directly, without going through
     * the done buttons.
     */
    class TabAdapter extends RecyclerView.Adapter<BaseViewHolder<Label>> {

        @NonNull
        @Override
        public BaseViewHolder<Label> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            BaseViewHolder<Label> viewHolder = new TabViewHolder(parent);
            viewHolder.itemView.setOnClickListener(v -> {
                HljViewTracker.fireViewClickEvent(v);
                Label item = viewHolder.getItem();
                int type = item.getType();
                // Marked tabs (types 100, 101 and 107) toggle and add or remove themselves in the
                // matching select list; hasAdd checks by id, so a label is never added twice.
                if (100 == type) {
                    item.setSelected(!item.isSelected());
                    if (selectAdvs == null) {
                        selectAdvs = new ArrayList<>();
                    }
                    if (item.isSelected()) {
                        if (!hasAdd(selectAdvs, item)) {
                            selectAdvs.add(item);
                        }
                    } else {
                        if (hasAdd(selectAdvs, item)) {
                            selectAdvs.remove(item);
                        }
                    }
                } else if (101 == type) {
                    item.setSelected(!item.isSelected());
                    if (selectOffers == null) {
                        selectOffers = new ArrayList<>();
                    }
                    if (item.isSelected()) {
                        if (!hasAdd(selectOffers, item)) {
                            selectOffers.add(item);
                        }
                    } else {
                        if (hasAdd(selectOffers, item)) {
                            selectOffers.remove(item);
                        }
                    }
                } else if (107 == type) {
                    item.setSelected(!item.isSelected());
                    if (selectPanoramas == null) {
                        selectPanoramas = new ArrayList<>();
                    }
                    if (item.isSelected()) {
                        if (!hasAdd(selectPanoramas, item)) {
                            selectPanoramas.add(item);
                        }
                    } else {
                        if (hasAdd(selectPanoramas, item)) {
                            selectPanoramas.remove(item);
                        }
                    }
                } else {
                    // Any other tab is a single-choice category. Tapping the selected one clears
                    // every category tab and currentCategory. Tapping another selects only tabs
                    // with its id and commits that label.
                    currentCategory = null;
                    if (item.isSelected()) {
                        item.setSelected(false);
                        for (Label label : properties) {
                            if (label.getType() != 100 && label.getType()
                                    != 101 && label.getType()
                                    != 107) {
                                label.setSelected(false);
                            }
                        }
                    } else {
                        item.setSelected(true);
                        for (Label label : properties) {
                            if (label.getType() != 100 && label.getType()
                                    != 101 && label.getType()
                                    != 107) {
                                label.setSelected(false);
                                if (label.getId() == item.getId()) {
                                    label.setSelected(true);
                                    currentCategory = label;
                                }
                            }
                        }
                    }
                }
                // The grids, headers and tab styles then catch up with the change.
                synSelected();
                onRefresh();
                notifyDataSetChanged();
            });
            return viewHolder;
        }

        /**
         * Selects and commits the category tab with defaultId, refreshes, and scrolls the strip to
         * it. It stops at the first match and leaves marked tabs alone.
         */
        private void adapteCurrentId(long defaultId) {
            if (HotelMenuFilterView.this.properties == null) {
                return;
            }
            Label label;
            for (int i = 0; i < HotelMenuFilterView.this.properties.size(); i++) {
                label = HotelMenuFilterView.this.properties.get(i);
                if (label.getType() != 100 && label.getType()
                        != 101 && label.getType() != 107) {
                    label.setSelected(false);
                    if (label.getId() == defaultId) {
                        label.setSelected(true);
                        currentCategory = label;
                        synSelected();
                        onRefresh();
                        notifyDataSetChanged();
                        recyclerView.scrollToPosition(i);
                        return;
                    }
                }
            }
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder<Label> holder, int position) {
            holder.setView(properties.get(position), position);
        }

        @Override
        public int getItemCount() {
            return CommonUtil.getCollectionSize(properties);
        }
    }

    static class TabViewHolder extends BaseViewHolder<Label> {
        @BindView(R2.id.key_word)
        TextView keyWord;
        @BindView(R2.id.iv_selected)
        ImageView ivSelected;
        @BindView(R2.id.view_bg)
        View viewBg;

        TabViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_hotel_tab, parent, false));
        }


        TabViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void setViewData(Context mContext, Label model, int position, int totalCount) {

            HljVTTagger.buildTagger(itemView)
                    .tagName(model.getName())
                    .hitTag();
            keyWord.setText(model.getName());
            boolean isCheck = model.isSelected();
            int type = model.getType();
            TextPaint textPaint = keyWord.getPaint();
            textPaint.setFakeBoldText(false);
            if (101 == type || 100 == type
                    || 107 == type) {
                if (isCheck) {
                    keyWord.setBackgroundResource(R.drawable.sp_r3_fff6e8);
                    keyWord.setTextColor(ContextCompat.getColor(mContext, R.color.goldenPrimary));
                    ivSelected.setImageResource(R.drawable.icon_hotel_tab_golden);
                    viewBg.setBackgroundResource(R.drawable.sp_r3_stroke_golded_primary);
                } else {
                    // An unselected marked tab keeps the icon and outline drawables set earlier;
                    // they are hidden below anyway.
                    keyWord.setBackgroundResource(R.drawable.sp_r3_background2);
                    keyWord.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack2));
                }
            } else {
                textPaint.setFakeBoldText(false);
                viewBg.setBackgroundResource(R.drawable.sp_r3_stroke_primary);
                if (isCheck) {
                    keyWord.setBackgroundResource(R.drawable.sp_r3_light);
                    keyWord.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                } else {
                    keyWord.setBackgroundResource(R.drawable.sp_r3_background2);
                    keyWord.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack2));
                }
                ivSelected.setImageResource(R.drawable.icon_hotel_tab_red);
            }
            ivSelected.setVisibility(isCheck ? VISIBLE : GONE);
            viewBg.setVisibility(isCheck ? VISIBLE : GONE);
        }
    }


    public String getTabName() {
        return "";
    }

    /**
     * Called whenever any menu button changes checked state, before checking whether that menu has
     * options or a city.
     */
    public interface OnMenuFilterClickListener {
        void onMenuFilterClick();
    }

    public interface  OnRefreshCallback {
        void onRefresh();
    }
}
