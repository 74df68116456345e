/*
 * Keeps this NestedScrollView's nested scrolling on only while a RecyclerView found elsewhere in
 * the activity window is at its top, and off while that list is scrolled down. Each constructor
 * gets the Activity from the context and listens to global layouts of its decor view. While
 * scrollAbleView is null, getScrollingView searches that tree for a view with
 * AppBarLayout.ScrollingViewBehavior under a CoordinatorLayout. It takes a RecyclerView from a
 * ViewPager inside that view, or else the first RecyclerView below it. A scroll listener on that
 * list then updates the flag, and a page change clears scrollAbleView so the next layout searches
 * again.
 */
package com.dratenia.hlj_widget.coor.appbar

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import java.util.LinkedList

class LockableNestedScrollView : NestedScrollView {
    /**
     * Shared by the layout listener, the page listener and the scroll callbacks: null means the
     * next global layout of the decor view runs the search, and any other value stops further
     * searches.
     */
    internal var scrollAbleView: View? = null

    // A page switch drops the tracked list, so the next layout tracks the list of the page shown.
    private val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            scrollAbleView = null
            requestLayout()
        }
    }

    constructor(context: Context) : super(context) {
        // Without an Activity there is no decor view, so no listener is added and the view behaves
        // as a plain NestedScrollView.
        val activity = findActivity(context)
        val decorView = activity?.window?.decorView

        if (decorView != null) {
            decorView.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The search runs on every global layout while no list is tracked, because the
                    // list may not exist yet when this view is constructed, or a page switch
                    // dropped it.
                    if (scrollAbleView == null) {
                        scrollAbleView = getScrollingView(decorView)
                        (scrollAbleView as? RecyclerView)?.addOnScrollListener(object :
                            androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
                            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                                super.onScrolled(recyclerView, dx, dy)
                                // canScrollVertically(-1) is false once the list cannot move
                                // further toward its start, so upToTop is true when nothing is
                                // scrolled off above, and nested scrolling is then enabled.
                                val upToTop = !recyclerView.canScrollVertically(-1)
                                // Writing only on change skips the setter on scroll events that
                                // leave the top state as it was.
                                if (isNestedScrollingEnabled != upToTop) {
                                    isNestedScrollingEnabled = upToTop
                                }
                            }
                        })

                        // The lock starts from the state of the list just found.
                        scrollAbleView?.let { isNestedScrollingEnabled = !it.canScrollVertically(-1) }
                    }
                }

            })
        }

    }

    /**
     * Walks the ContextWrapper chain through baseContext recursively until an Activity turns up.
     * The Activity case must be tested first because Activity is itself a ContextWrapper. A chain
     * ending in any other Context, or in a null base, yields null.
     */
    private fun findActivity(context: Context): Activity? {
        val activity = when(context){
            is Activity -> context
            is ContextWrapper -> context.baseContext?.run { findActivity(this) }
            else -> null
        }
        return activity
    }

    /**
     * Same registration as the one-argument constructor; this is the form LayoutInflater calls
     * when the view is inflated from XML with attributes.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
         val activity = findActivity(context)
        val decorView = activity?.window?.decorView

        if (decorView != null) {
            decorView.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (scrollAbleView == null) {
                        scrollAbleView = getScrollingView(decorView)
                        (scrollAbleView as? RecyclerView)?.addOnScrollListener(object :
                            androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
                            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                                super.onScrolled(recyclerView, dx, dy)
                                val upToTop = !recyclerView.canScrollVertically(-1)
                                if (isNestedScrollingEnabled != upToTop) {
                                    isNestedScrollingEnabled = upToTop
                                }
                            }
                        })

                        scrollAbleView?.let { isNestedScrollingEnabled = !it.canScrollVertically(-1) }
                    }
                }

            })
        }
    }

    /**
     * Same registration again, for callers that pass a default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        val activity = findActivity(context)
        val decorView = activity?.window?.decorView

        if (decorView != null) {
            decorView.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (scrollAbleView == null) {
                        scrollAbleView = getScrollingView(decorView)
                        (scrollAbleView as? RecyclerView)?.addOnScrollListener(object :
                            androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
                            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                                super.onScrolled(recyclerView, dx, dy)
                                val upToTop = !recyclerView.canScrollVertically(-1)
                                if (isNestedScrollingEnabled != upToTop) {
                                    isNestedScrollingEnabled = upToTop
                                }
                            }
                        })

                        scrollAbleView?.let { isNestedScrollingEnabled = !it.canScrollVertically(-1) }
                    }
                }

            })
        }
    }

    /**
     * Breadth-first walk: push puts root at the head of the empty list, poll takes from the head
     * and addAll appends children at the tail. Shallower views are therefore tested before deeper
     * ones, and the first match from findScrollingView wins; the result is null when the whole
     * tree has none.
     */
    internal fun getScrollingView(root: View): View? {
        val nodesToVisit = LinkedList<View>()
        nodesToVisit.push(root)

        while (!nodesToVisit.isEmpty()) {
            val currentView = nodesToVisit.poll()

            val targetView = findScrollingView(currentView)
            if (targetView != null) {
                return targetView
            }

            if (currentView is ViewGroup) {
                nodesToVisit.addAll(currentView.children)
            }
        }

        return null
    }

    //找到滚动视图
    private fun findScrollingView(root: View?): View? {
        // Only a child of a CoordinatorLayout whose behavior is AppBarLayout.ScrollingViewBehavior
        // qualifies, so views outside such a layout give null here.
        val layoutParams = root?.layoutParams
        if (root != null && layoutParams is CoordinatorLayout.LayoutParams) {
            if (layoutParams.behavior is AppBarLayout.ScrollingViewBehavior) {
                val targetViewpager = findTargetViewPager(root)
                if (targetViewpager is ViewPager) {
                    // Removing before adding keeps a single registration of the page listener when
                    // a later search reaches the same ViewPager again.
                    targetViewpager.removeOnPageChangeListener(pageChangeListener)
                    targetViewpager.addOnPageChangeListener(pageChangeListener)
                    // A result that is not a RecyclerView, or no ViewPager at all, falls through
                    // to the plain breadth-first search for the first RecyclerView under root.
                    val targetRecyclerView =
                        FindView.getView(targetViewpager) as? RecyclerView
                    if (targetRecyclerView != null) {
                        return targetRecyclerView
                    }
                }
                val recyclerView = findTargetRecyclerView(root)
                if (recyclerView != null) {
                    return recyclerView
                }
            }
        }
        return null
    }

    //找到viewpager
    private fun findTargetViewPager(root: View): View? {
        val nodesToVisit = LinkedList<View>()
        nodesToVisit.push(root)

        while (!nodesToVisit.isEmpty()) {
            val currentView = nodesToVisit.poll()

            if (currentView is ViewPager) {
                return currentView
            }

            if (currentView is ViewGroup) {
                nodesToVisit.addAll(currentView.children)
            }
        }

        return null
    }

    //获取RecyclerView
    private fun findTargetRecyclerView(root: View): View? {
        val nodesToVisit = LinkedList<View>()
        nodesToVisit.push(root)

        while (!nodesToVisit.isEmpty()) {
            val currentView = nodesToVisit.poll()

            if (currentView is RecyclerView) {
                return currentView
            }

            if (currentView is ViewGroup) {
                nodesToVisit.addAll(currentView.children)
            }
        }

        return null
    }

}
