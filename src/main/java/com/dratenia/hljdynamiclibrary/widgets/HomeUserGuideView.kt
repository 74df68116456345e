/*
 * An overlay that fills itself with a translucent black layer and cuts a rounded hole over a
 * target view. It also moves its content container so that the container's top margin equals the
 * target's screen y. onDraw paints the dim layer into a reused offscreen bitmap, clears the hole
 * with a CLEAR-mode paint, and copies the bitmap onto the view's canvas. resetLayout runs when the
 * view becomes visible, and also on a resize or a new target while it is visible. The view
 * consumes every touch; the close text dismisses it, fires a tracking event and routes to the
 * guide action's buttonAction.
 */
package com.dratenia.hljdynamiclibrary.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.dratenia.ext_master.dp
import com.dratenia.hljcommonlibrary.models.home.GuideAction
import com.dratenia.hljcommonlibrary.utils.CommonUtil
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljdynamiclibrary.R

class HomeUserGuideView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {
    private var targetView: View? = null
    private var mEraser: Paint? = null
    private var mCanvas: Canvas? = null
    private var mBitmap: Bitmap? = null
    /**
     * The size the offscreen bitmap was created for; any change in size forces a new bitmap.
     */
    private var mOldWidth: Int = 0
    private var mOldHeight: Int = 0
    /**
     * Inside this class, these names refer to these fields rather than to View's own width and
     * height; width is the device width set in init.
     */
    private var height: Int? = 0
    private var width: Int? = 0
    private var parentView: View? = null
    private var guideAction: GuideAction? = null

    init {
        init(context)
    }

    private fun init(context: Context) {
        setWillNotDraw(false)
        val view = View.inflate(context, R.layout.home_user_guide_layout, this)
        parentView = view.findViewById(R.id.parent_layout)
        width = CommonUtil.getDeviceSize(context).x
        view.findViewById<TextView>(R.id.tv_close)!!
                .setOnClickListener(this)
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        height = h

        if (visibility == View.VISIBLE) {

            resetLayout()
        }

        super.onSizeChanged(w, h, oldw, oldh)
    }

    fun setTargetView(targetView: View, guideAction: GuideAction) {
        this.targetView = targetView
        this.guideAction = guideAction
        if (visibility == View.VISIBLE) {

            resetLayout()
        }
    }

    /**
     * resetLayout runs before super applies the value, so the margin is set before the view first
     * shows.
     */
    override fun setVisibility(visibility: Int) {
        if (visibility == View.VISIBLE) {

            resetLayout()
        }
        super.setVisibility(visibility)
    }

    private fun resetLayout() {

        if (parentView != null && targetView != null) {
            // A y of 0 or less leaves the previous top margin in place; the cast requires
            // parent_layout to sit in a ConstraintLayout.
            val position = getViewPositionOnScreen(targetView)!!
            if (position[1] > 0) {
                (parentView!!.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                        position[1]
                // Reassigning the params makes the view request a new layout, so the changed
                // margin takes effect.
                parentView!!.layoutParams = parentView!!.layoutParams
            }
        }
        invalidate()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val currentWidth = measuredWidth
        val currentHeight = measuredHeight
        // Skips drawing before the view has been measured; a zero size can't back a bitmap.
        if (currentWidth <= 0 || currentHeight <= 0 ) {
            return
        }

        // create bitmap and canvas if needed
        if (mBitmap == null || mCanvas == null || mOldHeight != currentHeight || mOldWidth != currentWidth) {
            mBitmap?.recycle()
            mBitmap = Bitmap.createBitmap(currentWidth, currentHeight, Bitmap.Config.ARGB_8888)
            mCanvas = Canvas(mBitmap!!)
        }
        mOldWidth = currentWidth
        mOldHeight = currentHeight

        // fill canvas
        mCanvas!!.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        mCanvas!!.drawColor(ContextCompat.getColor(context, R.color.transparent_black5))
        // paint that clears the hole
        if (mEraser == null) {
            mEraser = Paint().apply {
                color = -0x1
                // With CLEAR, the paint's color has no effect, and every covered pixel becomes
                // fully transparent.
                xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
                flags = Paint.ANTI_ALIAS_FLAG
            }
        }


        if (targetView != null) {
            val position = getViewPositionOnScreen(targetView!!)!!

            val holeRect = RectF().apply {
                // Screen coordinates are used directly as view coordinates, so the hole matches
                // the target only when this view starts at the screen origin. The hole is inset
                // 16dp on each side: a target at x 0 with width 1080 and 16dp = 48px gives 48 to
                // 1032.
                left = (position[0] + 16.dp).toFloat()
                top = position[1].toFloat()
                right = (position[0] + targetView!!.width - 16.dp).toFloat()
                bottom = (position[1] + targetView!!.height).toFloat()
            }
            val radius = 8.dp.toFloat()

            // draw rect hole
            mCanvas!!.drawRoundRect(holeRect, radius, radius, mEraser!!)
        }


        // Children are drawn after onDraw, so the inflated guide content appears above the dim
        // layer.
        canvas.drawBitmap(mBitmap!!, 0f, 0f, null)
    }


    /**
     * Consuming every touch blocks the views underneath while the overlay is shown.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return true
    }

    override fun onClick(v: View) {
        HljViewTracker.fireViewClickEvent(v)
        // Hidden before navigating, so the overlay closes even if routing throws.
        visibility = View.GONE
        if (guideAction != null) {
            if (guideAction!!.buttonAction != null) {
                try {
                    ARouter.getInstance()
                            .build(Uri.parse(guideAction!!.buttonAction)).navigation(context)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
    }

    companion object {
        /**
         * Returns null only for a null view; otherwise it returns a new array holding the view's
         * screen x and y.
         */
        fun getViewPositionOnScreen(v: View?): IntArray? {
            if (v == null) {
                return null
            }
            val location = IntArray(2)
            v.getLocationOnScreen(location)
            return location
        }
    }

}
