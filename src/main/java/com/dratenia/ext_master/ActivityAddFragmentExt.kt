/*
 * Shows, hides and replaces fragments in an activity's container through the support
 * FragmentManager. Each change is committed with commitAllowingStateLoss by way of inTransaction.
 * The main showFragment hides the fragments named in tagsToHide, then shows the fragment already
 * under tag or adds the given one, all in one animated transaction. The Bundle overload builds a T
 * only when tag is absent, then delegates to it.
 */
package com.dratenia.ext_master

import android.os.Bundle
import androidx.annotation.AnimRes
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

inline fun <reified T : Fragment> FragmentActivity.showFragment(
    frameId: Int,
    tag: String,
    selfFragment: Fragment,
    tagsToHide: Array<String>,
    @AnimRes enterAnim: Int = 0,
    addToBackPress: Boolean = false,
    noinline function: ((isNewCreate: Boolean, fragment: T) -> Unit)? = null
): T {
    val transaction = supportFragmentManager.beginTransaction()
    // The enter animation applies to fragments shown or added; the exit animation is left at 0.
    transaction.setCustomAnimations(
        enterAnim,
        0
    )

    var fragment: Fragment? = null
    var isNewCreate = false
    // All changes go into the animated transaction, which is the one committed.
    supportFragmentManager.inTransaction {
        tagsToHide.forEach {
            val preFragment = supportFragmentManager.findFragmentByTag(it)
            if (preFragment != null && !preFragment.isHidden) {
                transaction.hide(preFragment)
            }
        }

        fragment = supportFragmentManager.findFragmentByTag(tag)

        if (fragment != null && !fragment!!.isHidden) {
            transaction.hide(fragment!!)
        }

        // selfFragment is added only when no fragment carries tag; otherwise the existing fragment
        // is shown and selfFragment is ignored.
        if (fragment == null) {
            fragment = selfFragment
            transaction.add(frameId, selfFragment, tag)
            isNewCreate = true
        } else {
            transaction.show(fragment!!)
        }

        if (addToBackPress) {
            transaction.addToBackStack(tag)
        }
        transaction
    }
    // Because T is reified, this cast is checked and throws ClassCastException when the fragment
    // under tag is not a T.
    val element = fragment as T
    // The callback runs once the commit is scheduled, so the fragment may not be attached yet.
    function?.invoke(isNewCreate, element)
    return element
}

/**
 * Shows the fragment tagged tag, creating a T with the arguments that args writes when there is none.
 */
inline fun <reified T : Fragment> FragmentActivity.showFragment(
    frameId: Int,
    tag: String,
    args: Bundle.() -> Unit
): T {
    // An existing fragment is reused as is; otherwise T is built through its no-arg constructor,
    // and args runs only for that new instance.
    val fragment = supportFragmentManager.findFragmentByTag(tag)
        ?: T::class.java.newInstance().apply { arguments = Bundle().apply(args) }
    // An empty array means no other fragment is hidden.
    return showFragment(frameId, tag, fragment, emptyArray())
}

inline fun FragmentActivity.hideFragment(
    tag: String,
    @AnimRes exitAnim: Int = 0,
    noinline function: ((isFound: Boolean) -> Unit)? = null
) {
    val transaction = supportFragmentManager.beginTransaction()
    transaction.setCustomAnimations(
        0,
        exitAnim
    )

    val fragment = supportFragmentManager.findFragmentByTag(tag)
    // Only a visible fragment is hidden, in its own transaction that carries the exit animation.
    if (fragment != null && !fragment.isHidden) {
        val hideTransition = supportFragmentManager.beginTransaction()
        hideTransition.setCustomAnimations(
            0,
            exitAnim
        )
        hideTransition.hide(fragment).commitAllowingStateLoss()
    }

    // isFound is true whenever a fragment has the tag, even one that was already hidden.
    function?.invoke(fragment != null)
}

inline fun FragmentActivity.replaceFragment(
    @IdRes frameId: Int,
    fragment: Fragment
) {
    supportFragmentManager.inTransaction {
        replace(frameId, fragment)
    }
}


fun FragmentManager.inTransaction(
    func: FragmentTransaction.() -> FragmentTransaction
) {
    // The transaction the lambda returns is the one committed, which need not be the one begun
    // here; showFragment relies on this.
    beginTransaction().func().commitAllowingStateLoss()
}
