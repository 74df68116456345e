/*
 * Reaches into the AppBarLayout behavior's private state by reflection: it reads the scroller,
 * active pointer id and velocity tracker fields and calls two non-public methods, so a subclass
 * can drive its own fling. Each lookup first climbs the runtime class chain until it meets
 * AppBarLayout.Behavior, then steps one or two superclasses further; if the chain never reaches
 * that class, the result is null. Lookup failures are printed and turned into null, so callers
 * must handle null at every step.
 */
package com.dratenia.hlj_widget.coor.appbar

import android.content.Context
import android.view.VelocityTracker
import android.view.View
import android.widget.OverScroller
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import java.lang.reflect.Field
import java.lang.reflect.Method

object BehaviorReflectUtil {
    // Walks up to AppBarLayout.Behavior and reads the private field from the class two levels above it
    private fun getField(behavior: Any, key: String): Field? {
        var c: Class<*>? = behavior.javaClass
        var field: Field? = null
        try {
            while (c != AppBarLayout.Behavior::class.java) {
                c = c?.getSuperclass()
                if (c == null) {
                    return null
                }
            }
            field = c?.getSuperclass()?.getSuperclass()
                    ?.getDeclaredField(key)
            field?.setAccessible(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return field
    }

    /**
     * Returns the raw value of the named field, or null if the field cannot be found or read.
     */
    private fun getAttr(behavior: Any, key: String): Any? {
        var attr: Any? = null
        val field = getField(behavior, key)
        if (field != null) {
            try {
                attr = field.get(behavior)
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        }
        return attr
    }

    fun getScroller(behavior: Any): OverScroller? {
        val field = getField(behavior, "scroller")
        var scroller: OverScroller? = null
        var value: Any? = null
        if (field != null) {
            try {
                value = field.get(behavior)
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }

        }
        // Any value that is not an OverScroller, including null, comes back as null.
        if (value is OverScroller) {
            scroller = value
        }
        return scroller
    }

    fun obtainScroller(context: Context, behavior: Any): OverScroller? {
        // Creates and stores a fresh OverScroller only when the field holds none, then re-reads
        // it, so the result is still null if the field cannot be found.
        if (getScroller(behavior) == null) {
            val field = getField(behavior, "scroller")
            field?.set(behavior, OverScroller(context))
        }
        return getScroller(behavior)
    }

    fun getActivePointerId(behavior: Any): Int? {
        val obj = getAttr(behavior, "activePointerId")
        // The value comes back boxed, so a missing field gives null rather than a default id.
        return if (obj is Int) obj else null
    }

    fun getVelocityTrackerField(behavior: Any): VelocityTracker? {
        val obj = getAttr(behavior, "velocityTracker")
        return if (obj is VelocityTracker) obj else null
    }

    fun invokeHeaderTopBottomOffset(behavior: Any,
                                    coordinatorLayout: CoordinatorLayout,
                                    layout: AppBarLayout,
                                    curY: Int): Method? {
        var c: Class<*>? = behavior.javaClass
        var method: Method? = null
        try {
            while (c != AppBarLayout.Behavior::class.java) {
                c = c?.getSuperclass()
                if (c == null) {
                    return null
                }
            }
            // The offset setter is looked up two superclasses above AppBarLayout.Behavior with a
            // (CoordinatorLayout, View, int) signature and then invoked with curY; the Method is
            // returned, or null if it was not found.
            method = c.getSuperclass()?.getSuperclass()?.getDeclaredMethod("setHeaderTopBottomOffset", CoordinatorLayout::class.java, View::class.java, Int::class.javaPrimitiveType)
            method?.setAccessible(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        method?.invoke(behavior, coordinatorLayout, layout, curY)
        return method
    }

    fun invokeOnFlingFinished(behavior: Any,
                              coordinatorLayout: CoordinatorLayout,
                              layout: AppBarLayout): Method? {
        var c: Class<*>? = behavior.javaClass
        var method: Method? = null
        try {
            while (c != AppBarLayout.Behavior::class.java) {
                c = c?.getSuperclass()
                if (c == null) {
                    return null
                }
            }
            // Unlike the offset setter, this method is declared only one superclass above
            // AppBarLayout.Behavior.
            method = c.getSuperclass()?.getDeclaredMethod("onFlingFinished", CoordinatorLayout::class.java, View::class.java)
            method?.setAccessible(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        method?.invoke(behavior, coordinatorLayout, layout)
        return method
    }

    @JvmStatic
    fun getDeclaredField(target: Any, fieldName: String): Field? {
        // Searches only the target's own class, not its superclasses, and swallows every lookup
        // error silently.
        val c = target.javaClass
        var declaredField: Field? = null
        try {
            declaredField = c.getDeclaredField(fieldName)
        } catch (e: Exception) {
        }

        return declaredField
    }

}
