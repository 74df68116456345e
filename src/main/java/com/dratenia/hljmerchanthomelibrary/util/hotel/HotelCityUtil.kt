/*
 * Switches the shared city object from getCity between a stored hotel-channel city and the normal
 * city. setHotelCity backs the current values up into the origin fields, then applies the city
 * saved as JSON under "pref_hotel_channel_city". setNormalCity puts the backup back, and
 * changeCity applies and saves a new hotel city. Each applied change is reported to a
 * HotelCityUpdateService found through ARouter, and the report is skipped when no service is
 * found.
 */
package com.dratenia.hljmerchanthomelibrary.util.hotel

import android.content.Context

import com.alibaba.android.arouter.launcher.ARouter
import com.dratenia.hljcommonlibrary.modules.services.HotelCityUpdateService
import com.dratenia.hljcommonlibrary.utils.GsonUtil
import com.dratenia.hljcommonlibrary.utils.SPUtils
import com.dratenia.hljcorewraplibrary.mvvm.ext.toJson
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.getCity

class HotelCityUtil {

    companion object {
        @JvmStatic
        fun setHotelCity(context: Context) {
            val city = getCity()
            // The backup is taken on every call, before the stored city is read. So the origin
            // fields hold the normal city only if this runs while the normal city is applied.
            city.originCid = city.cid
            city.originAreaId = city.areaId
            city.originName = city.name
            city.originCity = city.city
            val cityJson: String? = SPUtils.getString(context, "pref_hotel_channel_city", null)
            var hotelCity : HotelCity? = null
            try {
                // A parse exception is caught and leaves hotelCity null. In that case the city
                // keeps its current values and no service is notified.
                hotelCity = GsonUtil.getGsonInstance().fromJson(cityJson, HotelCity::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (hotelCity != null) {
                city.cid = hotelCity.hotelCid
                city.areaId = hotelCity.hotelAreaId
                city.city = hotelCity.cityStr
                city.name = hotelCity.nameStr
                val cityUpdateService = findCityService()
                cityUpdateService?.setHotelCity(context)
            }
        }

        @JvmStatic
        fun setNormalCity(context: Context) {
            val city = getCity()
            // A positive originCid marks that a backup exists. With zero or less, nothing is
            // restored and no service is notified.
            if (city.originCid > 0) {
                city.cid = city.originCid
                city.areaId = city.originAreaId
                city.city = city.originCity
                city.name = city.originName
                val cityUpdateService = findCityService()
                cityUpdateService?.setNormalCity(context)
            }
        }

        @JvmStatic
        fun changeCity(context: Context, hotelCid: Long, hotelAreaId: Long, cityStr: String?, nameStr: String?) {
            val city = getCity()
            city.cid = hotelCid
            city.areaId = hotelAreaId
            city.city = cityStr
            city.name = nameStr
            // Saving here is what lets a later setHotelCity reapply this choice.
            SPUtils.put(context, "pref_hotel_channel_city",
                        HotelCity(hotelCid, hotelAreaId, cityStr, nameStr).toJson())
            val cityUpdateService = findCityService()
            cityUpdateService?.changeCity(context, hotelCid, hotelAreaId)

        }

        private fun findCityService(): HotelCityUpdateService? {
            // Returns null when no implementation is registered. Callers use safe calls for that
            // reason.
            return ARouter.getInstance().navigation(HotelCityUpdateService::class.java)
        }
    }
}
