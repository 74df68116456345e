/*
 * A FragmentStatePagerAdapter for the original ViewPager whose page count, fragments and titles
 * all come from constructor arguments. The count uses the same list-or-size rule as
 * createViewPager2Adapter.
 */
package com.dratenia.hljcorewraplibrary.mvvm.dsl

import android.annotation.SuppressLint

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * viewpager适配器
 *
 * @property list List<Any>?
 * @property size Int
 * @property createAdapter [@kotlin.ParameterName] Function2<List<Any>?, Int, Fragment>
 * @property pageTitle [@kotlin.ParameterName] Function1<Int, CharSequence>
 */
@SuppressLint("WrongConstant")
class VpAdapter(
    fragmentManager: FragmentManager,
    private var list: List<Any>?,
    private var size: Int,
    private var createAdapter: (List<Any>?, Int) -> Fragment,
    private var pageTitle: (Int) -> CharSequence
) : FragmentStatePagerAdapter(
    fragmentManager
) {
    /**
     * Uses the list size when the list has elements, and size otherwise. For example, a null list
     * with size 4 gives 4 pages, while a 2-item list with size 4 gives 2.
     */
    override fun getCount(): Int {
        return if (list.isNullOrEmpty()) size else list!!.size
    }

    /**
     * The lambda gets the full list and the position and must return a fragment for that page.
     */
    override fun getItem(position: Int): Fragment {
        return createAdapter.invoke(list, position)
    }

    /**
     * The title depends only on the position, because the list is not passed to pageTitle.
     */
    override fun getPageTitle(position: Int): CharSequence {
        return pageTitle.invoke(position)
    }

}
