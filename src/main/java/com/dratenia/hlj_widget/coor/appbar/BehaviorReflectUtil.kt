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
    private fun getField(paramClass: Any, key: String): Field? {
        var c: Class<*>? = paramClass.javaClass
        var field: Field? = null
        try {
            // Climbs from the runtime class until it reaches AppBarLayout.Behavior; if the chain
            // ends first, the object is not such a behavior and null is returned.
            while (c != AppBarLayout.Behavior::class.java) {
                c = c?.getSuperclass()
                if (c == null) {
                    return null
                }
            }
            // The named private fields are declared two superclasses above AppBarLayout.Behavior,
            // so lookup starts there rather than on the object's own class.
            field = c?.getSuperclass()?.getSuperclass()
                    ?.getDeclaredField(key)
            field?.setAccessible(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return field
    }

    private fun getAttr(paramClass: Any, key: String): Any? {
        var attr: Any? = null
        val field = getField(paramClass, key)
        if (field != null) {
            try {
                attr = field.get(paramClass)
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        }
        return attr
    }

    fun getScroller(paramClass: Any): OverScroller? {
        val field = getField(paramClass, "scroller")
        var scroller: OverScroller? = null
        var `object`: Any? = null
        if (field != null) {
            try {
                `object` = field.get(paramClass)
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }

        }
        if (`object` is OverScroller) {
            scroller = `object`
        }
        return scroller
    }

    /**
     * Creates and stores a new OverScroller only when the behavior has none yet, then reads it
     * back so the caller gets the stored instance.
     */
    fun obtainScroller(context: Context, paramClass: Any): OverScroller? {
        if (getScroller(paramClass) == null) {
            val field = getField(paramClass, "scroller")
            field?.set(paramClass, OverScroller(context))
        }
        return getScroller(paramClass)
    }

    fun getActivePointerId(paramClass: Any): Int? {
        val obj = getAttr(paramClass, "activePointerId")
        return if (obj is Int) obj else null
    }

    fun getVelocityTrackerField(paramClass: Any): VelocityTracker? {
        val obj = getAttr(paramClass, "velocityTracker")
        return if (obj is VelocityTracker) obj else null
    }

    fun invokeHeaderTopBottomOffset(paramClass: Any,
                                    coordinatorLayout: CoordinatorLayout,
                                    layout: AppBarLayout,
                                    curY: Int): Method? {
        var c: Class<*>? = paramClass.javaClass
        var method: Method? = null
        try {
            while (c != AppBarLayout.Behavior::class.java) {
                c = c?.getSuperclass()
                if (c == null) {
                    return null
                }
            }
            // The header offset setter is declared two levels above AppBarLayout.Behavior; the int
            // parameter must be matched as the primitive type.
            method = c.getSuperclass()?.getSuperclass()?.getDeclaredMethod("setHeaderTopBottomOffset", CoordinatorLayout::class.java, View::class.java, Int::class.javaPrimitiveType)
            method?.setAccessible(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The method is invoked outside the try block, so exceptions thrown by the call itself
        // reach the caller.
        method?.invoke(paramClass, coordinatorLayout, layout, curY)
        return method
    }

    fun invokeOnFlingFinished(paramClass: Any,
                              coordinatorLayout: CoordinatorLayout,
                              layout: AppBarLayout): Method? {
        var c: Class<*>? = paramClass.javaClass
        var method: Method? = null
        try {
            while (c != AppBarLayout.Behavior::class.java) {
                c = c?.getSuperclass()
                if (c == null) {
                    return null
                }
            }
            // onFlingFinished is declared one level above AppBarLayout.Behavior, unlike the header
            // offset setter.
            method = c.getSuperclass()?.getDeclaredMethod("onFlingFinished", CoordinatorLayout::class.java, View::class.java)
            method?.setAccessible(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        method?.invoke(paramClass, coordinatorLayout, layout)
        return method
    }

    @JvmStatic
    fun getDeclaredField(paramClass: Any, fieldName: String): Field? {
        val c = paramClass.javaClass
        var declaredField: Field? = null
        try {
            declaredField = c.getDeclaredField(fieldName)
        } catch (e: Exception) {
        }

        return declaredField
    }

}
