/*
 * Binds one merchant work into a grid cell whose image size comes from the screen width, and opens
 * the work's page when a customer taps it. A work with a nonzero id shows the content view: title,
 * rounded image, price, sale way and a corner tag chosen by hotTag. A null work or one with id 0
 * shows the empty view instead, and its tag depends only on the cell position. Three of the tags
 * in each branch go through setTagView for a shared background. The remaining tag in each branch
 * sets its own background inline.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.dress.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dratenia.ext_master.deviceWidth
import com.dratenia.ext_master.dp
import com.dratenia.ext_master.gone
import com.dratenia.ext_master.visible
import com.dratenia.ext_master.visibleOrGone
import com.dratenia.ext_master.widthAndHeight
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder
import com.dratenia.hljcommonlibrary.utils.CommonUtil
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.mvvm.ext.createItemView
import com.dratenia.hljcorewraplibrary.mvvm.ext.image.RoundedCornersTransformation
import com.dratenia.hljcorewraplibrary.mvvm.ext.loadImage
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.isCustomer
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.navigationMerchantWork
import com.dratenia.hljmerchanthomelibrary.R
import com.dratenia.hljmerchanthomelibrary.model.MerchantWork

open class DressStyleWorkItemViewHolder : BaseViewHolder<MerchantWork> {
    /**
     * Two columns share the screen width minus 40dp of spacing; if 40.dp comes to 120 px on a 1080
     * px screen, widthL is (1080 - 120) / 2 = 480.
     */
    private val widthL = (deviceWidth - 40.dp) / 2
    /**
     * Keeps a 167:224 width-to-height ratio in integer math, multiplying before dividing: 480 *
     * 224 / 167 = 107520 / 167 = 643.
     */
    private val heightL = widthL * 224 / 167

    constructor(viewGroup: ViewGroup) : this(
        viewGroup.createItemView(R.layout.module_merchant_home_dress_item_work)
    ){
    }

    constructor(view: View) : super(view) {
        // The listener is set once and reads the held item only when clicked, so it follows the
        // latest bound work; non-customers only get the click tracked.
        itemView.setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            if (isCustomer()) {
                item?.let {
                    itemView.context.navigationMerchantWork(it.id)
                }
            }
        }
        // Both image views get the same fixed box, so empty and filled cells line up; the safe
        // calls skip layouts without these ids.
        itemView.findViewById<ImageView>(R.id.img)?.widthAndHeight(widthL, heightL)
        itemView.findViewById<ImageView>(R.id.empty_img)?.widthAndHeight(widthL, heightL)
    }

    override fun setViewData(
        mContext: Context,
        workInfo: MerchantWork?,
        position: Int,
        tabIndex: Int
    ) {
        if (workInfo != null && workInfo.id != 0L) {
            visible(itemView.findViewById<ConstraintLayout>(R.id.content_view))
            gone(itemView.findViewById<ConstraintLayout>(R.id.empty_view))
            itemView.findViewById<TextView>(R.id.tv_title).text = workInfo.title
            // The load uses the same width and height the view was sized to in the constructor.
            itemView.findViewById<ImageView>(R.id.img).loadImage(
                workInfo.verticalImage,
                radius = 8,
                width = widthL,
                height = heightL,
                cornerType = RoundedCornersTransformation.CornerType.ALL
            )
            itemView.findViewById<TextView>(R.id.tv_price).text =
                CommonUtil.formatDouble2String(workInfo.showPrice)
            // The price text is always set, but the price and its currency hint hide together when
            // showPrice is 0 or below.
            visibleOrGone(
                workInfo.showPrice > 0,
                itemView.findViewById<TextView>(R.id.tv_price),
                itemView.findViewById<TextView>(R.id.tv_rmb_hint)
            )
            itemView.findViewById<TextView>(R.id.tv_sale_way).text = workInfo.saleWay
            visibleOrGone(!workInfo.saleWay.isNullOrEmpty(), itemView.findViewById<TextView>(R.id.tv_sale_way))
            // The tag is hidden first so that a hotTag outside 1 to 4 shows no tag and a recycled
            // cell drops its earlier tag.
            gone(itemView.findViewById<TextView>(R.id.tv_tag))
            when (workInfo.hotTag) {
                1L -> {
                    itemView.findViewById<TextView>(R.id.tv_tag).run {
                        setTagView(this, "人气推荐")
                    }
                }
                2L -> {
                    itemView.findViewById<TextView>(R.id.tv_tag).run {
                        setTagView(this, "本季热卖")
                    }
                }
                3L -> {
                    itemView.findViewById<TextView>(R.id.tv_tag).run {
                        setTagView(this, "超值特价")
                    }
                }
                // Value 4 sets its own background instead of the one setTagView uses.
                4L -> {
                    visible(itemView.findViewById<TextView>(R.id.tv_tag))
                    itemView.findViewById<TextView>(R.id.tv_tag).text = "团购中"
                    itemView.findViewById<TextView>(R.id.tv_tag)
                        .setBackgroundResource(R.drawable.sp_bl_tr_r8_ff6f0e)
                }
            }
        } else {
            gone(itemView.findViewById<ConstraintLayout>(R.id.content_view))
            visible(itemView.findViewById<ConstraintLayout>(R.id.empty_view))
            // Positions above 3 match no branch, so the empty tag keeps whatever state a recycled
            // view left on it.
            when (position) {
                0 -> {
                    itemView.findViewById<TextView>(R.id.tv_empty_tag).run {
                        visible(this)
                        text = "团购中"
                        setBackgroundResource(R.drawable.sp_bl_tr_r8_ff6f0e)
                    }
                }
                1 -> {
                    itemView.findViewById<TextView>(R.id.tv_empty_tag).run {
                        setTagView(this, "本季热卖")
                    }
                }
                2 -> {
                    itemView.findViewById<TextView>(R.id.tv_empty_tag).run {
                        setTagView(this, "超值特价")
                    }
                }
                3 -> {
                    itemView.findViewById<TextView>(R.id.tv_empty_tag).run {
                        setTagView(this, "人气推荐")
                    }
                }
            }
        }
    }

    /**
     * Makes the tag visible with the shared background and the given title.
     */
    private fun setTagView(tagView: TextView, title : String){
        tagView.run {
            visible()
            setBackgroundResource(R.drawable.sp_bl_tr_r8_ff264a)
            text = title
        }
    }
}
