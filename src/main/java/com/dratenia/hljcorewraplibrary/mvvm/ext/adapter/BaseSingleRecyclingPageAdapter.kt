/*
 * Pages a fixed list through RecyclingPagerAdapter, one page per item, all inflated from the
 * single layout res and bound through a BaseViewHolder kept in each page view's tag.
 */
package com.dratenia.hljcorewraplibrary.mvvm.ext.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder
import com.dratenia.hljcommonlibrary.adapters.RecyclingPagerAdapter

/**
 * 视图可复用的单类型分页适配器
 */
class BaseSingleRecyclingPageAdapter<T : Any>(
        private val res: Int,
        private val list: List<T>,
        private val vh: (View) -> BaseViewHolder<T>
) : RecyclingPagerAdapter() {
    override fun getCount(): Int {
        return list.size
    }

    override fun getView(
            position: Int,
            convertView: View?,
            container: ViewGroup
    ): View? {
        // Recycled views keep the holder made when they were first inflated, so the vh factory
        // runs once per new view and never on a plain rebind.
        val view = convertView
                ?: LayoutInflater.from(container.context)
                        .inflate(res, container, false).apply {
                            tag = vh.invoke(this)
                        }

        view.apply {
            val vh = (tag as BaseViewHolder<T>)
            vh.setView(list[position])
        }

        return view
    }
}
