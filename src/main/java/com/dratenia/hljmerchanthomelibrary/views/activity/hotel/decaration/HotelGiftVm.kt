/*
 * Loads and saves a hotel's list of gift text entries through HotelGiftService. loadData stores
 * the detail, appends its non-null content strings to contents, records them as JSON in
 * contentStr, then calls fetch(). saveGift sends whatever contents holds at call time, so that
 * list is the state shared by both requests.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel.decaration

import com.dratenia.hlj_toast.ext.toast
import com.dratenia.hljcorewraplibrary.mvvm.BaseVm
import com.dratenia.hljcorewraplibrary.mvvm.ext.toJson
import com.dratenia.hljcorewraplibrary.mvvm.net.RetrofitManger
import com.dratenia.hljcorewraplibrary.mvvm.net.exception.Errors
import com.dratenia.hljcorewraplibrary.mvvm.net.exception.check
import com.dratenia.hljmerchanthomelibrary.api.hotel.HotelGiftService
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelGiftDetail

class HotelGiftVm : BaseVm() {

    /**
     * Created on first use, so no service is built until a request runs.
     */
    private val retrofit: HotelGiftService by lazy {
        RetrofitManger.retrofit.create(HotelGiftService::class.java)
    }

    companion object

    /**
     * Stays null when the server has no gifts stored yet, because the EmptyException case yields
     * null.
     */
    var hotelGiftDetail: HotelGiftDetail? = null
    val contents = mutableListOf<String>()
    /**
     * JSON of contents right after loading; saveGift never updates it.
     */
    var contentStr: String? = null

    fun loadData() {
        requestMix(
                block = {
                    try {
                        // Only a success without data (no gifts stored yet) becomes null here; a
                        // failed request is thrown on so it is not handled as success.
                        retrofit.getPreferentialDetail().check()
                    } catch (ex: Errors.EmptyException) {
                        null
                    }
                }, build = {
            success({
                this@HotelGiftVm.hotelGiftDetail = it
                hotelGiftDetail?.content?.let {
                    // Null entries are dropped, and existing entries are kept because the list is
                    // not cleared first.
                    contents.addAll(it.filterNotNull())
                }
                contentStr = contents.toJson()
                fetch()
            })
        })
    }


    fun saveGift() {
        // Any entry shorter than three characters, even an empty one, blocks the whole save before
        // a request is sent.
        if (contents.any { it.length < 3 }) {
            toast("最少输入3个字")
            return
        }
        val params = hashMapOf<String, Any>("content" to contents)
        requestMix(
                block = {
                    retrofit.editPreferential(params).check()
                }, build = {
            loadingType = 1
            success({
                // On success, the result is emitted under code 169.
                emit(169, it)
                toast("保存成功")
            })
            error({
                toast("保存失败")
            })
        })
    }
}
