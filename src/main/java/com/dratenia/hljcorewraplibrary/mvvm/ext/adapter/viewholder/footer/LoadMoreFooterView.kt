/*
 * Footer contract: a layout id plus three state callbacks, each restyling the inflated item view.
 */
package com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder.footer

import android.view.View

interface LoadMoreFooterView {
    val layoutId:Int
    fun onDefault(itemView: View)
    fun onLoading(itemView: View)
    fun onEnd(itemView: View)

    companion object

}
