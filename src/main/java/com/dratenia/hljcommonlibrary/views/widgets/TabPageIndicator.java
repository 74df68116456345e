/*
 * Builds its tabs in a horizontal LinearLayout held by this scroll view. The three setPagerAdapter
 * forms collect titles and hand them to setTitles, which rebuilds every tab and restores the
 * selection. A tap reads the tab's current index, selects it and calls the listener.
 * setCurrentItem marks the tab, recolours the titles in updateSelected and scrolls the tab towards
 * the centre.
 */
package com.dratenia.hljcommonlibrary.views.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.content.res.ColorStateList;

import androidx.viewpager.widget.PagerAdapter;

import com.dratenia.hljcommonlibrary.base_models.BaseMark;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs, one per page title, that scrolls sideways when they do not fit. A tap selects
 * a tab and tells the OnTabChangeListener (which moves the pager). Tab mode 0 shares the width
 * out between the tabs; other modes give each tab its own width.
 */
public class TabPageIndicator extends HorizontalScrollView {

    /**
     * When set, used for every title in place of the two built-in colours.
     */
    private ColorStateList textColor;

    public interface OnTabChangeListener {
        void onTabChanged(int position);
    }

    public interface TabTrackerInterface {
        void tagTabView(View view, int position);
    }

    /**
     * Holds the tabs in order; a tab's index here is its position.
     */
    protected final LinearLayout tabLayout;
    /**
     * Kept across setTitles while still in range, otherwise reset to 0.
     */
    protected int mSelectedTabIndex;
    protected OnTabChangeListener mTabChangeListener;
    protected int tabPaddingEnd;

    private int tabViewId;
    private int tabMode;
    private TabTrackerInterface tabTrackerInterface;

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabPageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabPaddingEnd = CommonUtil.dp2px(context, 12);
        tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabLayout,
                new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The layout of each tab: a TabView, or any layout whose first TextView shows the title.
     */
    public void setTabViewId(int tabViewId) {
        this.tabViewId = tabViewId;
    }

    public void setTabMode(int tabMode) {
        this.tabMode = tabMode;
    }

    public int getTabMode() {
        return tabMode;
    }

    public void setTabTrackerInterface(TabTrackerInterface tabTrackerInterface) {
        this.tabTrackerInterface = tabTrackerInterface;
    }

    public void setOnTabChangeListener(OnTabChangeListener listener) {
        this.mTabChangeListener = listener;
    }

