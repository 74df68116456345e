/*
 * Replaces AppBarLayout's built-in fling with one it drives itself, and coordinates that fling
 * with nested scrolling. On finger release it reads the parent behavior's velocity through
 * BehaviorReflectUtil and flings the shared OverScroller, and a FlingRunnable then applies each
 * frame's offset; upward motion past the collapsed offset goes to the sibling that uses
 * ScrollingViewBehavior. The nested-scroll callbacks stop this fling when a nested scroll or a new
 * touch starts, and they end a nested fling at the fully expanded or fully collapsed edge.
 * isFlinging and shouldBlockNestedScroll carry state between callbacks until onStopNestedScroll
 * clears them.
 */
package com.dratenia.hlj_widget.coor.appbar

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.ViewCompat.TYPE_NON_TOUCH
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.roundToInt

open class FixedBehavior(private val context: Context?, attrs: AttributeSet?) :
        AppBarLayout.Behavior(context, attrs) {
    /**
     * Set once a nested scroll delivers movement, and cleared in onStopNestedScroll.
     */
    private var isFlinging: Boolean = false
    /**
     * When true, onNestedScroll and onNestedPreScroll skip the default handling; it is set when
     * onInterceptTouchEvent runs while isFlinging is true.
     */
    private var shouldBlockNestedScroll: Boolean = false
    private var skipNestedIntercept: Boolean = false
    /**
     * The runnable currently posted for this behavior's own fling; it is removed before a new
     * fling starts and when a fling is stopped.
     */
    private var flingRunnable: Runnable? = null

    override fun onTouchEvent(parent: CoordinatorLayout,
                              child: AppBarLayout,
                              ev: MotionEvent): Boolean {
        // On release, the fling is driven here from the parent's private velocity tracker and
        // pointer id, and the default release handling then runs as a cancel so it does not fling.
        if (ev.action == MotionEvent.ACTION_UP) {
            val activePointerId = BehaviorReflectUtil.getActivePointerId(this)
            val velocityTrackerField = BehaviorReflectUtil.getVelocityTrackerField(this)
            if (velocityTrackerField != null && activePointerId != null) {
                velocityTrackerField.addMovement(ev)
                velocityTrackerField.computeCurrentVelocity(1, 0.01f)
                velocityTrackerField.computeCurrentVelocity(1000)
                // computeCurrentVelocity(1000) gives pixels per second, and the y velocity is read
                // for the pointer the parent tracked.
                val yVelocity = velocityTrackerField.getYVelocity(activePointerId)
                // minOffset is the fully collapsed offset, for example -300 for a 300 px scroll
                // range.
                fling(parent,
                        child,
                        -child.totalScrollRange,
                        yVelocity)
                // A copy is sent so the original event is left unchanged, and the copy is recycled
                // after use.
                val cancelEvent = MotionEvent.obtain(ev)
                cancelEvent.action = MotionEvent.ACTION_CANCEL
                super.onTouchEvent(parent, child, cancelEvent)
                cancelEvent.recycle()
                return true
            }
        }
        return super.onTouchEvent(parent, child, ev)
    }


    private fun fling(coordinatorLayout: CoordinatorLayout,
                      layout: AppBarLayout,
                      minOffset: Int,
                      velocityY: Float): Boolean {
        // Cancels any fling still posted, so only one runnable drives the offset.
        if (flingRunnable != null) {
            layout.removeCallbacks(flingRunnable)
            flingRunnable = null
        }

        val scroller = BehaviorReflectUtil.obtainScroller(layout.context, this)

        // When flinging upwards, let the scroller run past the collapsed offset so the rest can be passed on
        var currentOverScroll = minOffset
        if (velocityY < 0) {
            // Example: minOffset -300 gives a floor of -300 - 1073741823, while downward flings
            // keep -300.
            currentOverScroll = minOffset - Integer.MAX_VALUE / 2
        }
        // Vertical only: the fling starts at the current offset, and its top bound is 0, the fully
        // expanded offset.
        scroller?.fling(0,
                topAndBottomOffset,
                0,
                velocityY.roundToInt(),
                0,
                0,
                currentOverScroll,
                0)

        // If the scroller has no motion left to play, the parent's fling-finished hook runs at
        // once instead of a runnable being posted.
        return if (scroller != null && scroller.computeScrollOffset()) {
            flingRunnable = FlingRunnable(coordinatorLayout, layout, minOffset)
            ViewCompat.postOnAnimation(layout, flingRunnable as Runnable)
            true
        } else {
            BehaviorReflectUtil.invokeOnFlingFinished(this,
                    coordinatorLayout,
                    layout)
            false
        }

    }


    override fun onNestedScroll(coordinatorLayout: CoordinatorLayout,
                                child: AppBarLayout,
                                target: View,
                                dxConsumed: Int,
                                dyConsumed: Int,
                                dxUnconsumed: Int,
                                dyUnconsumed: Int,
                                type: Int,
                                consumed: IntArray) {
        isFlinging = true
        // At the expanded or collapsed edge a nested fling is stopped, and any own fling is
        // aborted, before the default handling may run.
        stopNestedScrollIfNeeded(dyUnconsumed, child, target, type)
        stopAppbarLayoutFling(child)
        if (!shouldBlockNestedScroll) {
            super.onNestedScroll(coordinatorLayout,
                    child,
                    target,
                    dxConsumed,
                    dyConsumed,
                    dxUnconsumed,
                    dyUnconsumed,
                    type,
                    consumed)
        }
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout,
                                    appBarLayout: AppBarLayout,
                                    target: View,
                                    type: Int) {
        // The fling is stopped before super and the flags are reset after it, so the next gesture
        // starts unblocked.
        stopAppbarLayoutFling(appBarLayout)
        super.onStopNestedScroll(coordinatorLayout, appBarLayout, target, type)
        isFlinging = false
        shouldBlockNestedScroll = false
    }


    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout,
                                   child: AppBarLayout,
                                   target: View,
                                   dx: Int,
                                   dy: Int,
                                   consumed: IntArray,
                                   type: Int) {
        val scroller = BehaviorReflectUtil.getScroller(this)
        // For a nested fling, the own fling is aborted first, and once the header is fully
        // expanded (offset 0) the target's nested fling is stopped.
        if (type == TYPE_NON_TOUCH) {
            if (scroller != null && scroller.computeScrollOffset()) {
                scroller.abortAnimation()
            }
            if (topAndBottomOffset == 0) {
                ViewCompat.stopNestedScroll(target, type)
            }
        }
        stopNestedScrollIfNeeded(dy, child, target, type)
        if (!shouldBlockNestedScroll) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        }
    }

    private fun stopNestedScrollIfNeeded(dy: Int,
                                         child: AppBarLayout,
                                         target: View,
                                         type: Int) {
        if (type == TYPE_NON_TOUCH) {
            val currOffset = topAndBottomOffset
            // Example: with range 300, offset -300 and dy 12, the header is collapsed and still
            // being pushed up, so the target's fling stops; dy -12 at offset 0 stops it when fully
            // expanded.
            if (dy < 0 && currOffset == 0 || dy > 0 && currOffset == -child.getTotalScrollRange()) {
                ViewCompat.stopNestedScroll(target, TYPE_NON_TOUCH)
            }
        }
    }


    override fun onStartNestedScroll(parent: CoordinatorLayout,
                                     child: AppBarLayout,
                                     directTargetChild: View,
                                     target: View,
                                     nestedScrollAxes: Int,
                                     type: Int): Boolean {
        if (skipNestedIntercept) {
            return false
        } else {
            stopAppbarLayoutFling(child)
            // DisInterceptNestedScrollView targets are accepted regardless of axes, while other
            // targets get the default check; any own fling is stopped first.
            return if (target is DisInterceptNestedScrollView) {
                true
            } else {
                super.onStartNestedScroll(parent,
                        child,
                        directTargetChild,
                        target,
                        nestedScrollAxes,
                        type)
            }
        }
    }

    override fun onInterceptTouchEvent(parent: CoordinatorLayout,
                                       child: AppBarLayout,
                                       ev: MotionEvent): Boolean {
        if (skipNestedIntercept) {
            return false
        } else {
            // A touch arriving while a nested scroll is active blocks the default nested handling
            // until onStopNestedScroll.
            if (isFlinging) {
                shouldBlockNestedScroll = true
            }
            if (ev.action == MotionEvent.ACTION_DOWN) {
                stopAppbarLayoutFling(child)
            }
            return super.onInterceptTouchEvent(parent, child, ev)
        }
    }

    private fun stopAppbarLayoutFling(appBarLayout: AppBarLayout) {
        // Removes the posted runnable and aborts the shared scroller, ending an own fling
        // part-way.
        appBarLayout.removeCallbacks(flingRunnable)
        val scroller = BehaviorReflectUtil.getScroller(this)
        scroller?.abortAnimation()
    }


    inner class FlingRunnable(private val parent: CoordinatorLayout,
                              private val layout: AppBarLayout?,
                              private val min: Int) : Runnable {
        private var scrollItem: ScrollItem? = null

        init {
            // Keeps the last coordinator child whose behavior is ScrollingViewBehavior; if there
            // is none, scrollItem stays null and any overflow is dropped.
            val childCount = this.parent.childCount
            if (childCount > 0) {
                for (i in 0..childCount - 1) {
                    val view = this.parent.getChildAt(i)
                    val params = view.layoutParams
                    if (params is CoordinatorLayout.LayoutParams) {
                        val behavior = params.behavior
                        if (behavior is AppBarLayout.ScrollingViewBehavior) {
                            scrollItem = ScrollItem(view)
                        }
                    }
                }
            }
        }


        override fun run() {
            if (layout != null) {
                val scroller = BehaviorReflectUtil.getScroller(this@FixedBehavior)
                if (scroller != null && scroller.computeScrollOffset()) {
                    var currY = scroller.currY
                    // Scroll past the collapsed offset goes to the scrolling sibling instead
                    if (currY < 0 && currY < min) {
                        // Example: with min -300 and currY -340, 40 px go to the sibling and the
                        // header stays at -300.
                        scrollNext(min - currY)
                        currY = min
                    }
                    // The offset setter is called through reflection each frame, and the runnable
                    // then reposts itself until the scroller finishes.
                    BehaviorReflectUtil.invokeHeaderTopBottomOffset(this@FixedBehavior,
                            parent,
                            layout,
                            currY)
                    ViewCompat.postOnAnimation(layout, this)
                } else {
                    // When the scroller is done, the parent's fling-finished hook runs once and
                    // the runnable stops reposting.
                    BehaviorReflectUtil.invokeOnFlingFinished(this@FixedBehavior,
                            parent,
                            layout)
                }
            }
        }

        private fun scrollNext(dy: Int) {
            // Does nothing when no scrolling sibling was found.
            if (scrollItem != null) {
                scrollItem!!.scroll(dy)
            }
        }

    }

}
