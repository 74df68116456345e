/*
 * Connects a ViewPager2 to a fragment adapter whose pages come from either a count or a data list,
 * and forwards page selection, scroll-state and scroll-offset events to optional lambdas. proxy
 * sets input handling, builds the adapter through createViewPager2Adapter and attaches it. It then
 * registers the callbacks, moves to the start page and returns the adapter to the caller.
 */
package com.dratenia.hljcorewraplibrary.mvvm.dsl

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

/**
 * viewpager扩展属性
 *
 * @receiver ViewPager2
 * @param item Int
 * @param fragmentActivity FragmentActivity
 * @param userInputEnabled Boolean
 * @param offscreenPageLimit Int?
 * @param onPageSelected Function1<Int, Unit>?
 * @param onPageScrollStateChanged Function1<Int, Unit>?
 * @param onPageScrolled Function3<Int, Float, Int, Unit>?
 * @param size Int
 * @param list List<Any>?
 * @param createAdapter Function2<List<Any>?, Int, Fragment>
 * @return FragmentStateAdapter
 */

fun ViewPager2.proxy(
    item: Int = 0,
    fragmentActivity: FragmentActivity,
    userInputEnabled: Boolean = true,
    offscreenPageLimit: Int? = null,
    onPageSelected: ((Int) -> Unit)? = null,
    onPageScrollStateChanged: ((Int) -> Unit)? = null,
    onPageScrolled: ((Int, Float, Int) -> Unit)? = null,
    size: Int = 0,
    list: List<Any>? = null,
    createAdapter: (List<Any>?, Int) -> Fragment
): FragmentStateAdapter {
    // When false, the user cannot swipe, but the setCurrentItem calls below still change the page.
    this.isUserInputEnabled = userInputEnabled
    val stateAdapter = fragmentActivity.createViewPager2Adapter(size, list, createAdapter)
    this.adapter = stateAdapter
    // When null, the pager keeps its own default limit.
    offscreenPageLimit?.let {
        this.offscreenPageLimit = it
    }
    // Each lambda gets its own callback object, so three callbacks are registered per proxy call.
    // A null lambda still leaves a registered callback that does nothing.
    this.registerOnPageChangeCallback(
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                onPageSelected?.invoke(position)
            }
        }
    )

    this.registerOnPageChangeCallback(
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                onPageScrollStateChanged?.invoke(state)
            }
        }
    )

    this.registerOnPageChangeCallback(
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                onPageScrolled?.invoke(position, positionOffset, positionOffsetPixels)
            }
        }
    )
    // The false argument jumps to item without animation, so the page-selected callback can fire
    // here before any swipe.
    this.setCurrentItem(item, false)
    this.adapter = stateAdapter

    // The one-argument overload requests smooth scrolling to the same item.
    this.setCurrentItem(item)
    return stateAdapter
}

/**
 * Page count comes from the list when it has elements, and from size otherwise. For example, a
 * 3-item list with size 5 gives 3 pages, while a null or empty list with size 5 gives 5.
 */
fun FragmentActivity.createViewPager2Adapter(
    size: Int,
    list: List<Any>?,
    onCreate: (List<Any>?, Int) -> Fragment
): FragmentStateAdapter {
    // Bound to the activity, so the fragments live in the activity's fragment manager and follow
    // its lifecycle.
    return object : FragmentStateAdapter(this@createViewPager2Adapter) {
        override fun getItemCount(): Int {
            return if (list.isNullOrEmpty()) size else list.size
        }

        override fun createFragment(position: Int): Fragment {
            // The lambda receives the whole list plus the position and picks its own element.
            return onCreate(list, position)
        }
    }
}