    public void setPagerAdapter(PagerAdapter adapter) {
        List<CharSequence> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.add(adapter.getPageTitle(i));
        }
        setTitles(titles);
    }

    public void setPagerAdapter(String[] titles) {
        List<CharSequence> list = new ArrayList<>();
        for (String title : titles) {
            list.add(title);
        }
        setTitles(list);
    }

    public void setPagerAdapter(List<? extends BaseMark> marks) {
        List<CharSequence> titles = new ArrayList<>();
        if (marks != null) {
            for (BaseMark mark : marks) {
                titles.add(mark.getName());
            }
        }
        setTitles(titles);
    }

    /**
     * Drops every existing tab first, so titles changed earlier with setTabText are replaced.
     */
    private void setTitles(List<CharSequence> titles) {
        tabLayout.removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            addTab(i, titles.get(i));
        }
        // For example, if tab 4 was selected and the new list has 3 titles, the selection falls
        // back to 0.
        if (mSelectedTabIndex >= titles.size()) {
            mSelectedTabIndex = 0;
        }
        updateSelected();
    }

    /**
     * Adds one tab at position; tabCount tabs share the indicator's width.
     */
    public void addTab(int position, CharSequence title, int tabCount) {
        // A weight sum equal to the count, with weight 1 per tab in mode 0, gives each tab
        // 1/tabCount of the width even before all the tabs are added.
        tabLayout.setWeightSum(tabCount);
        addTab(position, title);
        updateSelected();
    }

    /**
     * Adds one tab with this title at position (the tabs after it move one place on).
     */
    public void addTab(final int position, CharSequence title) {
        View tab = createTab();
        setTitle(tab, title);
        tab.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            // The index is read from the layout at tap time rather than from position, since tabs
            // inserted later shift it.
            int index = tabLayout.indexOfChild(v);
            setCurrentItem(index);
            if (mTabChangeListener != null) {
                mTabChangeListener.onTabChanged(index);
            }
        });
        // Mode 0: width 0 and weight 1, an equal share. Other modes: each tab as wide as its
        // content, and the row scrolls if the tabs overflow.
        LinearLayout.LayoutParams params = tabMode == 0 ? new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.MATCH_PARENT,
                1) : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // A position past the end appends the tab.
        tabLayout.addView(tab, Math.min(position, getTabCount()), params);
        if (tabTrackerInterface != null) {
            tabTrackerInterface.tagTabView(tab, position);
        }
    }

    private View createTab() {
        if (tabViewId != 0) {
            // Inflated against tabLayout without attaching, because addTab adds it itself with its
            // own params.
            return LayoutInflater.from(getContext())
                    .inflate(tabViewId, tabLayout, false);
        }
        TabView tabView = new TabView(getContext());
        int padding = CommonUtil.dp2px(getContext(), 12);
        tabView.setPadding(padding, 0, padding, 0);
        return tabView;
    }

    private void setTitle(View tab, CharSequence title) {
        if (tab instanceof TabView) {
            ((TabView) tab).setText(title);
            return;
        }
        TextView textView = findTextView(tab);
        if (textView != null) {
            textView.setText(title);
        }
    }

    /**
     * Searches depth-first in child order, so a layout with several TextViews gets its title in
     * the earliest one.
     */
    private TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView textView = findTextView(group.getChildAt(i));
                if (textView != null) {
                    return textView;
                }
            }
        }
        return null;
    }

    /**
     * Changes the title of tab position.
     */
    public void setTabText(CharSequence text, int position) {
        View tab = getTabView(position);
        if (tab != null) {
            setTitle(tab, text);
        }
    }

    public void setCurrentItem(int item) {
        // Out-of-range items are ignored and the selection stays.
        if (item < 0 || item >= getTabCount()) {
            return;
        }
        mSelectedTabIndex = item;
        updateSelected();
        final View tab = getTabView(item);
        // Posted so widths are known after layout. Centring example: tab left 500, tab width 200,
        // indicator 1080 gives 500 − 440 = 60; smoothScrollTo keeps within the scroll range, so
        // tabs near either end are not centred.
        post(() -> smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0));
    }

    private void updateSelected() {
        for (int i = 0; i < getTabCount(); i++) {
            View tab = getTabView(i);
            boolean selected = i == mSelectedTabIndex;
            tab.setSelected(selected);
            TextView textView = tab instanceof TabView ? ((TabView) tab).getTitleView() :
                    findTextView(tab);
            // textColor wins; otherwise the built-in pair is used only for default TabViews
            // (tabViewId 0), and inflated layouts keep their own colours, with setSelected driving
            // any selectors.
            if (textView != null && textColor != null) {
                textView.setTextColor(textColor);
            } else if (textView != null && tabViewId == 0) {
                textView.setTextColor(selected ? Color.parseColor("#FF5A7C") : Color.parseColor(
                        "#333333"));
            }
        }
    }

    /**
     * Title colours by state (selected or not), in place of the default pair.
     */
    public void setTextColor(ColorStateList textColor) {
        this.textColor = textColor;
        updateSelected();
    }

    public int getTabCount() {
        return tabLayout.getChildCount();
    }

    public View getTabView(int position) {
        // Null for positions out of range, which callers check.
        return position >= 0 && position < getTabCount() ? tabLayout.getChildAt(position) : null;
    }
}
