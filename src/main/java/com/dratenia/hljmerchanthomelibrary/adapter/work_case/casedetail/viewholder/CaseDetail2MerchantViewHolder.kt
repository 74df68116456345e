/*
 * Binds one CaseMerchant into the merchant info cell of the case detail screen and opens the
 * merchant detail page when that cell is tapped. The constructor inflates the cell, and init
 * registers the holder as the click listener for clMerchantInfo. setViewData fills in the logo,
 * name, counts and distance. onClick reports the tap to HljViewTracker before it decides whether
 * to navigate.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.casedetail.viewholder

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dratenia.ext_master.color
import com.dratenia.ext_master.visibleOrGone
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder
import com.dratenia.hljcommonlibrary.utils.CommonUtil
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.mvvm.ext.createItemView
import com.dratenia.hljcorewraplibrary.mvvm.ext.extraOf
import com.dratenia.hljcorewraplibrary.mvvm.ext.loadImage
import com.dratenia.hljcorewraplibrary.mvvm.ext.navigationTo
import com.dratenia.hljmerchanthomelibrary.R
import com.dratenia.hljmerchanthomelibrary.model.CaseMerchant

class CaseDetail2MerchantViewHolder(itemView: View) :
    BaseViewHolder<CaseMerchant>(itemView),
    View.OnClickListener {
    /**
     * Inflates module_case_detail2_merchant_cell from the parent, so an adapter can build the
     * holder from a ViewGroup alone.
     */
    constructor(parent: ViewGroup) : this(parent.createItemView(R.layout.module_case_detail2_merchant_cell))


    init {
        itemView.findViewById<ConstraintLayout>(R.id.clMerchantInfo).setOnClickListener(this)
    }

    @SuppressLint("SetTextI18n")
    override fun setViewData(mContext: Context, item: CaseMerchant?, position: Int, viewType: Int) {
        // A null item returns at once and leaves every view as it was.
        item ?: return

        // The logo is requested at the ImageView's layout size with an 8 radius. Its border colour
        // follows isTopWedding, the same flag that picks the count formats below.
        itemView.findViewById<ImageView>(R.id.ivLogo).let { ivLogo ->
            ivLogo.loadImage(
                path = item.logoPath,
                radius = 8,
                width = ivLogo.layoutParams.width,
                height = ivLogo.layoutParams.height,
                borderWidth = 0.5f,
                borderColor = color(if (item.isTopWedding) R.color.colorTopWeddingStroke else R.color.colorLine2)
            )
        }
        itemView.findViewById<TextView>(R.id.tvName).text = item.name

        // Top-wedding merchants get the format strings ending in 1. Both branches pass
        // activeCasesPcount and commentsCount through CommonUtil.fromHtml, so the formats may
        // carry HTML markup.
        if (item.isTopWedding) {
            itemView.findViewById<TextView>(R.id.tvCaseCount).text = CommonUtil.fromHtml(
                mContext,
                mContext.getString(R.string.html_fmt_active_cases_pcount1___mh, item.activeCasesPcount)
            )
            itemView.findViewById<TextView>(R.id.tvCommentCount).text = CommonUtil.fromHtml(
                mContext,
                mContext.getString(R.string.html_fmt_comments_count1___mh, item.commentsCount)
            )
        } else {
            itemView.findViewById<TextView>(R.id.tvCaseCount).text = CommonUtil.fromHtml(
                mContext,
                mContext.getString(R.string.html_fmt_active_cases_pcount___mh, item.activeCasesPcount)
            )
            itemView.findViewById<TextView>(R.id.tvCommentCount).text = CommonUtil.fromHtml(
                mContext,
                mContext.getString(R.string.html_fmt_comments_count___mh, item.commentsCount)
            )
        }
        with(itemView.findViewById<TextView>(R.id.tvDistance)) {
            // The text is set inside the block given to visibleOrGone, together with a check that
            // distance is neither null nor empty.
            visibleOrGone(!item.distance.isNullOrEmpty(), this) {
                text = "距您 ${item.distance}"
            }
        }
    }

    override fun onClick(v: View?) {
        HljViewTracker.fireViewClickEvent(v)
        when (v) {
            itemView.findViewById<ConstraintLayout>(R.id.clMerchantInfo) -> {
                // Only customers navigate, and for anyone else the tap is only tracked. If no item
                // or id is bound, id 0 is sent.
                if (!CommonUtil.isCustomer()) return
                context.navigationTo("/merchant_lib/merchant_detail_activity") {
                    extraOf("id" to (item?.id ?: 0L))
                }
            }
        }
    }
}
