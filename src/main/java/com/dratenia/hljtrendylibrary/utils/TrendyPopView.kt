/*
 * Shows a floating poster badge that, once given an entrance item, lifts its poster above the
 * bottom edge, loads the image and wires clicks to navigation and tracking. It also decides
 * whether to show a tips bubble. The view stays gone from construction until setTrendyEntrance
 * runs. About 300 ms after that call, the view becomes visible unless isHide is set. The tips
 * bubble and triangle appear only on MainActivity for POP_ENTRANCE_STATUS items with non-empty
 * tips whose per-user key OncePrefUtil has not yet marked done, and any click hides them again.
 */
package com.dratenia.hljtrendylibrary.utils

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.dratenia.ext_master.getDp
import com.dratenia.ext_master.gone
import com.dratenia.ext_master.visible
import com.dratenia.ext_master.visibleOrGone
import com.dratenia.hljcommonlibrary.utils.CommonUtil
import com.dratenia.hljcommonlibrary.utils.OncePrefUtil
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.mvvm.ext.loadImage
import com.dratenia.hljcorewraplibrary.mvvm.ext.navigationTo
import com.dratenia.hljcorewraplibrary.mvvm.ext.track
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.getUserId
import com.dratenia.hljtrendylibrary.R
import com.dratenia.hljtrendylibrary.models.TrendyDayEntrance

class TrendyPopView :
    FrameLayout {

    //底部带Tab的页面，浮标需要更大的底部偏移
    var tabsPageNames: MutableList<String> = mutableListOf("MainActivity")

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        setWillNotDraw(false)
        inflate(context, R.layout.item_trendy_day_pop___trendy, this)
        // Hidden until setTrendyEntrance decides visibility.
        this.visibility = View.GONE
    }

    fun setTrendyEntrance(item: TrendyDayEntrance) {
        //计算底部偏移距离
        val activity = context as Activity?
        val topActivityName = activity?.javaClass?.simpleName
        findViewById<ImageView>(R.id.img_poster).apply {
            val params = this.layoutParams as MarginLayoutParams
            // Tab pages get 50 dp more lift than other pages: on MainActivity the margin is
            // getDp(170) plus the navigation bar height, and elsewhere it is getDp(120) plus that
            // height.
            val bottomMargin = if (tabsPageNames.contains(topActivityName)) {
                getDp(170) + CommonUtil.getNavigationBarHeight(context)
            } else {
                getDp(120) + CommonUtil.getNavigationBarHeight(context)
            }
            params.bottomMargin = bottomMargin
        }

        findViewById<ImageView>(R.id.img_poster).loadImage(
            item.img, width = getDp(70), height = getDp(70)
        )
        findViewById<LinearLayout>(R.id.ll_tips).track(
            "btn_chj_whole",
            value = mutableMapOf("kind" to 1),
            isCommit = true
        )
        findViewById<ImageView>(R.id.img_poster).setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            // While the tips bubble is showing, a poster click goes to meRoute, the same target as
            // tapping the bubble; otherwise it goes to route.
            val route = if (findViewById<LinearLayout>(R.id.ll_tips).visibility == View.VISIBLE) {
                findViewById<ImageView>(R.id.img_poster).track(
                    "btn_chj_whole",
                    value = mutableMapOf("kind" to 1),
                    isCommit = true
                )
                item.meRoute
            } else item.route
            // Hiding the bubble here means later poster clicks use route.
            gone(
                findViewById<LinearLayout>(R.id.ll_tips),
                findViewById<ImageView>(R.id.img_triangle)
            )
            context.navigationTo(route)

        }
        findViewById<LinearLayout>(R.id.ll_tips).setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            gone(
                findViewById<LinearLayout>(R.id.ll_tips),
                findViewById<ImageView>(R.id.img_triangle)
            )
            context.navigationTo(item.meRoute)
        }
        //是否展示tips
        val oncePrefUtilKey = "trendy_day_pop" + getUserId()
        // The poster tracking event is sent with kind 0 when the bubble is shown and with kind 1
        // otherwise.
        if (topActivityName == "MainActivity" && !CommonUtil.isEmpty(
                item.tips
            ) && item.status == TrendyDayEntrance.POP_ENTRANCE_STATUS && !OncePrefUtil.hasDoneThis(
                context, oncePrefUtilKey
            )
        ) {
            findViewById<ImageView>(R.id.img_poster).track(
                "btn_chj_whole",
                value = mutableMapOf("kind" to 0),
                isCommit = true
            )
            // The key is marked done before the bubble is shown, so it will not be offered again
            // for this user, even if it is never clicked.
            OncePrefUtil.doneThis(context, oncePrefUtilKey)
            findViewById<TextView>(R.id.tv_title).text = item.tips
            visible(
                findViewById<LinearLayout>(R.id.ll_tips),
                findViewById<ImageView>(R.id.img_triangle)
            )
        } else {
            findViewById<ImageView>(R.id.img_poster).track(
                "btn_chj_whole",
                value = mutableMapOf("kind" to 1),
                isCommit = true
            )
            gone(
                findViewById<LinearLayout>(R.id.ll_tips),
                findViewById<ImageView>(R.id.img_triangle)
            )
        }

        //延迟后根据isHide设置浮标是否显示
        postDelayed({
            // The delay lets the margin and image set up above apply before the badge appears.
            visibleOrGone(!item.isHide, this@TrendyPopView)
        }, 300)

    }


}
