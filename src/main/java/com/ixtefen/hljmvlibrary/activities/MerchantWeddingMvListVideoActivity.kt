/*
 * Hosts two MV tabs, work and template, and swaps their fragments in one container when the bottom
 * buttons are tapped or a new intent arrives. The AROUTER_ARG_MV_INDEX extra picks the start: 0
 * and 1 open the work tab and pass that sub-index to its fragment, and 2 opens the template tab.
 * Each tab fragment is built once and kept in a field, so later switches reuse it. An RxBus export
 * event closes the screen, and in the merchant app a websocket stays open from initView until
 * onFinish.
 */
package com.ixtefen.hljmvlibrary.activities

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixtefen.hljmvlibrary.R
import com.ixtefen.hljmvlibrary.fragments.MvWorkMainFragment
import com.ixtefen.hljmvlibrary.fragments.WeddingMvTemplateMainFragment
import com.dratenia.ext_master.color
import com.dratenia.ext_master.showFragment
import com.dratenia.hljcommonlibrary.models.RxEvent
import com.dratenia.hljcommonlibrary.rxbus.RxBus
import com.dratenia.hljcommonlibrary.rxbus.RxBusSubscriber
import com.dratenia.hljcommonlibrary.utils.CommonUtil
import com.dratenia.hljcorewraplibrary.mvvm.BaseActivity
import com.dratenia.hljcorewraplibrary.mvvm.BaseVm
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayerManager
import com.dratenia.hljvideolibrary.utils.ListVideoVisibleTracker
import dratenia.com.hljsocketlibrary.websocket.MerchantWebSocket
import rx.Subscription

