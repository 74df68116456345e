/*
 * Shows a hotel search screen: a header with a city label and a search bar, above a hotel channel
 * fragment looked up by route path. The FindHotel argument arrives as the "find_hotel" intent
 * extra, set by the ARouter injector or by getData. initView passes it into the fragment's
 * arguments and uses its city name for the label. Taps on back and on the search bar go through
 * the shared onClick.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel.channel

import android.content.Intent
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.dratenia.ext_master.replaceFragment
import com.dratenia.hljcommonlibrary.models.search.SearchType
import com.dratenia.hljcorewraplibrary.mvvm.BaseActivity
import com.dratenia.hljcorewraplibrary.mvvm.ext.findFragmentByPath
import com.dratenia.hljcorewraplibrary.mvvm.ext.navigationTo
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.city
import com.dratenia.hljmerchanthomelibrary.R
import com.dratenia.hljmerchanthomelibrary.model.hotel.FindHotel

@Route(path = "/merchant_lib/find_hotel_activity")
class FindHotelActivity:BaseActivity<FindHotelVm>() {

    @JvmField
    var findHotel: FindHotel? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_find_hotel___mh
    }

    /**
     * Reads the same extra as the injector; a null intent leaves any earlier value in place.
     */
    override fun getData(intent: Intent?) {
        if (intent != null) {
            findHotel = intent.getParcelableExtra("find_hotel")
        }
    }

    override fun initView() {

        // findHotel is read while the fragment's arguments are built, so it must be set before
        // this runs; nothing is attached if the lookup returns null.
        getFragment()?.let { replaceFragment(R.id.fragmentContent, it) }
        // Uses the current city name when there is no FindHotel or its selectCityName is null.
        val selectCityName = findHotel?.selectCityName ?: city.name
        findViewById<TextView>(R.id.tv_city).apply {
            text = selectCityName
        }
        // Registers both views so their taps reach onClick.
        addClickView(findViewById<ImageButton>(R.id.btn_back), findViewById<LinearLayout>(R.id.search_layout))

    }

    override fun onClick(v: View?) {
        // Matches the tapped view by identity against the same views found again by id.
        when (v) {
            findViewById<ImageButton>(R.id.btn_back) -> {
                onBackPressed()
            }
            findViewById<LinearLayout>(R.id.search_layout) -> {
                // Opens the search screen set to the hotel search type.
                navigationTo("/search_lib/search_activity"){
                    withString("search_enum_type",
                            SearchType.SEARCH_TYPE_HOTEL.type)
                }
            }
            else -> {}
        }
    }


    private fun getFragment(): Fragment? {
        // The fragment receives FindHotel under the same "find_hotel" key used by the intent, plus
        // a fixed element tag.
        return findFragmentByPath("/merchant_lib/hotel_channel_fragment"){
            arguments = bundleOf("find_hotel" to findHotel,
                    "element_tag" to "hotel_seek_list")
        }
    }

    override fun isSupportAppBar(): Boolean {
        return false
    }

}
