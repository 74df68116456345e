/*
 * Base holder for a list row that hosts a ViewPager; ParentRecyclerView reads its viewPager field
 * to find the nested child list.
 */
package com.dratenia.hljcommonviewlibrary.widgets.nested;

import androidx.viewpager.widget.ViewPager;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;

public abstract class BaseCategoryViewHolder<T> extends BaseViewHolder<T> implements ViewPager.OnPageChangeListener {

    public ViewPager viewPager;

    protected BaseCategoryViewHolder() {
        super(null);
    }
}
