/*
 * Shows a row of equally weighted, checkable tabs built from a list of titles and reports taps
 * through OnBarTabChangedListener. setData reuses existing tab views, trims extra ones and
 * inflates missing ones, keeping a MerchantHomeTabViewHolder in each child's tag. setTabText and
 * setCurrentItem find the holder through that tag. currentItem remembers the selected index so
 * reselecting it does nothing. Subclasses can change the layout through getLayoutResId and the
 * tracking through onBindTrackerData.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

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

public class MerchantHomeTabBar extends FrameLayout {
    @BindView(R2.id.indicator)
    CheckableLinearLayoutGroup indicator;
    @BindView(R2.id.cl_tab)
    ConstraintLayout clTab;

    /**
     * -1 means nothing selected yet, so the first setCurrentItem(0) always applies.
     */
    private int currentItem = -1;
    private OnBarTabChangedListener onBarTabChangedListener;

    public MerchantHomeTabBar(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getLayoutResId is called from the constructor, so a subclass override runs before that
        // subclass's own fields are initialized and must not depend on them.
        View view = inflate(context, getLayoutResId(), this);
        ButterKnife.bind(this, view);
    }

    public MerchantHomeTabBar(@NonNull Context context) {
        this(context, null);
    }

    public MerchantHomeTabBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    protected int getLayoutResId() {
        return R.layout.layout_merchant_home_tab_bar___mh;
    }

    public void setData(List<String> data) {
        // An empty or null list leaves the existing tabs and selection untouched.
        if (CommonUtil.isCollectionEmpty(data)) {
            return;
        }
        int childCount = indicator.getChildCount();
        int dataCount = data.size();
        // Trims surplus tabs from the end; with 5 children and 3 titles, 2 views are removed
        // starting at index 3.
        if (childCount > dataCount) {
            indicator.removeViews(dataCount, childCount - dataCount);
        }
        for (int i = 0; i < dataCount; i++) {
            String item = data.get(i);
            View child = null;
            if (childCount > i) {
                child = indicator.getChildAt(i);
            }
            // For a missing slot, inflate into the group, then take the last child, which is the
            // view just added.
            if (child == null) {
                inflate(getContext(), R.layout.item_merchant_home_tab___mh, indicator);
                child = indicator.getChildAt(indicator.getChildCount() - 1);
                // Width 0 with weight 1 gives every tab an equal share of the row.
                child.setLayoutParams(new LinearLayout.LayoutParams(0,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        1));
            }
            MerchantHomeTabViewHolder viewHolder = (MerchantHomeTabViewHolder) child.getTag();
            // The holder and its listener are created once per child view, and reused children
            // keep theirs. The listener reads onBarTabChangedListener on each tap, so a later
            // setter call still takes effect.
            if (viewHolder == null) {
                viewHolder = new MerchantHomeTabViewHolder(child);
                viewHolder.setOnBarTabChangedListener(position -> {
                    if (onBarTabChangedListener != null) {
                        onBarTabChangedListener.onBarTabChanged(position);
                    }
                });
                child.setTag(viewHolder);
            }
            viewHolder.setView(item, i);
            onBindTrackerData(child, item, i);
        }
        // Selects the first tab; if currentItem is already 0 this returns early and the checked
        // states are not redrawn.
        setCurrentItem(0);
    }

    protected void onBindTrackerData(View view, String item, int position) {
        HljVTTagger.buildTagger(view)
                .atPosition(position)
                .tagName("merchant_home_tab_index")
                .hitTag();
    }

    public View getTabView(int position) {
        return indicator.getChildAt(position);
    }

    public void setTabText(String message, int position) {
        View child = indicator.getChildAt(position);
        if (child == null) {
            return;
        }
        MerchantHomeTabViewHolder viewHolder = (MerchantHomeTabViewHolder) child.getTag();
        if (viewHolder != null) {
            viewHolder.setText(message);
        }
    }

    public void setCurrentItem(int position) {
        // Skips redundant redraws; an out-of-range index is still stored, which leaves every tab
        // unchecked.
        if (currentItem == position) {
            return;
        }
        currentItem = position;
        int tabCount = indicator.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            View child = indicator.getChildAt(i);
            // Both the view's own checked state and the holder's are updated, so styling driven by
            // either stays in step.
            if (child instanceof CheckableLinearLayoutButton) {
                ((CheckableLinearLayoutButton) child).setChecked(i == position);
            }
            MerchantHomeTabViewHolder viewHolder = (MerchantHomeTabViewHolder) child.getTag();
            if (viewHolder != null) {
                viewHolder.setChecked(i == position);
            }
        }
    }

    public void showTabView(int position) {
        View tabView = getTabView(position);
        if (tabView != null) {
            tabView.setVisibility(VISIBLE);
        }
    }

    /**
     * GONE removes a tab from layout, so the remaining weighted tabs widen to fill the row;
     * out-of-range positions are skipped.
     */
    public void hideTabView(int... positions) {
        for (int position : positions) {
            View tabView = getTabView(position);
            if (tabView != null) {
                tabView.setVisibility(GONE);
            }
        }
    }

    public void setViewAlpha(float alpha) {
        // Alpha 0 makes the row INVISIBLE, which keeps its space; any other value makes it visible
        // again before the alpha is applied.
        if (alpha == 0) {
            clTab.setVisibility(View.INVISIBLE);
        } else {
            if (clTab.getVisibility() != View.VISIBLE) {
                clTab.setVisibility(View.VISIBLE);
            }
        }
        clTab.setAlpha(alpha);
    }

    public void setOnBarTabChangedListener(OnBarTabChangedListener listener) {
        this.onBarTabChangedListener = listener;
    }
}
