/*
 * Declares the views a preview screen exposes, all nullable: back button, toolbar, an
 * over-scrolling list, a number label and custom groups, plus a custom-view setup hook.
 */
package com.dratenia.hljcorewraplibrary.mvvm.album.preview.core

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.dratenia.hljcommonlibrary.views.widgets.OverScrollRecyclerView

interface ImagePreviewInterface {
    fun getBackBtn(): View?
    fun getToolBar(): ViewGroup?
    fun getVpObservable(): OverScrollRecyclerView?
    fun getNumber(): TextView?
    fun getCustomerAlphaGroup(): ViewGroup?
    fun getCustomerRootView(): ViewGroup?
    fun initCustomView()
}
