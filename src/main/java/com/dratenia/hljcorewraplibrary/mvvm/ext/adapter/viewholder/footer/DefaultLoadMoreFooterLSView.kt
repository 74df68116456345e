/*
 * Variant of the default load-more footer whose end state also gives the no-more hint top and
 * bottom margins of 16.getDp(). The margins are set only when the hint's layout params are margin
 * params.
 */
package com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder.footer

import android.view.View
import android.view.ViewGroup
import com.dratenia.ext_master.getDp
import com.dratenia.hljcorewraplibrary.R

class DefaultLoadMoreFooterLSView : DefaultLoadMoreFooterView() {
    override fun onEnd(itemView: View) {
        super.onEnd(itemView)
        itemView.findViewById<View>(R.id.no_more_hint)
            ?.layoutParams
            ?.apply {
                (this as? ViewGroup.MarginLayoutParams)?.bottomMargin = 16.getDp()
                (this as? ViewGroup.MarginLayoutParams)?.topMargin = 16.getDp()
            }
    }

}
