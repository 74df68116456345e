/*
 * Routes between screens with ARouter. navigationTo builds a postcard from a URL string, can put
 * it on the green channel, lets the caller configure it, then navigates from the activity found
 * for this context. inject and findFragmentByPath wrap ARouter injection and fragment lookup.
 * extraOf puts typed key-value pairs onto a postcard and can be called inside navigationTo's
 * configuration block, where the postcard is the receiver.
 */
package com.dratenia.hljcorewraplibrary.mvvm.ext

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.dratenia.ext_master.findActivity

import java.io.Serializable

/**
 * 通过 ARouter 跳转到 url 对应的页面，需要 context 所在的 activity
 */
@SuppressLint("CheckResult")
fun Context.navigationTo(
        url: String?,
        requestCode: Int = -1,
        greenChannel: Boolean = false,
        function: (Postcard.() -> Unit)? = null
) {
    // Any exception thrown while building, configuring or navigating is printed and swallowed, so
    // the caller gets no signal that navigation failed.
    try {
        val postcard = ARouter.getInstance()
                .build(Uri.parse(url))
        if (greenChannel) {
            postcard.greenChannel()
        }
        // The configuration block runs after the green-channel choice and before navigation, so
        // extras it adds are carried to the target.
        function?.invoke(postcard)
        // When findActivity returns null, the postcard is built but navigation is silently
        // skipped.
        this.findActivity()?.apply {
            postcard.navigation(this, requestCode)
        }


    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * 绑定该activity 的ARouter自动注入到option
 */
fun Context.inject() {
    // ARouter fills this object's autowired fields; call it before those fields are read.
    ARouter.getInstance().inject(this)
}

fun Context.findFragmentByPath(
        path: String,
        function: (Fragment.() -> Unit)?
): Fragment? {
    // If the route does not resolve to a Fragment, the safe cast yields null and the configuration
    // block is not run.
    return (ARouter.getInstance().build(path).navigation(this) as? Fragment)?.also {
        function?.invoke(it)
    }
}

/**
 * Each pair goes to the first matching typed setter, so branch order decides the storage type. A
 * String lands in withCharSequence, and a Bundle lands in withBundle even though it is also
 * Parcelable. Serializable is last, so arrays and ArrayLists are tried first; primitive arrays
 * without their own branch, such as IntArray, end up in withSerializable. A null value matches no
 * branch and is dropped.
 */
inline fun Postcard.extraOf(vararg pairs: Pair<String, *>) {
    if (pairs.isNotEmpty()) {
        pairs.forEach {
            val key = it.first
            val value = it.second
            when (value) {
                is Boolean -> withBoolean(key, value)

                is Byte -> withByte(key, value)

                is Char -> withChar(key, value)

                is Double -> withDouble(key, value)

                is Float -> withFloat(key, value)

                is Int -> withInt(key, value)

                is Long -> withLong(key, value)

                is Short -> withShort(key, value)

                is Bundle -> withBundle(key, value)

                is CharSequence -> withCharSequence(key, value)

                is Parcelable -> withParcelable(key, value)

                is ByteArray -> withByteArray(key, value)

                is CharArray -> withCharArray(key, value)

                is FloatArray -> withFloatArray(key, value)

                is ShortArray -> withShortArray(key, value)

                is Array<*> -> when {
                    // isArrayOf checks the array's declared component type, not its elements. An
                    // Array<Any> holding Parcelables matches neither test, and because the Array
                    // branch was already taken, it is not stored at all.
                    value.isArrayOf<Parcelable>() -> withParcelableArray(key, value as Array<Parcelable>)
                    // Array<String> matches here because String implements CharSequence.
                    value.isArrayOf<CharSequence>() -> withCharSequenceArray(key, value as Array<CharSequence>)
                }


                is ArrayList<*> -> {
                    // The element type is taken from the first non-null element; a list with no
                    // such element matches no branch below.
                    val componentType = value.firstOrNull { it != null }?.javaClass ?: Any::class.java
                    // Only the first non-null element decides the setter. Parcelable is tested
                    // first, then String before CharSequence, so a list of strings uses
                    // withStringArrayList. A List that is not a java.util.ArrayList skips this
                    // branch and, if Serializable, is stored by withSerializable.
                    when {
                        Parcelable::class.java.isAssignableFrom(componentType) -> {
                            withParcelableArrayList(key, value as ArrayList<out Parcelable>)
                        }
                        String::class.java.isAssignableFrom(componentType) -> {
                            withStringArrayList(key, value as ArrayList<String>)
                        }
                        CharSequence::class.java.isAssignableFrom(componentType) -> {
                            withCharSequenceArrayList(key, value as ArrayList<CharSequence>)
                        }

                    }
                }

                is Serializable -> withSerializable(key, value)
            }
        }

    }
}
