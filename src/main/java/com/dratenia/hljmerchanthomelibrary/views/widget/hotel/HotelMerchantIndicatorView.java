/*
 * Shows the tab bar for a hotel merchant page and decides which of seven fixed sections appear,
 * based on the merchant's data and an edit flag. setEdit must be called before setIndicatorView.
 * That call rebuilds the mark list, hands it to the TabPageIndicator, tags each tab view by name,
 * and hides the whole bar when one tab or fewer remain. Each mark's id is its index into titles,
 * so ids stay stable while tab positions shift as sections drop out; setCurrentIndex and the
 * change listener translate between ids and positions.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.hotel;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.base_models.BaseMark;
import com.dratenia.hljcommonlibrary.models.merchant.MerchantHotel;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.ThemeUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.views.widgets.TabPageIndicator;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelMerchant;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public class HotelMerchantIndicatorView extends FrameLayout {
    /**
     * The index in this array is the section id used by getTab, marks and the listener, so
     * reordering it changes what each id means to callers.
     */
    public static final String[] titles = new String[]{"优惠", "宴会厅", "菜单", "套餐", "案例", "动态", "评价"};
    @BindView(R.id.indicator)
    TabPageIndicator indicator;
    @BindView(R.id.bg_view)
    FrameLayout bgView;

    /**
     * Holds the tabs currently shown, in display order; indicator position i matches marks.get(i).
     */
    private List<BaseMark> marks = new ArrayList<>();
    private boolean isEdit;
    /**
     * Last section id passed to setCurrentIndex; -1 means none yet, so the first call always moves
     * the indicator.
     */
    private long lastTab = -1;

    private OnBarTabChangeListener onBarTabChangeListener;

    public HotelMerchantIndicatorView(@NonNull Context context) {
        this(context, null);
    }

    public HotelMerchantIndicatorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotelMerchantIndicatorView(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.hotel_merchant_indicator_view_layout___mh, this);
        ButterKnife.bind(this);
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    /**
     * Reads the tab text color and the background from the current theme and applies each only if
     * the theme defines it, so an unset attribute leaves the layout's values in place.
     */
    public void resetTabTextColor() {
        ColorStateList attrColorStateList = ThemeUtil.getAttrColorList(
                getContext(),
                R.attr.hljTabTextColor);
        if (attrColorStateList != null) {
            indicator.setTextColor(attrColorStateList);
        }

        int resId = ThemeUtil.getAttrResourceId(getContext(), R.attr.hljGradientBackground, 0);
        if (resId > 0) {
            bgView.setBackgroundResource(resId);
        }

    }

    public void setIndicatorView(HotelMerchant hotelMerchant) {
        if (hotelMerchant == null) {
            return;
        }
        // Cleared first so that calling again with new data does not append duplicate tabs.
        marks.clear();
        boolean isPayed = hotelMerchant.isPayMerchant();
        boolean isHotelWeddingHall = hotelMerchant.isHotelWeddingHall();
        MerchantHotel hotel = hotelMerchant.getHotel();
        // isEdit forces on the gift, hall, menu and note tabs even when they are empty. The
        // package tab also needs the wedding-hall flag, and the case tab ignores isEdit.
        // getHotel() is dereferenced without a check, so the merchant must carry a hotel.
        if (isEdit || !CommonUtil.isCollectionEmpty(hotel.getReachGiftList())) {
            marks.add(getTab(0));
        }
        if (isEdit || isPayed || hotel.getHallCount() > 0) { //付费或者非默认数据
            marks.add(getTab(1));
        }
        if (isEdit || isPayed || hotel.getMenuCount() > 0) {
            marks.add(getTab(2));
        }

        if (isHotelWeddingHall && (isEdit || hotel.getWorkCount() > 0)) {
            marks.add(getTab(3));
        }

        if (hotel.getCaseCount() > 0) {
            marks.add(getTab(4));
        }

        if (isEdit || hotel.getNoteCount() > 0) {
            marks.add(getTab(5));
        }
        // The last tab (id 6) is always added, so marks is never empty from here on.
        marks.add(getTab(6));
        indicator.setPagerAdapter(marks);
        // Requests section id 0. getRealIndex falls back to position 0 when that tab was left out,
        // and setCurrentIndex skips the call entirely if lastTab is already 0.
        setCurrentIndex(0);

        for (int i = 0; i < indicator.getTabCount(); i++) {
            View view = indicator.getTabView(i);
            HljVTTagger.buildTagger(view)
                    .tagName(marks.get(i)
                            .getName())
                    .hitTag();
        }
        // The indicator reports a position, which is mapped back to a section id through marks
        // before it reaches the outside listener.
        indicator.setOnTabChangeListener(position -> {
            BaseMark mark = marks.get(position);
            if (onBarTabChangeListener != null) {
                onBarTabChangeListener.onBarTabChange((int) mark.getId());
            }
        });
        // With only the always-present last tab the bar is hidden. For example, a hotel that is
        // not paid, not in edit mode, and has no gifts, halls, menus, cases or notes yields one
        // mark and GONE.
        setVisibility(marks.size() <= 1 ? GONE : VISIBLE);
    }

    /**
     * Takes a section id, not a tab position.
     */
    public void setCurrentIndex(long i) {
        if (lastTab == i) {
            return;
        }
        lastTab = i;
        int index = getRealIndex(i);
        indicator.setCurrentItem(index);

    }

    /**
     * Searches marks linearly for the id and returns 0 when the list is empty or the id is absent,
     * so an unknown id selects the first tab.
     */
    private int getRealIndex(long id) {
        int index = 0;
        if (CommonUtil.isCollectionEmpty(marks)) {
            return index;
        }

        for (BaseMark mark : marks) {
            if (mark.getId() == id) {
                index = marks.indexOf(mark);
                break;
            }
        }
        return index;
    }

    /**
     * Returns the id of the first shown section, or -1 before any tabs are built.
     */
    public long getFirstType() {
        BaseMark firstOrNull = CollectionsKt.firstOrNull(marks);
        return firstOrNull != null ? firstOrNull.getId() : -1;
    }

    /**
     * The id doubles as the index into titles, so it must lie in 0..6.
     */
    private BaseMark getTab(long id) {
        BaseMark baseMark = new BaseMark();
        baseMark.setId(id);
        baseMark.setName(titles[((int) id)]);
        return baseMark;
    }

    public void setOnBarTabChangeListener(OnBarTabChangeListener onBarTabChangeListener) {
        this.onBarTabChangeListener = onBarTabChangeListener;
    }

    /**
     * Receives the section id of the tab just chosen.
     */
    public interface OnBarTabChangeListener {
        void onBarTabChange(long tab);
    }
}
