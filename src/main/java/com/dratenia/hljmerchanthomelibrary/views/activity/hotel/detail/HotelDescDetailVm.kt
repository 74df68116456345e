/*
 * Builds the ordered sections of the hotel description page from its merchant and publishes them
 * through observableList, which the activity's adapter renders. loadData first starts
 * HotelEM.request for the merchant id. It then adds, in this order, one-stop service items
 * (wedding-hall hotels only), the description, the top media cover, hotel activities and
 * preferential marks, skipping each one that is null or empty. It adds a getDp(16) spacer after
 * the last two. The finished list replaces the old contents in one setNewData call.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel.detail

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.dratenia.ext_master.getDp
import com.dratenia.hljcommonlibrary.models.HotelActivity
import com.dratenia.hljcommonlibrary.models.merchant.MerchantHotel
import com.dratenia.hljcorewraplibrary.mvvm.BaseVm
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.observable.ObservableAdapterList
import com.dratenia.hljmerchanthomelibrary.model.hotel.ActivityWrap
import com.dratenia.hljmerchanthomelibrary.model.hotel.CoverWrap
import com.dratenia.hljmerchanthomelibrary.model.hotel.EmptyWrap
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelMerchant
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelPrd
import com.dratenia.hljmerchanthomelibrary.model.hotel.OneServiceWrap
import com.dratenia.hljmerchanthomelibrary.model.hotel.SimpleDescWrap
import com.dratenia.hljmerchanthomelibrary.support.HotelEM

class HotelDescDetailVm : BaseVm() {

    companion object

    /**
     * With no merchant, loadData requests with id 0 and publishes an empty list.
     */
    private var merchant: HotelMerchant? = null

    /**
     * The setter is private, so the list object the adapter wraps stays the same; its contents
     * change only through setNewData.
     */
    var observableList = ObservableAdapterList<Any>()
        private set

    fun loadData(context: Context, lifecycle: Lifecycle) {
        // Read once into a local so the null checks below can smart-cast.
        val merchantNullable = merchant
        HotelEM.request(context, merchantNullable?.id ?: 0L, lifecycle)
        val list = mutableListOf<Any>()
        // A hotel that is not a wedding hall gets no service section, even when it has items.
        if (merchantNullable != null && merchantNullable.isHotelWeddingHall) {
            val oneStopServiceItems = merchantNullable.oneStopServiceItems
            if (oneStopServiceItems != null && oneStopServiceItems.isNotEmpty()) {
                list.add(
                        OneServiceWrap(
                                merchantNullable.oneStopServiceItems,
                                merchantNullable.oneStopServiceDynamic
                        )
                )
            }
        }
        if (merchantNullable?.des != null && merchantNullable?.des!!.isNotEmpty()) {
            list.add(SimpleDescWrap(merchantNullable?.des))
        }
        merchantNullable?.topMedia?.let {
            list.add(CoverWrap(it, merchant!!.id))
        }
        val hotelActivityList: List<HotelActivity>? = merchantNullable?.hotelActivityList
        if (hotelActivityList != null && hotelActivityList.isNotEmpty()) {
            list.add(ActivityWrap(hotelActivityList))
        }

        val preferentialMarks: List<MerchantHotel.MarkDes>? = merchantNullable?.hotel?.preferentialMarksDesc
        if (preferentialMarks != null && preferentialMarks.isNotEmpty()) {
            list.add(HotelPrd(preferentialMarks))
        }

        // bottom spacer after the activity or preferential sections
        if ((hotelActivityList != null && hotelActivityList.isNotEmpty())
                || (preferentialMarks != null && preferentialMarks.isNotEmpty())
        ) {
            // For example, no activities and two preferential marks give HotelPrd followed by this
            // spacer; when both are empty, no spacer is added.
            list.add(EmptyWrap(getDp(16)))
        }
        observableList.setNewData(list)
    }

}
