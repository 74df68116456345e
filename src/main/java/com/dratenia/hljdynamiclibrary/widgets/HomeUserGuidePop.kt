/*
 * A guide bubble that centers itself horizontally over one slot of a row split into five equal
 * parts of the device width. setTargetView sets the title, makes the bubble INVISIBLE and
 * registers a one-shot global layout listener. onGlobalLayout then derives the left margin from
 * the measured width and shows the bubble. The close image fires a click tracking event, routes
 * through ARouter to the buttonAction of the guideAction property when it is not empty, and hides
 * the bubble.
 */
package com.dratenia.hljdynamiclibrary.widgets

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.dratenia.hljcommonlibrary.models.home.GuideAction
import com.dratenia.hljcommonlibrary.utils.CommonUtil
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljdynamiclibrary.R

class HomeUserGuidePop @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr), ViewTreeObserver.OnGlobalLayoutListener {
    var guideAction: GuideAction? = null

    init {
        init(context)
    }

    private fun init(context: Context) {
        setWillNotDraw(false)
        val view = View.inflate(context, R.layout.home_user_guide_pop, this)
        // Starts GONE, and onGlobalLayout is the only place here that makes it VISIBLE.
        visibility = View.GONE
        (view.findViewById<View>(R.id.img_close) as ImageView?)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                HljViewTracker.fireViewClickEvent(v)
                try {
                    if (guideAction != null && !CommonUtil.isEmpty(guideAction?.buttonAction)) {
                        ARouter.getInstance()
                                .build(Uri.parse(guideAction?.buttonAction)).navigation(getContext())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Hides the bubble whether navigation ran, was skipped, or threw.
                visibility = View.GONE
            }
        })
    }

    /**
     * Stays -1 until setTargetView; onGlobalLayout is the only place that reads it.
     */
    private var tabIndex: Int = -1
    fun setTargetView(tabIndex: Int, guideAction: GuideAction) {
        (findViewById<View>(R.id.tv_title) as TextView).text = guideAction.data?.text
        this.tabIndex = tabIndex
        // The width needed for centering is only known after layout, so the still hidden bubble is
        // laid out as INVISIBLE and positioning waits for the next global layout.
        visibility = View.INVISIBLE
        viewTreeObserver?.addOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        // The listener is removed first so that the layout triggered by requestLayout doesn't run
        // the positioning again.
        viewTreeObserver.removeOnGlobalLayoutListener(this)
        val screenWidth = CommonUtil.getDeviceSize(context).x
        val eachWidth = screenWidth / 5

        // Example: screen 1080 gives eachWidth 216; with width 300 and tabIndex 2, the margin is
        // 432 - 42 = 390, so the center is at 540, the slot's center. The cast requires
        // MarginLayoutParams.
        val leftMargin = tabIndex * eachWidth - (width - eachWidth) / 2

        (layoutParams as MarginLayoutParams).leftMargin = leftMargin
        requestLayout()
        visibility = View.VISIBLE
    }
}
