/*
 * Binds a service comment as a compact cell on the merchant home page. It reuses the base comment
 * holder's views, cuts the text to two lines with an ending ellipsis and reports a media limit of
 * three. Tapping the cell opens the merchant's comment list with the merchant id and user id, but
 * only for customer users; other users only fire the click tracking event.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment.home.common.adapter.cell

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.dratenia.ext_master.toVisible
import com.dratenia.hljcommonlibrary.models.comment.ServiceComment
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.mvvm.ext.createItemView
import com.dratenia.hljcorewraplibrary.mvvm.ext.extraOf
import com.dratenia.hljcorewraplibrary.mvvm.ext.navigationTo
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.isCustomer
import com.dratenia.hljmerchanthomelibrary.R
import com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder.BaseServiceCommentViewHolder
import com.dratenia.hljmerchanthomelibrary.model.MerchantInfo

class MerchantHomeComment2VH(
        itemView: View, val merchant: MerchantInfo) : BaseServiceCommentViewHolder(itemView) {

    constructor(parent: ViewGroup, merchant: MerchantInfo):this(createItemView(parent,R.layout.base_service_comment_item___mh),merchant)

    init {
        itemView.setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            if(isCustomer()) {
                context.navigationTo("/merchant_lib/service_comment_list_activity") {
                    extraOf("merchant_id" to merchant.id,
                            "merchant_user_id" to merchant.userId)
                }
            }
        }
        // Media clicks are sent to the cell's own click, so they follow the same tracked,
        // customer-only navigation.
        gvMedias.setItemClickListener { _, _ ->
            itemView.performClick()
        }
    }

    override fun setContentView(comment: ServiceComment?) {
        tvContent.toVisible()
        tvContent.setMaxLines(2)
        tvContent.ellipsize = TextUtils.TruncateAt.END
        tvContent.text = comment?.content
    }

    override fun getMediaLimitCount(): Int = 3
}
