/*
 * Shows a hotel merchant's description page as a RecyclerView of sections. The merchant arrives as
 * a "merchant" parcelable extra, set by ARouter autowiring or by getData, and getData passes it to
 * the view model through setValue. initView binds the adapter to the view model's observableList
 * and fills the bottom view and the title from the merchant, and ready calls loadData to fill the
 * list. Between onResume and onPause the root view and the list are registered with the video
 * visibility tracker.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel.detail

import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.dratenia.hljcommonlibrary.view_tracker.VTMetaData
import com.dratenia.hljcorewraplibrary.mvvm.BaseActivity
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.MutableAdapter
import com.dratenia.hljcorewraplibrary.mvvm.ext.recycler.bind
import com.dratenia.hljcorewraplibrary.mvvm.ext.threadUnsafeLazy
import com.dratenia.hljmerchanthomelibrary.R
import com.dratenia.hljmerchanthomelibrary.model.hotel.ActivityWrap
import com.dratenia.hljmerchanthomelibrary.model.hotel.CoverWrap
import com.dratenia.hljmerchanthomelibrary.model.hotel.EmptyWrap
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelMerchant
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelPrd
import com.dratenia.hljmerchanthomelibrary.model.hotel.OneServiceWrap
import com.dratenia.hljmerchanthomelibrary.model.hotel.SimpleDescWrap
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.detail.cell.HotelCoverVH
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.detail.cell.HotelEmptyVH
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.detail.cell.MerchantAchievementVH
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.detail.cell.OneServiceVH
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.detail.cell.PrdferentialVH
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.detail.cell.SimpleDescVH
import com.dratenia.hljvideolibrary.utils.ListVideoVisibleTracker
import kotlinx.android.synthetic.main.activity_hotel_desc_detail_layout___mh.*
// HljBaseActivity.getTitleView() (its app bar title) would win over the layout's titleView.
import kotlinx.android.synthetic.main.activity_hotel_desc_detail_layout___mh.titleView as descTitleView

@Route(
        path = "/merchant_lib/hotel_desc_detail_activity"
)
class HotelDescDetailActivity : BaseActivity<HotelDescDetailVm>() {

    override fun getLayoutId(): Int = R.layout.activity_hotel_desc_detail_layout___mh

    /**
     * Built once, on first access, which the bind in initView triggers. It wraps the view model's
     * observableList, so sections published by loadData show up here, and each delegate picks its
     * view holder by the item's class.
     */
    val adapter: MutableAdapter by threadUnsafeLazy {
        MutableAdapter(viewModel.observableList).apply {
            addVhDelegate(OneServiceWrap::class.java) {
                OneServiceVH(it)
            }
            addVhDelegate(SimpleDescWrap::class.java) {
                SimpleDescVH(it)
            }
            addVhDelegate(CoverWrap::class.java) {
                // Every cover cell made by this delegate gets its margin and background adjusted
                // once, when it is created.
                HotelCoverVH(it).apply {
                    updateMargin()
                    updateBackground()
                }
            }
            addVhDelegate(ActivityWrap::class.java) {
                MerchantAchievementVH(it)
            }
            addVhDelegate(HotelPrd::class.java) {
                PrdferentialVH(it)
            }
            addVhDelegate(EmptyWrap::class.java) {
                HotelEmptyVH(it)
            }
        }
    }

    /**
     * A plain public field, so the ARouter Autowired class can assign it directly; initView reads
     * it for the bottom view and the title.
     */
    @JvmField
    var merchant: HotelMerchant? = null


    override fun pageTrackData(): VTMetaData {
        // Reads the "id" extra rather than merchant, so tracking reports id 0 when that extra is
        // absent.
        val id = intent.getLongExtra("id", 0)
        return VTMetaData(id, "Merchant")
    }

    // A null intent leaves merchant as it was. A merchant is passed on through setValue under the
    // "merchant" key.
    override fun getData(intent: Intent?) {
        intent?.let {
            merchant = it.getParcelableExtra("merchant")
        }
        // This sits outside the let, so a merchant already set by autowiring is still passed on
        // when the intent is null.
        merchant?.let { setValue("merchant" to it) }
    }

    override fun onResume() {
        super.onResume()
        // onPause removes these same two views, so the tracker holds them only while the screen is
        // resumed.
        ListVideoVisibleTracker.setScreenView(rootView)
        ListVideoVisibleTracker.addScrollView(recyclerView)
    }

    override fun onPause() {
        super.onPause()
        ListVideoVisibleTracker.removeScreenView(rootView)
        ListVideoVisibleTracker.removeScrollView(recyclerView)
    }

    override fun initView() {
        recyclerView.bind(adapter)
        bottomView.merchant = merchant
        // With no merchant, the title text is set to null.
        descTitleView.text = merchant?.name
        descTitleView.paint.isFakeBoldText = true
    }

    override fun ready() {
        viewModel.loadData(this, lifecycle)
    }
}
