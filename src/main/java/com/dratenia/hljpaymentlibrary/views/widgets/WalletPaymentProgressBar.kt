/*
 * Draws a circular countdown: a faint full ring, a 24-degree arc that spins once per second over
 * it, and the remaining whole seconds as large centred text. Attaching to a window calls onStart,
 * which restarts both the spin animator and a 10000 countdown timer. Detaching calls onStop, which
 * cancels both and drops them so the next start builds fresh ones. Each timer tick updates the
 * number, redraws and forwards the value to onCountDownTick, and the end of the countdown invokes
 * onCountDownFinish.
 */
package com.dratenia.hljpaymentlibrary.views.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import com.dratenia.ext_master.color
import com.dratenia.ext_master.createCountDown
import com.dratenia.ext_master.getDp
import com.dratenia.ext_master.getSp
import com.dratenia.hljpaymentlibrary.R

class WalletPaymentProgressBar : View {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    )

    private var timer:CountDownTimer? = null
    /**
     * Receives the raw tick value from the countdown, after the displayed number has already been
     * updated.
     */
    var onCountDownTick:((leftTime:Long)->Unit)? =null
    var onCountDownFinish:(()->Unit)? =null

    private val circlePaint = Paint().apply {
        isAntiAlias = true
        strokeWidth = getDp(2f)
        style = Paint.Style.STROKE
        color = color(R.color.colorImageBackground)
    }
    private val arcPaint = Paint().apply {
        isAntiAlias = true
        strokeWidth = circlePaint.strokeWidth
        style = Paint.Style.STROKE
        color = color(R.color.colorGray)
    }
    private val progressTextPaint = Paint().apply {
        isAntiAlias = true
        strokeWidth = 0f
        textSize = getSp(56f)
        color = color(R.color.colorBlack3)
    }

    /**
     * Stays 0 until the first tick, so "0" is drawn before then.
     */
    private var currentProgress = 0
    /**
     * Written by the rotation animator each frame; drawArc starts its 24-degree sweep at this
     * angle.
     */
    private var arcStartAngle = 0f
    private var arcRotateAnim: ValueAnimator? = null


    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        drawCircle(canvas)
        drawArc(canvas)
        drawProgressText(canvas)

    }

    private fun drawCircle(canvas: Canvas?) {


        // Insets by the stroke width on both sides so the stroke is not clipped; e.g. width 200
        // and stroke 4 give radius 96 and centre 100. The centre Y reuses the width.
        val radius = (measuredWidth - 2 * circlePaint.strokeWidth) / 2
        val centerX = radius + circlePaint.strokeWidth
        val centerY = centerX
        canvas?.drawCircle(centerX, centerY, radius, circlePaint)
    }

    private fun drawArc(canvas: Canvas?) {
        val arcRect = RectF()
        arcRect.left = circlePaint.strokeWidth
        arcRect.top = circlePaint.strokeWidth
        arcRect.right = measuredWidth - circlePaint.strokeWidth
        arcRect.bottom = measuredHeight - circlePaint.strokeWidth
        canvas?.drawArc(
            arcRect,
            arcStartAngle,
            24f,
            false,
            arcPaint
        )
    }

    private fun drawProgressText(canvas: Canvas?) {
        val progressText = currentProgress.toString()
        val bounds = Rect()
        progressTextPaint.getTextBounds(progressText, 0, progressText.length, bounds)
        // Subtracting the text bounds' centre puts the glyphs' visual centre at the view centre; y
        // lands below the middle because bounds.top is negative for a baseline-relative box.
        val x = (measuredWidth / 2 - bounds.centerX()).toFloat()
        val y = (measuredHeight / 2 - bounds.centerY()).toFloat()
        canvas?.drawText(progressText, x, y, progressTextPaint)
    }

    private fun startArcRotateAnim() {

        if (arcRotateAnim == null) {
            arcRotateAnim = ValueAnimator.ofFloat(0f, 360f).apply {
                duration = 1000
                repeatCount = ValueAnimator.INFINITE
                // A null interpolator makes ValueAnimator fall back to linear timing, so the arc
                // turns at a constant speed.
                interpolator = null
                addUpdateListener {
                    arcStartAngle = it.animatedValue as Float
                    invalidate()
                }
            }
        }
        // Cancels and then starts, so each call begins a fresh turn from angle 0 on the reused
        // animator.
        arcRotateAnim?.cancel()
        arcRotateAnim?.start()
    }

    private fun stopArcRotateAnim() {
        arcRotateAnim?.cancel()
        arcRotateAnim = null
    }

    private fun startCountDown() {
        if (timer == null) {
            // Built once and reused until stopCountDown. Each tick shows the tick value divided by
            // 1000, never below 1, so 9400 shows 9 and 800 shows 1.
            timer = createCountDown(10000, onFinish = {
                onCountDownFinish?.invoke()
            }, onTick = {

                currentProgress = Math.max(1, (it / 1000).toInt())
                invalidate()
                onCountDownTick?.invoke(
                    it
                )
            })
        }
        // Restarts the full countdown even if the timer was already running.
        timer?.cancel()
        timer?.start()
    }

    private fun stopCountDown() {
        timer?.cancel()
        timer = null

    }


    fun onStart() {
        startArcRotateAnim()
        startCountDown()
    }

    fun onStop() {
        stopCountDown()
        stopArcRotateAnim()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        onStart()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onStop()
    }
}
