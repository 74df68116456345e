/*
 * Wraps a factory lambda that builds a typed holder for a parent ViewGroup.
 */
package com.dratenia.hljcorewraplibrary.mvvm.ext.adapter

import android.view.ViewGroup

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder

class ViewHolderVm<T : Any>(private val vh: (ViewGroup) -> BaseViewHolder<T>) {
    fun getVh(parent: ViewGroup): BaseViewHolder<T> {
        return vh(parent)
    }
}
