/*
 * A toolbar view for the hotel merchant detail screen: it inflates its layout once, then wires the
 * back, share and follow buttons, each of which fires a view-click tracking event first. The
 * follow and share handlers read the merchant stored by setMerchant and do nothing until it has
 * been set. setToolbarAlpha fades only the hotel-name text, and setFollowView is public so the
 * follow state can be refreshed without resetting the name.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel.detail

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.dratenia.hljcommonlibrary.utils.ThemeUtil
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity
import com.dratenia.hljcorewraplibrary.mvvm.ext.setTintCompat
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.isCustomer
import com.dratenia.hljmerchanthomelibrary.R
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelMerchant
import com.dratenia.hljmerchanthomelibrary.views.widget.hotel.HotelCollectHelper
import com.dratenia.hljsharelibrary.utils.ShareDialogUtil
import com.dratenia.hljtrackerlibrary.TrackerHelper
import kotlinx.android.synthetic.main.hotel_merchant_detail_bar_v2___mh.view.*

class HotelMerchantDetailToolbarV2 @JvmOverloads constructor(context: Context,
                                                             attrs: AttributeSet? = null,
                                                             defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    // Null until setMerchant runs, which is why the follow and share clicks are no-ops before
    // then.
    private var merchant: HotelMerchant? = null
    // Holds the clamped alpha last applied, so a repeated call with the same value returns early.
    private var lastAlpha = 0f

    init {
        // The layout must be inflated before initViews, because the synthetic view references
        // resolve against this inflated hierarchy.
        View.inflate(context, R.layout.hotel_merchant_detail_bar_v2___mh, this)
        initViews()
    }

    private fun initViews() {
        dispatch_touch_view.setDispatchTouch(!isCustomer())
        // Only customers can toggle follow; for other users the checked state is display-only.
        follow_layout.isEnabled = isCustomer()
        val lightColor = ThemeUtil.getAttrColor(context, R.attr.hljLightBarIconColor, 0)
        // The theme lookup returns the default 0 when the attribute is absent, so the message
        // button is tinted only when the theme supplies a color.
        if (lightColor != 0) {
            hlj_notice_view.msgButton?.setTintCompat(lightColor)
        }
        HljVTTagger.buildTagger(follow_layout)
                .tagName("Collect_merchant")
                .hitTag()

        follow_layout.setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            merchant?.apply {
                HotelCollectHelper(context).onFollow(this)
            }
        }
        // Back works only when the hosting context is an HljBaseActivity; any other context makes
        // this a no-op.
        btn_back.setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            (context as? HljBaseActivity)?.onBackPressed()
        }
        btn_share.setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            merchant?.apply {
                // No share dialog is opened when the merchant carries no share data.
                if (this.share != null) {
                    ShareDialogUtil.onCommonShare(context,
                            this.share,
                            Handler(Handler.Callback { msg ->
                                // share result codes that are reported to the tracker
                                when (msg.what) {
                                    1002,
                                    1003,
                                    1005,
                                    1006 -> TrackerHelper.postShareAction(context,
                                            this.id,
                                            "merchant")
                                }
                                // Returning false leaves the message unconsumed, so the Handler's
                                // own handleMessage still runs after tracking.
                                false
                            }))
                }
            }
        }
    }

    fun setToolbarAlpha(alpha: Float) {
        // The comparison uses the clamped value stored before, so setting 1.5 stores 1 and a later
        // 1.5 still passes this check and is clamped again.
        if (lastAlpha == alpha) {
            return
        }
        var toolbarAlpha = alpha
        if (toolbarAlpha > 1f) {
            toolbarAlpha = 1f
        }
        lastAlpha = toolbarAlpha
        tv_hotel_name.alpha = toolbarAlpha
    }

    fun setMerchant(merchant: HotelMerchant) {
        this.merchant = merchant
        setFollowView(merchant)
        tv_hotel_name.text = merchant.name
    }

    fun setFollowView(merchant: HotelMerchant) {
        follow_layout.isChecked = merchant.isCollected
    }

}