@Route(path = "/mv_lib/merchant_wedding_mv_list_video_activity")
class MerchantWeddingMvListVideoActivity : BaseActivity<BaseVm>() {
    /**
     * Set from the intent by both the ARouter injector and getData. Any value outside 0..2 leaves
     * the container empty after initView.
     */
    @JvmField
    @Autowired(name = AROUTER_ARG_MV_INDEX)
    var currentIndex = 0
    /**
     * Created the first time the work tab is selected and reused after that. Later switches only
     * update its currentIndex.
     */
    private var mvWorkMainFragment: MvWorkMainFragment?=null
    /**
     * Created the first time the template tab is selected, then reused unchanged.
     */
    private var homePageFragment: WeddingMvTemplateMainFragment?=null
    /**
     * Kept so registerRxBusEvent can skip a second subscription and onFinish can unsubscribe.
     */
    private var rxBusEventSub: Subscription? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_merchant_wedding_mv_list_video
    }

    /**
     * A null intent leaves currentIndex as it was, while a missing extra resets it to 0.
     */
    override fun getData(intent: Intent?) {
        intent?.let {
            currentIndex = intent.getIntExtra(AROUTER_ARG_MV_INDEX, 0)
        }
    }

    override fun initView() {
        addClickView(findViewById<LinearLayout>(R.id.template_layout),
                findViewById<LinearLayout>(R.id.work_layout))

        // Example: index 1 becomes selectChange(0, 1), which shows the work tab and passes
        // sub-index 1 to its fragment.
        when (currentIndex) {
            0 -> {
                selectChange(0, 0)
            }
            1 -> {
                selectChange(0, 1)
            }
            2 -> {
                selectChange(1, 0)
            }
        }
        registerRxBusEvent()
        initMerchantSocket()
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // The template button always opens the template tab. The work button opens the work tab
        // with sub-index 0, not with the launch index.
        when (v) {
            findViewById<LinearLayout>(R.id.template_layout) -> {
                selectChange(1, 0)
            }
            findViewById<LinearLayout>(R.id.work_layout) -> {
                selectChange(0, 0)
            }
        }
    }

    /**
     * position picks the tab, where 1 is template. The currentIndex parameter is the work
     * fragment's sub-index and shadows the field.
     */
    private fun selectChange(position: Int, currentIndex: Int) {
        if (position == 1) {
            findViewById<TextView>(R.id.template_tv).setTextColor(color(R.color.colorPrimary))
            findViewById<ImageView>(R.id.template_iv).setImageResource(R.drawable.mv_icon_main_template_selected)
            findViewById<ImageView>(R.id.iv_work).setImageResource(R.drawable.mv_icon_main_mine_unselected)
            findViewById<TextView>(R.id.work_tv).setTextColor(color(R.color.color_a2a2a2))
        } else {
            findViewById<TextView>(R.id.template_tv).setTextColor(color(R.color.color_a2a2a2))
            findViewById<ImageView>(R.id.template_iv).setImageResource(R.drawable.mv_icon_main_template_unselect)
            findViewById<ImageView>(R.id.iv_work).setImageResource(R.drawable.mv_icon_main_mine_selected)
            findViewById<TextView>(R.id.work_tv).setTextColor(color(R.color.colorPrimary))
        }
        // The fragment for the chosen tab is created if needed, then shown in R.id.container under
        // its tag, with the other tab's tag passed as well.
        when (position) {
            0 -> {
                mvWorkMainFragment.let {
                    if (mvWorkMainFragment == null) {
                        mvWorkMainFragment =
                            MvWorkMainFragment.newInstance(currentIndex, null, null)
                    } else {
                        // An existing work fragment only has its index changed here. onNewIntent
                        // then calls onRefresh on it.
                        mvWorkMainFragment?.currentIndex = currentIndex
                    }
                }
                showFragment<MvWorkMainFragment>(
                    R.id.container,
                    "first_tab_fragment",
                    mvWorkMainFragment!!,
                    arrayOf("second_tab_fragment")
                )
            }

            1 -> {
                homePageFragment.let {
                    if (homePageFragment == null) {
                        homePageFragment = WeddingMvTemplateMainFragment.newInstance(null, null)
                    }
                }
                showFragment<WeddingMvTemplateMainFragment>(
                    R.id.container,
                    "second_tab_fragment",
                    homePageFragment!!,
                    arrayOf("first_tab_fragment")
                )
            }
        }
    }
    //商家端开启消息长连接
    private fun initMerchantSocket() {
        if (CommonUtil.isMerchantApp()) {
            MerchantWebSocket.getInstance().onStart(this)
        }
    }
    /**
     * Repeats the tab choice from initView for a reused instance, then asks the shown fragment to
     * reload. selectChange runs first, so the fragment field is set before onRefresh or onLoad is
     * called.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent == null) {
            return
        }
        currentIndex = intent.getIntExtra(AROUTER_ARG_MV_INDEX, 0)

        when (currentIndex) {
            0 -> {
                selectChange(0, 0)
                mvWorkMainFragment?.onRefresh(0)
            }
            1 -> {
                selectChange(0, 1)
                mvWorkMainFragment?.onRefresh(1)
            }
            2 -> {
                selectChange(1, 0)
                homePageFragment?.onLoad()
            }
        }
    }

    private fun registerRxBusEvent() {
        // Returns early while a live subscription exists, so repeated calls don't add a second
        // listener.
        if (rxBusEventSub != null && !rxBusEventSub!!.isUnsubscribed) {
            return
        }
        rxBusEventSub = RxBus.getDefault()
            .toObservable(RxEvent::class.java)
            .subscribe(object : RxBusSubscriber<RxEvent>() {
                override fun onEvent(rxEvent: RxEvent) {
                    when (rxEvent.type) {
                        // An MV export event closes this screen. All other event types are
                        // ignored.
                        RxEvent.RxEventType.WEDDING_SITE_MV_EXPORT -> {
                            finish()
                        }
                        else -> {
                        }
                    }
                }
            })
    }

    override fun onBackPressed() {
        // 1001: 全屏播放状态
        if (ListVideoPlayerManager.getCurrentVideo() != null && ListVideoPlayerManager.getCurrentVideo()
                .currentMode == 1001) {
            ListVideoPlayerManager.getCurrentVideo().exitFullScreen()
        } else {
            super.onBackPressed()
        }
    }

    override fun isSupportAppBar(): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()
        // Registered here and removed in onPause, so the tracker holds this content view only
        // between resume and pause.
        ListVideoVisibleTracker.setScreenView(findViewById<RelativeLayout>(R.id.content))
    }

    override fun onPause() {
        super.onPause()
        ListVideoVisibleTracker.removeScreenView(findViewById<RelativeLayout>(R.id.content))
    }

    companion object {
        const val AROUTER_ARG_MV_INDEX = "arg_mv_index"
    }

    override fun onFinish() {
        // Releases the event subscription. It then stops the socket that initMerchantSocket
        // opened, under the same merchant-app check.
        CommonUtil.unSubscribeSubs(rxBusEventSub)

        if (CommonUtil.isMerchantApp()) {
            MerchantWebSocket.getInstance().onDestroy()
        }
        super.onFinish()
    }
}
