/*
 * Drives one footer layout through three states by changing which of its views are shown.
 * onDefault hides the whole footer, onLoading shows the loading row and starts its frame
 * animation, and onEnd shows the no-more hint with the noMore text. Each call looks its views up
 * again by id, so it works on any view inflated from layoutId.
 */
package com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder.footer

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dratenia.ext_master.gone
import com.dratenia.ext_master.visible
import com.dratenia.hljcorewraplibrary.R

open class DefaultLoadMoreFooterView(private val noMore: String = "没有更多了") :
    LoadMoreFooterView {
    override val layoutId: Int
        get() = R.layout.module_core_wrap_footer_cell

    override fun onDefault(itemView: View) {
        arrayOf(
            itemView.findViewById<TextView>(R.id.no_more_hint),
            itemView.findViewById<LinearLayout>(R.id.loading_content),
            itemView.findViewById<FrameLayout>(R.id.footer_content)
        ).gone()
    }

    override fun onLoading(itemView: View) {
        arrayOf(
            itemView.findViewById<FrameLayout>(R.id.footer_content),
            itemView.findViewById<LinearLayout>(R.id.loading_content)
        ).visible()
        // The hint is hidden so that a view reused after onEnd does not show both rows at once.
        arrayOf<View>(itemView.findViewById<TextView>(R.id.no_more_hint)).gone()
        itemView.findViewById<ImageView>(R.id.load_more_image)
            .setImageResource(R.drawable.progress_indeterminate_s)
        (itemView.findViewById<ImageView>(R.id.load_more_image).drawable as? AnimationDrawable)?.start()
    }

    override fun onEnd(itemView: View) {
        arrayOf(
            itemView.findViewById<FrameLayout>(R.id.footer_content),
            itemView.findViewById<TextView>(R.id.no_more_hint)
        ).visible()
        itemView.findViewById<TextView>(R.id.no_more_hint).text = noMore
        arrayOf<View>(itemView.findViewById<LinearLayout>(R.id.loading_content)).gone()
    }

}
