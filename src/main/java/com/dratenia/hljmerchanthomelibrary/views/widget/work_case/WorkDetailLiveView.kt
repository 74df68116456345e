/*
 * Shows a live-stream entry that inflates its layout, loops a Lottie animation, and stays hidden
 * unless setLiveView gets a channel with status 1. A click records a tracking event. When
 * isAuthLogin passes and a channel is held, the click navigates to the live detail route with that
 * channel's id.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.work_case

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.dratenia.ext_master.visibleOrGone
import com.dratenia.hljcommonlibrary.models.live.LiveChannel
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.mvvm.ext.navigationTo
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.isAuthLogin
import com.dratenia.hljmerchanthomelibrary.R
import kotlinx.android.synthetic.main.work_detail_live___mh.view.*

/**
 * 视频直播入口
 */
class WorkDetailLiveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // Only setLiveView fills this, so clicks do nothing until it has been called with a non-null
    // channel.
    private var live: LiveChannel? = null

    init {
        inflate(context, R.layout.work_detail_live___mh, this)
        lottieView.playAnimation()
        // A repeat count of Int.MAX_VALUE keeps the animation looping with no practical end.
        lottieView.repeatCount = Int.MAX_VALUE
        setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            if (isAuthLogin()) {
                live?.let { l ->
                    context.navigationTo("/live_lib/live_detail_activity") {
                        withLong("id", l.id)
                    }
                }
            }
        }
    }

    fun setLiveView(live: LiveChannel?) {
        this.live = live
        // A null channel, or any status other than 1, hides the view with GONE. The field is still
        // replaced in every case.
        visibleOrGone(live != null && live.status == 1, this)
    }
}
