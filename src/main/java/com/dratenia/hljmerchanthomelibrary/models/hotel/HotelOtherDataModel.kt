/*
 * Holder for a hotel's secondary data: notes, cases, halls, menus and works, each nullable and
 * defaulting to null, so any subset can be supplied.
 */
package com.dratenia.hljmerchanthomelibrary.models.hotel

import com.dratenia.hljcommonlibrary.models.merchant.HljHotelNote
import com.dratenia.hljcommonlibrary.models.merchant.HotelHall
import com.dratenia.hljcommonlibrary.models.merchant.HotelMenu
import com.dratenia.hljcommonlibrary.models.merchant.HotelWork
import com.dratenia.hljmerchanthomelibrary.model.hotel.HljHotelCase

class HotelOtherDataModel(
        val noteList: HljHotelNote? = null,
        val caseList: HljHotelCase? = null,
        val hotelHalls: List<HotelHall>? = null,
        val hotelMenus: List<HotelMenu>? = null,
        val hotelWorks: List<HotelWork>? = null) {


}
