/*
 * Builds a merchant home tab bar with five fixed titles and then hides the tabs at positions 1
 * through 4. The only tab this constructor does not hide is the one at position 0. The titles go
 * to the base bar through setData, and the hiding is done with hideTabView, both of which are
 * inherited.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.individual;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratenia.hljmerchanthomelibrary.views.widget.base.MerchantHomeTabBar;

import java.util.ArrayList;
import java.util.List;

public class IndividualMerchantTabBar extends MerchantHomeTabBar {
    public IndividualMerchantTabBar(@NonNull Context context) {
        this(context, null);
    }

    public IndividualMerchantTabBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndividualMerchantTabBar(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The titles must be set before the hideTabView calls, because those calls address tabs by
        // position in this list.
        setData(getTabTitles());
        hideTabView(1);
        hideTabView(2);
        hideTabView(3);
        hideTabView(4);
    }

    /**
     * Returns a new list each call, holding exactly five titles in fixed order, so positions 0 to
     * 4 all exist for the hide calls above.
     */
    private List<String> getTabTitles() {
        List<String> titles = new ArrayList<>();
        titles.add("优惠");
        titles.add("套餐");
        titles.add("作品");
        titles.add("成员");
        titles.add("评价");
        return titles;
    }
}
