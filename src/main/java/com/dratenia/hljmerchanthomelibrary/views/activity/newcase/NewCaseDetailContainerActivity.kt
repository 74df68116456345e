/*
 * Hosts a ViewPager2 with swiping turned off and one WeddingPlanCaseDetailFragment per entry in
 * ids, under one shared toolbar and bottom bar. Each page reports back through the
 * CaseDetailContainer callbacks. onCaseDataReady stores the page's case as viewModel.currentCase
 * and refreshes the toolbar, the visibility of the buttons and the chat bubble.
 * onToolbarOffsetChanged and onHeaderMoving fade the toolbar, and showPreviousPage and
 * showNextPage move the pager. onCreate must inject the intent extras before it picks the theme,
 * and every click handler acts on viewModel.currentCase, so the handlers do nothing until a page
 * has delivered its data.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.newcase

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.dratenia.ext_master.color
import com.dratenia.ext_master.getDeviceWidth
import com.dratenia.ext_master.getDp
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant
import com.dratenia.hljcommonlibrary.base_models.BaseWork
import com.dratenia.hljcommonlibrary.models.chat_ext_object.WSTrack
import com.dratenia.hljcommonlibrary.utils.CommonUtil
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcommonlibrary.view_tracker.VTMetaData
import com.dratenia.hljcommonlibrary.views.widgets.systemui.SystemUiCompat
import com.dratenia.hljcorewraplibrary.mvvm.BaseActivity
import com.dratenia.hljcorewraplibrary.mvvm.ext.findFragment
import com.dratenia.hljcorewraplibrary.mvvm.ext.inject
import com.dratenia.hljcorewraplibrary.mvvm.ext.loadImage
import com.dratenia.hljcorewraplibrary.mvvm.ext.navigationTo
import com.dratenia.hljcorewraplibrary.mvvm.ext.setTintCompat
import com.dratenia.hljcorewraplibrary.mvvm.ext.threadUnsafeLazy
import com.dratenia.hljcorewraplibrary.mvvm.ext.track
import com.dratenia.hljmerchanthomelibrary.R
import com.dratenia.hljmerchanthomelibrary.model.CaseInfo
import com.dratenia.hljmerchanthomelibrary.model.PlanCaseInfo
import com.dratenia.hljtrackerlibrary.TrackerHelper
import com.dratenia.hljsharelibrary.utils.ShareDialogUtil
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayerManager
import com.dratenia.hlj_toast.ext.toast

import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

import kotlinx.android.synthetic.main.activity_new_case_detail_container.*

class NewCaseDetailContainerActivity : BaseActivity<NewCaseDetailContainerVm>(),
        CaseDetailContainer {

    // Filled from the "ids" extra by inject(). Its size is the page count, and its order decides
    // each page's previous and next case.
    @JvmField
    var ids: LongArray = longArrayOf()

    // Filled from "top_wedding". It picks the theme and the background color, and it keeps the
    // toolbar icons a fixed white instead of fading them.
    @JvmField
    var topWedding: Boolean = false

    // Stays white unless topWedding is set; onCreate sets it before initView reads it for the
    // system bars, the drawer and the toolbar background.
    private var bgColor = Color.WHITE
    // Built on first access in initView, which comes after onCreate has injected ids.
    private val pagerAdapter by threadUnsafeLazy {
        object : FragmentStateAdapter(this) {

            override fun getItemCount(): Int {
                return ids.size
            }

            override fun createFragment(position: Int): Fragment {
                val caseId = ids[position]
                // A missing neighbour at either end becomes 0. For example, ids = [5, 8, 9] gives
                // page 0 previous 0 and next 8, and page 2 previous 8 and next 0.
                val previousId = ids.getOrNull(position - 1) ?: 0
                val nextId = ids.getOrNull(position + 1) ?: 0
                return WeddingPlanCaseDetailFragment.newInstance(
                        weddingPlanCaseId = caseId,
                        previousCaseId = previousId,
                        nextCaseId = nextId
                )
            }

        }
    }

    override fun isSupportAppBar(): Boolean {
        return false
    }

    override fun isSupportLongScreenshot(): Boolean {
        return true
    }

    override fun isSupportLiveBus(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_new_case_detail_container
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // inject must come first because topWedding decides the theme, and setTheme comes before
        // super.onCreate so the theme applies before any views are created.
        inject()
        if (topWedding) {
            setTheme(R.style.NoTitleBarTheme_CaseTopWedding)
            bgColor = color(R.color.merchantTopWedding)
        } else {
            setTheme(R.style.NoTitleBarTheme_CaseRed)
        }
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        // The status bar gets dark icons only with the normal theme, not with the topWedding one.
        SystemUiCompat.setLightStatusBar(this, !topWedding)
        SystemUiCompat.setNavigationBarColor(this, bgColor)
        customRootView.drawerContentLayout.setBackgroundColor(bgColor)
        setActionBarPadding(toolbar)
        // The background covers the status bar plus the 44dp toolbar, so fading it covers both.
        toolbarBg.updateLayoutParams { height = statusBarHeight + getDp(44) }
        toolbarBg.setBackgroundColor(bgColor)
        // Pages change only through showPreviousPage and showNextPage, and one neighbouring page
        // on each side is kept created.
        viewPager.offscreenPageLimit = 1
        viewPager.isUserInputEnabled = false
        viewPager.adapter = pagerAdapter
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The bubble's scroll offset is reset on every page change, because the offsets
                // came from the page that was shown before.
                easyChatBubbleView?.resetScrollStartDelta()
            }
        })
        // Non-customer users get a chat button restyled as transparent with a 1dp outline and 18dp
        // corners.
        if (!CommonUtil.isCustomer()) {
            btnMsg.setTextColor(color(R.color.color_user_integral))
            btnMsg.background = GradientDrawable().apply {
                setColor(Color.TRANSPARENT)
                setStroke(getDp(1), color(R.color.color_user_integral))
                cornerRadius = getDp(18.0f).toFloat()
            }
        }
        setupClicks()
    }

    override fun pageTrackData(): VTMetaData {
        // Reads the first id straight from the intent, or -1 if there is none.
        return VTMetaData(intent.getLongArrayExtra("ids")?.getOrNull(0) ?: -1, "Example")
    }

    override fun observe() {
        // Keeps tvCollect's checked state in sync with isCollect, which onCaseDataReady sets from
        // each case's isCollected.
        viewModel.isCollect.observe(this, {
            tvCollect.isChecked = it
        })
    }

    override fun onResume() {
        super.onResume()
        // Checks the report status again on every resume for the case currently shown.
        viewModel.currentCase?.apply {
            viewModel.checkHasReported(id)
        }
    }

    private fun setupClicks() {
        ibBack.setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            onBackPressed()
        }
        // Non-customers only get the back button; the complain, share, collect, chat and shop
        // listeners are never set for them.
        if (!CommonUtil.isCustomer()) {
            return
        }
        tvComplain.track("tip_off_btn", isClick = true)
        tvComplain.setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            viewModel.currentCase?.apply {
                // The report screen opens only when hasReported answers false; otherwise a toast
                // is shown.
                viewModel.hasReported(id) { hasReported ->
                    if (hasReported) {
                        toast("请勿重复提交举报")
                        return@hasReported
                    }
                    navigationTo("/merchant_lib/report_case_activity") {
                        withLong("caseId", id)
                                .withLong("merchantId", merchantId)
                    }
                }
            }
        }
        ibShare.setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            viewModel.currentCase?.apply {
                ShareDialogUtil.onCommonShare(this@NewCaseDetailContainerActivity,
                        viewModel.shareInfo,
                        Handler(Handler.Callback { msg ->
                            if (msg.what != 1000) {
                                TrackerHelper.postShareAction(this@NewCaseDetailContainerActivity,
                                        id,
                                        "set_meal")
                            }
                            true
                        }))
            }

        }
        tvCollect.track("btn_sample_card_detail_collect", isClick = true)
        tvCollect.setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            viewModel.currentCase?.apply { viewModel.collectCase(this) }
        }
        btnMsg.track("btn_sample_card_detail_chat", isClick = true)
        btnMsg.setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            viewModel.currentCase?.apply {
                val merchant = this.merchant
                // Builds a minimal work from the case (id, title, cover and commodityType 1) and
                // passes it as the chat track, together with the merchant's user id.
                var work = BaseWork<BaseServerMerchant>()
                work.id = this.id
                work.title = this.title
                work.coverPath = this.coverPath
                work.commodityType = 1
                navigationTo("/app/ws_customer_chat_activity") {
                    withLong("id", merchant.userId)
                            .withParcelable("ws_track", WSTrack.getWSTrack(work))
                }
            }


        }
        btnShop.track("btn_sample_card_detail_shop",
                dataExtra = mutableMapOf<String, Any>("site" to "foot"),
                isClick = true)
        btnShop.setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            viewModel.currentCase?.apply {
                navigationTo("/merchant_lib/merchant_detail_activity") {
                    withLong("id", merchantId)
                }
            }
        }
    }

    override fun showPreviousPage() {
        // ViewPager2 clamps positions outside its range, so calling this on the first page leaves
        // the pager where it is.
        viewPager.setCurrentItem(viewPager.currentItem - 1)
    }

    override fun showNextPage() {
        viewPager.setCurrentItem(viewPager.currentItem + 1)
    }

    override fun onToolbarOffsetChanged(offset: Int) {
        easyChatBubbleView.scrollTo(offset)
        // Progress is the offset divided by (three quarters of the width minus 44dp), capped at 1.
        // With a width of 1080 px and 44dp = 132 px the divisor is 678, so an offset of 339 gives
        // 0.5.
        val progress = min(1f, offset.toFloat() / (getDeviceWidth() * 3 / 4 - getDp(44)))
        tvMerchantName.alpha = progress
        ivMerchantLogo.alpha = progress
        // Without a header video the toolbar stays opaque, and only the name and the logo fade.
        if (viewModel.currentCase?.headerMediaVideo == null) {
            toolbar.alpha = 1f
            return
        }
        toolbarBg.alpha = progress
        if (!topWedding) {
            // Icons go from white to black as you scroll. Progress 0 gives 255, 0.5 gives 127 and
            // 1 gives 0.
            val colorNum = ((1 - progress) * 255).toInt()
            val color = Color.argb(255, colorNum, colorNum, colorNum)
            ibBack.setTintCompat(color)
            ibShare.setTintCompat(color)
            tvComplain.setTextColor(color)
        }
    }

    override fun onCaseDataReady(data: PlanCaseInfo) {
        // The merchant name and logo are set only for the first case delivered; later deliveries
        // leave them unchanged.
        if (viewModel.currentCase == null) {
            tvMerchantName.text = data.merchant.name
            ivMerchantLogo.loadImage(data.merchant.logoPath,
                    isCircle = true,
                    width = getDp(24),
                    height = getDp(24),
                    borderWidth = 0.5f,
                    borderColor = color(R.color.colorLine))
        }
        data.apply {
            // The toolbar is styled from the new data first; after that the new case becomes
            // current, and the report check uses its id.
            updateToolbarAppearance(this)
            viewModel.currentCase = this
            viewModel.isCollect.value = isCollected
            viewModel.checkHasReported(viewModel.currentCase!!.id)
            // Sold-out cases hide the bottom bar and the share button. The complain button shows
            // only for testCity cases that are not sold out.
            bottomBar.visibility = if (!isSoldOut) View.VISIBLE else View.GONE
            ibShare.visibility = if (!data.isSoldOut) View.VISIBLE else View.GONE
            tvComplain.visibility = if (data.weddingPlanProps?.testCity == true && viewModel.currentCase?.isSoldOut == false) View.VISIBLE else View.GONE
            easyChatBubbleView?.apply {
                setMerchant(data.merchant)
                // The bubble always gets the merchant, but it only starts for customers viewing a
                // case that is not sold out.
                if (CommonUtil.isCustomer() && !data.isSoldOut) {
                    startChatBubble()
                }
            }
        }


    }

    override fun onHeaderMoving(percent: Float) {
        if (viewModel.currentCase?.headerMediaVideo == null) {
            // Without a video, the background fades with the square of percent, so 0 gives 1, 0.5
            // gives 0.75 and 1 gives 0. A negative percent counts as 0.
            toolbarBg.alpha = 1 - (max(0f, percent).pow(2.0f))
        }
    }

    private fun updateToolbarAppearance(data: CaseInfo) {
        // Video headers start with a transparent background, which onToolbarOffsetChanged reveals
        // as you scroll. The name and logo also start hidden until scrolling.
        toolbarBg.alpha = if (data.headerMediaVideo != null) 0f else 1f
        tvMerchantName.alpha = 0f
        ivMerchantLogo.alpha = 0f
        if (topWedding) {
            tvMerchantName.setTextColor(Color.WHITE)
            toolbarBg.setBackgroundColor(bgColor)
            ibBack.setTintCompat(Color.WHITE)
            ibShare.setTintCompat(Color.WHITE)
            tvComplain.setTextColor(Color.WHITE)
        } else {
            tvMerchantName.setTextColor(color(R.color.colorBlack2))
            toolbarBg.setBackgroundColor(Color.WHITE)
            // Icons are white only over the header video of a case that is not sold out; otherwise
            // they are black against the white background.
            val iconColor = if (data.isSoldOut || data.headerMediaVideo == null) Color.BLACK else Color.WHITE
            ibBack.setTintCompat(iconColor)
            ibShare.setTintCompat(iconColor)
            tvComplain.setTextColor(iconColor)
        }
    }

    override fun onBackPressed() {
        // Back first leaves full-screen video, and only closes the activity when no video is full
        // screen.
        val listVideo = ListVideoPlayerManager.getCurrentVideo()
        // 1001: full-screen playback mode
        if (listVideo != null && listVideo.currentMode == 1001) {
            listVideo.exitFullScreen()
            return
        }
        super.onBackPressed()
    }

    override fun onTakeLongScreenshot(path: String) {
        super.onTakeLongScreenshot(path)
        // Passes the screenshot path to the fragment that findFragment locates from the pager;
        // nothing happens if none is found.
        viewPager.findFragment<WeddingPlanCaseDetailFragment>(supportFragmentManager)?.onTakeLongScreenshot(
                path)
    }


    companion object
}
