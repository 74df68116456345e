/*
 * A navigation bar on a case detail page with shop, collect and chat buttons and a collected-hint
 * image. setCaseInfo must be called before the buttons do anything, because onClick ignores taps
 * while caseInfo is null. onClick routes a click by comparing the clicked view with each button,
 * and only when CommonUtil.isCustomer() is true. The collect path flips the shared CaseInfo in
 * place, redraws the button and passes the object to the callback from setOnCollect.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.work_case

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckedTextView
import com.dratenia.ext_master.toGone
import com.dratenia.ext_master.visibleOrGone
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant
import com.dratenia.hljcommonlibrary.base_models.BaseWork
import com.dratenia.hljcommonlibrary.models.chat_ext_object.WSTrack
import com.dratenia.hljcommonlibrary.utils.CommonUtil
import com.dratenia.hljcommonlibrary.utils.SPUtils
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.mvvm.ext.extraOf
import com.dratenia.hljcorewraplibrary.mvvm.ext.navigationTo
import com.dratenia.hljcorewraplibrary.mvvm.ext.track
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.userId
import com.dratenia.hljhttplibrary.utils.AuthUtil
import com.dratenia.hljmerchanthomelibrary.R
import com.dratenia.hljmerchanthomelibrary.model.CaseInfo

class CaseDetail2NavigationBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Holds the caller's instance, which onCollect mutates, so the caller sees the flipped
     * isCollected.
     */
    private var caseInfo: CaseInfo? = null
    /**
     * One shared Runnable, so that removeCallbacks can cancel a hide that is still pending before
     * a new one is posted.
     */
    private val collectedHintRunnable by lazy {
        Runnable {
            findViewById<ImageView>(R.id.ivCollectedHint)?.toGone()
        }
    }
    /**
     * Receives the CaseInfo after its isCollected has already flipped; when this is null, a toggle
     * only updates the button.
     */
    private var onCollect: ((CaseInfo) -> Unit)? = null

    init {
        View.inflate(context, R.layout.module_case_detail2_navigation_bar, this)
        initView()
    }

    fun setOnCollect(onCollect: (CaseInfo) -> Unit) {
        this.onCollect = onCollect
    }

    private fun initView() {
        findViewById<TextView>(R.id.tvShop).apply {
            setOnClickListener(this@CaseDetail2NavigationBar)
            track("btn_sample_card_detail_shop", isClick = true)
        }
        findViewById<AppCompatCheckedTextView>(R.id.tvCollect).apply {
            setOnClickListener(this@CaseDetail2NavigationBar)
            track("btn_sample_card_detail_collect", isClick = true)
        }
        findViewById<TextView>(R.id.tvChat).apply {
            setOnClickListener(this@CaseDetail2NavigationBar)
            track("btn_sample_card_detail_chat", isClick = true)
        }
    }

    fun setCaseInfo(caseInfo: CaseInfo) {
        val collectView = findViewById<AppCompatCheckedTextView>(R.id.tvCollect)
        collectView.isChecked = caseInfo.isCollected
        collectView.text = if (caseInfo.isCollected) {
            "已收藏"
        } else {
            "收藏"
        }
        this.caseInfo = caseInfo
    }

    override fun onClick(v: View?) {
        HljViewTracker.fireViewClickEvent(v)
        // The click is tracked before this check, so taps by non-customers are still recorded but
        // trigger no action.
        if (!CommonUtil.isCustomer()) {
            return
        }
        caseInfo?.apply {
            when (v) {
                findViewById<TextView>(R.id.tvShop) -> onShop(this)
                findViewById<AppCompatCheckedTextView>(R.id.tvCollect) -> onCollect(this)
                findViewById<TextView>(R.id.tvChat) -> onChat(this)
            }
        }
    }

    /**
     * Wraps the case as a BaseWork so that WSTrack can attach it to the chat, which is opened with
     * the merchant's user id.
     */
    private fun onChat(caseInfo: CaseInfo) {
        val baseWork = BaseWork<BaseServerMerchant>().apply {
            id = caseInfo.id
            title = caseInfo.title
            coverPath = caseInfo.coverPath
            commodityType = 1
        }
        context.navigationTo("/app/ws_customer_chat_activity") {
            extraOf(
                "id" to caseInfo.merchantUserId,
                "ws_track" to WSTrack.getWSTrack(baseWork)
            )
        }
    }

    private fun onShop(caseInfo: CaseInfo) {
        context.navigationTo("/merchant_lib/merchant_detail_activity") {
            extraOf("id" to caseInfo.merchantId)
        }
    }

    private fun onCollect(caseInfo: CaseInfo) {
        // Returns without toggling whenever loginBindCheck returns false.
        if (!AuthUtil.loginBindCheck(context)) {
            return
        }
        // The state flips before the callback runs; for example, true becomes false and the label
        // changes to 收藏.
        caseInfo.isCollected = !caseInfo.isCollected
        findViewById<AppCompatCheckedTextView>(R.id.tvCollect).apply {
            isChecked = caseInfo.isCollected
            text = if (caseInfo.isCollected) {
                "已收藏"
            } else {
                "收藏"
            }
        }
        onCollect?.invoke(caseInfo)
    }

    /**
     * Shows the hint a limited number of times per user. The counter under collected_hint_<userId>
     * defaults to 3, drops by one each time the hint is shown, and at 0 the image is gone instead;
     * for example, a stored 1 shows the hint and stores 0.
     */
    fun showCollectedHintView() {
        val k = "collected_hint_$userId"
        val time = SPUtils.getInt(context, k, 3)
        visibleOrGone(time > 0, findViewById<ImageView>(R.id.ivCollectedHint)) {
            SPUtils.put(context, k, time - 1)
            findViewById<ImageView>(R.id.ivCollectedHint).apply {
                removeCallbacks(collectedHintRunnable)
                // Restarts the 5000ms auto-hide, so repeated calls keep the hint up for 5 seconds
                // after the last call.
                postDelayed(collectedHintRunnable, 5000)
            }
        }
    }

    /**
     * Hides the hint at once, without removing a hide that is already posted.
     */
    fun hideCollectedHintView() {
        findViewById<ImageView>(R.id.ivCollectedHint)?.toGone()
    }
}
