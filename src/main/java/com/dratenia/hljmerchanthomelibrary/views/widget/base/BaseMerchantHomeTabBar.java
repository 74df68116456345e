/*
 * Shows a row of checkable tab items inside an indicator group, plus an overlay container whose
 * opacity the caller drives, and keeps one tab index as the current one. The constructor calls
 * getLayoutResId before binding the indicator and clTab views, so an overriding layout must still
 * contain both ids. initTabViews rebuilds the row from a list of titles, reusing child views and
 * the view holders cached in their tags, then selects the first tab. setCurrentItem, setTabText
 * and the show and hide methods all address tabs by child index, and a tab click reaches the
 * single listener through its holder's callback.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearLayoutButton;
import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearLayoutGroup;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.base.viewholders.MerchantHomeTabViewHolder;
import com.dratenia.hljmerchanthomelibrary.interfaces.OnBarTabChangedListener;

import java.util.List;

public abstract class BaseMerchantHomeTabBar extends FrameLayout {
    @BindView(R2.id.indicator)
    CheckableLinearLayoutGroup indicator;
    @BindView(R2.id.cl_tab)
    ConstraintLayout          clTab;

    /**
     * Index of the checked tab; starting at -1 means the first setCurrentItem(0) from initTabViews
     * is not skipped by the equality check.
     */
    private int                   currentItem;
    /**
     * Read only when a tab is clicked, by each holder's callback, so it can be set before or after
     * initTabViews.
     */
    private OnBarTabChangedListener onBarTabChangedListener;

    public BaseMerchantHomeTabBar(@NonNull Context context) {
        this(context, null);
    }

    public BaseMerchantHomeTabBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseMerchantHomeTabBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        currentItem = -1;
        // getLayoutResId is called from this constructor, so an override runs before the
        // subclass's own fields are initialized and must not depend on them.
        View view = inflate(context, getLayoutResId(), this);
        ButterKnife.bind(this, view);
    }

    @LayoutRes
    protected int getLayoutResId() {
        return R.layout.layout_merchant_home_tab_bar___mh;
    }

    /**
     * A null or empty list returns at once, leaving existing tabs and selection untouched. With 5
     * existing children and 3 titles, children 3 and 4 are removed and 0 to 2 reused; with 2
     * children and 3 titles, children 0 and 1 are reused and one new item is inflated.
     */
    protected void initTabViews(List<String> tabTitles) {
        if (CommonUtil.isCollectionEmpty(tabTitles)) {
            return;
        }
        // Reuse existing tab views and drop the surplus ones
        int count = indicator.getChildCount();
        int tabCount = tabTitles.size();
        if (count > tabCount) {
            indicator.removeViews(tabCount, count - tabCount);
        }
        for (int i = 0; i < tabCount; i++) {
            String tabTitle = tabTitles.get(i);
            View tabItemView = null;
            // count is the number of children before removal; only children at index tabCount and
            // above were removed, so every index below both counts is still valid.
            if (count > i) {
                tabItemView = indicator.getChildAt(i);
            }
            if (tabItemView == null) {
                inflate(getContext(), R.layout.item_merchant_home_tab___mh, indicator);
                // inflate with a root returns the root, not the new item, so the new item is
                // fetched as the last child.
                tabItemView = indicator.getChildAt(indicator.getChildCount() - 1);
                // Zero width with weight 1 splits the indicator's width equally among the visible
                // tabs.
                tabItemView.setLayoutParams(new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        1));

            }
            MerchantHomeTabViewHolder tabViewHolder = (MerchantHomeTabViewHolder) tabItemView.getTag();
            // A holder is created only once per view, so a reused view keeps its one click
            // callback instead of gaining another.
            if (tabViewHolder == null) {
                tabViewHolder = new MerchantHomeTabViewHolder(tabItemView);
                tabViewHolder.setOnBarTabChangedListener(position -> {
                    if (onBarTabChangedListener != null) {
                        onBarTabChangedListener.onBarTabChanged(position);
                    }
                });
                tabItemView.setTag(tabViewHolder);
            }
            tabViewHolder.setView(tabTitle, i);
            onBindTrackerData(tabItemView, tabTitle, i);
        }

        // setCurrentItem skips the update when 0 is already the current index.
        setCurrentItem(0);
    }

    /**
     * Subclasses can override this hook; the default tags each tab with its index for view
     * tracking.
     */
    protected void onBindTrackerData(View tabItemView, String tabTitle, int index) {
        HljVTTagger.buildTagger(tabItemView)
                .atPosition(index)
                .tagName("merchant_home_tab_index")
                .hitTag();
    }

    /**
     * ViewGroup.getChildAt returns null for an index out of range, which the show and hide methods
     * rely on.
     */
    public View getTabView(int position) {
        return indicator.getChildAt(position);
    }

    public void setTabText(String title, int position) {
        View tabItemView = indicator.getChildAt(position);
        if (tabItemView == null) {
            return;
        }
        MerchantHomeTabViewHolder tabViewHolder = (MerchantHomeTabViewHolder) tabItemView.getTag();
        if (tabViewHolder != null) {
            tabViewHolder.setText(title);
        }
    }

    /**
     * Sets both the button's checked state, when the child is a CheckableLinearLayoutButton, and
     * the holder's. A position with no matching child, such as 7 with three tabs, unchecks every
     * tab but is still stored.
     */
    public void setCurrentItem(int position) {
        if (currentItem == position) {
            return;
        }
        this.currentItem = position;
        int count = indicator.getChildCount();
        for (int i = 0; i < count; i++) {
            View tabItemView = indicator.getChildAt(i);
            if (tabItemView instanceof CheckableLinearLayoutButton) {
                ((CheckableLinearLayoutButton) tabItemView).setChecked(i == position);
            }
            MerchantHomeTabViewHolder tabViewHolder = (MerchantHomeTabViewHolder) tabItemView.getTag();
            if (tabViewHolder != null) {
                tabViewHolder.setChecked(i == position);
            }
        }
    }

    public void showTabView(int index, boolean b) {
        if (b) {
            showTabView(index);
        } else {
            hideTabView(index);
        }
    }

    public void showTabView(int index) {
        View tabView = getTabView(index);
        if (tabView != null) {
            tabView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * GONE removes the tab from layout, so the remaining weighted tabs widen to fill the row.
     */
    public void hideTabView(int index) {
        View tabView = getTabView(index);
        if (tabView != null) {
            tabView.setVisibility(View.GONE);
        }
    }

    /**
     * The value is used directly as clTab's alpha, so it is expected to be between 0 and 1. At
     * exactly 0 the container is made INVISIBLE, keeping its space but not drawing; any other
     * value makes it visible, so 0.4 shows it at 40% opacity.
     */
    public void setViewAlpha(float positionOffset) {
        if (positionOffset == 0.0f) {
            clTab.setVisibility(INVISIBLE);
        } else if (clTab.getVisibility() != View.VISIBLE) {
            clTab.setVisibility(View.VISIBLE);
        }
        clTab.setAlpha(positionOffset);
    }

    public void setOnBarTabChangedListener(OnBarTabChangedListener onBarTabChangedListener) {
        this.onBarTabChangedListener = onBarTabChangedListener;
    }
}
