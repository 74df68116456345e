/*
 * Shows a hotel merchant's gift section by embedding one HotelMerchantReachGiftViewHolder in
 * shop_gift_layout and passing it the merchant and the edit flag. The embedded holder is built on
 * the first bind and found again through its view tag on later binds. In edit mode, a review mask
 * is also updated from the gift verify status, and tapping the mask opens the hotel gift screen.
 * setEdit must be called before setViewData, because the flag is only read while binding.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.mvvm.ext.createItemView
import com.dratenia.hljcorewraplibrary.mvvm.ext.navigationTo
import com.dratenia.hljmerchanthomelibrary.R
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelMerchant
import kotlinx.android.synthetic.main.item_hotel_merchant_prdferential_layout___mh.view.*

class HotelMerchantPreferentialViewHolder(itemView: View) :
    BaseViewHolder<HotelMerchant>(itemView) {

    private var isEdit = false //是否为编辑模式

    constructor(parent: ViewGroup) : this(parent.createItemView(R.layout.item_hotel_merchant_prdferential_layout___mh)) {}

    init {
        itemView.gift_mask_view.setViewGravity(true)
        itemView.gift_mask_view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                HljViewTracker.fireViewClickEvent(view)
                itemView.context.navigationTo("/merchant_lib/hotel_gift_activity")
            }
        })
    }

    fun setEdit(isEdit: Boolean) {
        this.isEdit = isEdit
    }

    override fun setViewData(context: Context, hotelMerchant: HotelMerchant?, position: Int, viewType: Int) {
        hotelMerchant?.let {
            // An empty layout means this is the first bind. If a child exists but its tag is not a
            // gift holder, giftHolder stays null and the gift view is left as it is.
            val childView = itemView.shop_gift_layout.getChildAt(0)
            var giftHolder: HotelMerchantReachGiftViewHolder? = null
            if (childView == null) {
                giftHolder = HotelMerchantReachGiftViewHolder(itemView.shop_gift_layout)
                itemView.shop_gift_layout.addView(giftHolder.itemView)
                giftHolder.itemView.tag = giftHolder
            } else {
                giftHolder = childView.tag as? HotelMerchantReachGiftViewHolder
            }
            giftHolder?.setEdit(isEdit)
            giftHolder?.setView(hotelMerchant)
            if (isEdit) {
                //礼包审核状态转换为遮罩状态
                val type = when (it.merchantDecoration.giftVerifyStatus) {
                    3 -> 0
                    4 -> 3
                    else -> -1
                }
                itemView.gift_mask_view.setReviewStatus(type, true)
            }
        }
    }

}
