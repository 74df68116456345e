/*
 * Pager adapter that shows one page per string in its list, each page an image loaded from that
 * string. setData swaps the list that getCount and getView read. getView inflates a page only when
 * no recycled view is given, and keeps a holder in the view's tag so later calls reuse it.
 */
package com.dratenia.hljmerchanthomelibrary.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.dratenia.ext_master.dp
import com.dratenia.hljcommonlibrary.adapters.RecyclingPagerAdapter
import com.dratenia.hljcorewraplibrary.mvvm.ext.loadImage
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder.AlphaBaseViewHolder
import com.dratenia.hljmerchanthomelibrary.R

/**
 * 点评回复举例
 */
class CommentServiceExpAdapter : RecyclingPagerAdapter() {

    private var data: List<String> = mutableListOf()

    fun setData(data: List<String>) {
        this.data = data
    }


    override fun getView(position: Int, convertView: View?, container: ViewGroup): View {
        // A recycled view already has its holder in the tag, so only new inflations create one.
        val convertView = convertView ?: LayoutInflater.from(container.context).inflate(
            R.layout.module_comment_service_exp___mh,
            container, false
        ).apply {
            tag = ExpImageViewHolder(this)
        }
        (convertView.tag as ExpImageViewHolder).setView(data[position])
        return convertView
    }


    /**
     * Returns zero until setData gives a non-empty list.
     */
    override fun getCount() = data.size

    inner class ExpImageViewHolder constructor(itemView: View) :
        AlphaBaseViewHolder<String>(itemView) {
        private val ivExp: ImageView = itemView.findViewById(R.id.iv_exp)


        override fun setViewData(context: Context, item: String?, position: Int, viewType: Int) {
            // A null item returns early, so a recycled view keeps its previous image.
            if (item == null) return
            // Loads with corner radius 8 at a fixed 300dp by 500dp size.
            ivExp.loadImage(item, radius = 8, width = 300.dp, height = 500.dp)
        }

    }

}
