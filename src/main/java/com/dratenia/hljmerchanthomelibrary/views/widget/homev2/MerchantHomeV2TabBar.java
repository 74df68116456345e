/*
 * A merchant home tab bar built on BaseMerchantHomeTabBar that supplies its layout and tags each
 * tab for view tracking. setMerchantDetail stores the merchant and builds five tab titles whose
 * first two depend on the merchant's property id. refreshTabView then scans the adapter's groups,
 * shows tabs 0 to 3 only when matching groups exist, and selects the first tab that has content.
 * setMerchantDetail must run first, because the titles are read from the stored merchant.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.homev2;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratenia.hljcommonlibrary.base_models.BaseProperty;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonviewlibrary.adapters.GroupRecyclerAdapter;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.model.MerchantDetail;
import com.dratenia.hljmerchanthomelibrary.model.MerchantInfo;
import com.dratenia.hljmerchanthomelibrary.views.widget.base.BaseMerchantHomeTabBar;

import java.util.ArrayList;
import java.util.List;

public class MerchantHomeV2TabBar extends BaseMerchantHomeTabBar {

    /**
     * Taken from the last non-null detail, and read by getTabTitles to choose the first two
     * titles.
     */
    private MerchantInfo merchant;

    public MerchantHomeV2TabBar(@NonNull Context context) {
        this(context, null);
    }

    public MerchantHomeV2TabBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MerchantHomeV2TabBar(@NonNull Context context,
                                @Nullable AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_merchant_home_v2_tab_bar___mh;
    }

    @Override
    protected void onBindTrackerData(View view, String title, int position) {
        // Every tab is tagged "tab_btn" with its position and its title as the "tab" extra.
        HljVTTagger.buildTagger(view)
                .atPosition(position)
                .tagName("tab_btn")
                .addChildDataExtra("tab", title)
                .hitTag();
    }

    /**
     * 初始化数据
     *
     * @param detail detail
     */
    public void setMerchantDetail(MerchantDetail detail) {
        // A null detail is ignored and leaves the existing tabs unchanged.
        if (detail == null) {
            return;
        }
        merchant = detail.getMerchant();

        List<String> tabTitles = getTabTitles();
        initTabViews(tabTitles);
    }

    /**
     * 商家首页TabBar标题
     *
     * @return titles
     */
    private List<String> getTabTitles() {
        // There are always five titles, in a fixed order whose positions 0 to 4 match the indices
        // used in refreshTabView. For example, a wedding-dress property gives "案例" at position 0,
        // and a jewelry property gives "成品" at position 1.
        List<String> tabTitles = new ArrayList<>();
        //案例/作品
        if (BaseProperty.isWeddingDress(merchant.getPropertyId())) {
            tabTitles.add("案例");
        } else {
            tabTitles.add("作品");
        }
        //成品/套餐
        if (BaseProperty.isJewelry(merchant.getPropertyId())) {
            tabTitles.add("成品");
        } else {
            tabTitles.add("套餐");
        }
        tabTitles.add("优惠");
        tabTitles.add("动态");
        tabTitles.add("客评");

        return tabTitles;
    }

    /**
     * 刷新TabBarView
     *
     * @param adapterDatas adapterDatas
     */
    public void refreshTabView(SparseArray<? extends GroupRecyclerAdapter.GroupStructure> adapterDatas) {
        boolean hasShow300 = false;
        boolean hasShow400_500 = false;
        boolean hasShow600_800 = false;
        boolean hasShow900 = false;

        // Every group in the SparseArray is visited by index through valueAt, and group types
        // outside 1 to 9 set no flag.
        for (int i = 0, size = adapterDatas.size(); i < size; i++) {
            GroupRecyclerAdapter.GroupStructure structure = adapterDatas.valueAt(i);
            int groupType = structure.getGroupType();

            switch (groupType) {
                case 1:
                    hasShow300 = true;
                    break;
                case 2:
                case 3:
                case 4:
                case 5:
                    hasShow400_500 = true;
                    break;
                case 6:
                case 7:
                case 8:
                    hasShow600_800 = true;
                    break;
                case 9:
                    hasShow900 = true;
                    break;
            }
        }

        // The first tab with content is selected. For example, groups of types 3 and 9 set
        // hasShow400_500 and hasShow900, which selects tab 1. With no matching groups, including
        // an empty array, tab 4 is selected.
        int currentItem;
        if (hasShow300) {
            currentItem = 0;
        } else if (hasShow400_500) {
            currentItem = 1;
        } else if (hasShow600_800) {
            currentItem = 2;
        } else if (hasShow900) {
            currentItem = 3;
        } else {
            currentItem = 4;
        }
        setCurrentItem(currentItem);

        // Tabs 0 to 3 are shown or hidden by their flags, while tab 4 is never toggled here. With
        // empty data, only tab 4 keeps its visibility, and it is also the selected tab.
        showTabView(0, hasShow300);
        showTabView(1, hasShow400_500);
        showTabView(2, hasShow600_800);
        showTabView(3, hasShow900);
    }
}
