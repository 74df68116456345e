/*
 * Shows a bottom popup with three linked columns for picking a province, a city inside it and a
 * district inside that city, all taken from the addressAreas tree. onCreate builds the adapters,
 * binds each RecyclerView and then runs notifyProvince, notifyCity and notifyArea in order, each
 * passing its pick to the next. Clicking a province or city re-runs the lower steps. Clicking a
 * district resolves its owners, reports all three through onResultClick and dismisses.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel.channel

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dratenia.hlj_dialog.xpopup.core.BottomPopupView
import com.dratenia.hljcommonlibrary.models.modelwrappers.ChildrenArea
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.BaseSingleAdapter
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.observable.ObservableAdapterList
import com.dratenia.hljcorewraplibrary.mvvm.ext.recycler.bind
import com.dratenia.hljmerchanthomelibrary.R
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.channel.cell.HotelChannelAreaVH
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.channel.cell.HotelChannelCityVH
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.channel.cell.HotelChannelProvinceVH

@SuppressLint("ViewConstructor")
class HotelChannelSelectCityDialog(
    context: Context,
    val addressAreas: List<ChildrenArea>,
    var selectedProvince: ChildrenArea?,
    var selectedCity: ChildrenArea?,
    var selectedDistrict: ChildrenArea?
) : BottomPopupView(context) {
    /**
     * Each list backs one column's adapter, and the notify methods refill them.
     */
    private val provinceList = ObservableAdapterList<ChildrenArea>()
    val cityList = ObservableAdapterList<ChildrenArea>()
    val areaList = ObservableAdapterList<ChildrenArea>()
    private lateinit var provinceAdapter: BaseSingleAdapter<ChildrenArea>
    private lateinit var cityAdapter: BaseSingleAdapter<ChildrenArea>
    private lateinit var areaAdapter: BaseSingleAdapter<ChildrenArea>
    /**
     * Receives the final province, city and district, any of which may be null.
     */
    var onResultClick: ((province: ChildrenArea?, city: ChildrenArea?, area: ChildrenArea?) -> Unit)? =
        null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_hotel_channel_select_city___mh
    }

    /**
     * Must run before onCreate binds the RecyclerViews, since the lateinit adapters are read there
     * and inside the click handlers.
     */
    private fun initAdapter() {
        provinceAdapter = BaseSingleAdapter(provinceList) { parent ->
            HotelChannelProvinceVH(parent).apply {
                // Selection lives in each ChildrenArea's isSelected flag, so all provinces are
                // cleared before the clicked one is marked. The selected fields stay unchanged
                // here, so notifyCity looks for the earlier selectedCity's cid in the new province
                // and falls back to its first city when none matches.
                onItemClick = { t, _ ->
                    addressAreas.forEach { it.isSelected = false }
                    t?.isSelected = true
                    provinceAdapter.notifyDataSetChanged()
                    val province = t

                    val city = notifyCity(province)
                    notifyArea(city)
                }
            }
        }


        cityAdapter = BaseSingleAdapter(cityList) { parent ->
            HotelChannelCityVH(parent).apply {
                // notifyArea marks a district only if it matches selectedDistrict, so after a city
                // change none may be highlighted.
                onItemClick = { t, _ ->
                    cityList.forEach { it.isSelected = false }
                    t?.isSelected = true
                    cityAdapter.notifyDataSetChanged()
                    val city = t

                    notifyArea(city)

                }
            }
        }

        areaAdapter = BaseSingleAdapter(areaList) { parent ->
            HotelChannelAreaVH(parent).apply {
                onItemClick = { t, _ ->
                    // Locate the province and city that own the clicked district
                    for (province in addressAreas) {
                        if (province.childrenAreas.isNullOrEmpty()) continue
                        for (city in province.childrenAreas) {
                            if (city.childrenAreas.isNullOrEmpty()) continue
                            for (district in city.childrenAreas) {
                                // A positive id matches on id alone, while an id of zero or below
                                // must also share parentId. The break leaves only the district
                                // loop, so the scan continues and a later match replaces an
                                // earlier one. With no match, selectedProvince and selectedCity
                                // keep their old values.
                                if (t != null && t.id == district.id
                                    && (district.id > 0L || t.parentId == district.parentId)
                                ) {
                                    // Right after the scan, selectedDistrict is set again to the
                                    // clicked item itself.
                                    selectedDistrict = district
                                    selectedCity = city
                                    selectedProvince = province
                                    break
                                }
                            }

                        }
                    }

                    selectedDistrict = t
                    areaList.forEach { it.isSelected = false }
                    t?.isSelected = true
                    areaAdapter.notifyDataSetChanged()
                    onResultClick?.invoke(selectedProvince, selectedCity, selectedDistrict)
                    dismiss()

                }
            }
        }


    }

    override fun onCreate() {
        super.onCreate()
        initAdapter()

        findViewById<RecyclerView>(R.id.provinceRecyclerView).bind(provinceAdapter)
        findViewById<RecyclerView>(R.id.cityRecyclerView).bind(cityAdapter)
        findViewById<RecyclerView>(R.id.areaRecyclerView).bind(areaAdapter)
        // Closing here dismisses without calling onResultClick.
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            dismiss()
        }

        //region 初始化省份
        val province = notifyProvince()
        // The chosen province decides the city list, and the chosen city decides the district
        // list.
        val city = notifyCity(province)
        notifyArea(city)
//endregion
    }

    /**
     * Falls back to the first province when nothing matches. An empty addressAreas gives null, and
     * nothing is marked.
     */
    private fun notifyProvince(): ChildrenArea? {
        var select: ChildrenArea? = null

        addressAreas.forEach {
            it.isSelected = false
            if (selectedProvince?.id == it.id) {
                select = it
            }

        }
        if (select == null) {
            select = addressAreas.firstOrNull()
        }
        select?.isSelected = true
        provinceList.setNewData(addressAreas)

        return select
    }

    /**
     * Matches by cid, not id. When selectedCity is null, the safe call yields null, which equals
     * only a null cid. Without a match the first city is used. A null province gives a null list
     * and a null result.
     */
    fun notifyCity(province: ChildrenArea?): ChildrenArea? {
        var select: ChildrenArea? = null
        val cities = province?.childrenAreas
        cities?.forEach {
            it.isSelected = false
            if (selectedCity?.cid == it.cid) {
                select = it
            }
        }

        if (select == null) {
            select = cities?.firstOrNull()
        }
        select?.isSelected = true
        cityList.setNewData(cities)
        return select
    }

    /**
     * Unlike the other two, this has no first-item fallback. With no id match nothing is marked
     * and null is returned, though the list is still shown.
     */
    fun notifyArea(city: ChildrenArea?): ChildrenArea? {
        var select: ChildrenArea? = null
        val areas = city?.childrenAreas
        areas?.forEach {
            it.isSelected = false
            if (selectedDistrict?.id == it.id) {
                select = it
            }
        }
        select?.isSelected = true
        areaList.setNewData(areas)
        return select
    }

}
