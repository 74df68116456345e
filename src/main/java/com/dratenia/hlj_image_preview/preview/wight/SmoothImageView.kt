/*
 * Zoom and pan are handled by a PhotoViewAttacher on this view. transform animates scaleX, scaleY
 * and translation between the thumbnail's rect and the laid-out position. dispatchTouchEvent
 * catches the downward drag before the attacher sees it, and status records which of these is
 * running.
 */
package com.dratenia.hlj_image_preview.preview.wight

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import com.dratenia.hlj_image_preview.preview.photoview2.PhotoViewAttacher
import kotlin.math.abs

/**
 * Zoomable preview image that grows out of the thumbnail's rectangle (transformIn), shrinks back
 * into it (transformOut), and, with swipe back on, follows a downward drag at fitted scale: the
 * backdrop alpha (255..153) is reported while dragging and a long enough drag asks to leave.
 */
class SmoothImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    enum class Status {
        STATE_NORMAL, STATE_IN, STATE_OUT, STATE_MOVE
    }

    fun interface onTransformListener {
        fun onTransformCompleted(status: Status)
    }

    private val attacher = PhotoViewAttacher(this)
    private var thumbRect: Rect? = null
    private var swipeBack = false
    private var alphaChangeListener: ((Int) -> Unit)? = null
    private var transformOutListener: (() -> Unit)? = null
    private var status = Status.STATE_NORMAL

    private var downX = 0f
    private var downY = 0f
    private var dragging = false

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        // The attacher is created after the super constructor, which may already set a drawable.
        @Suppress("SENSELESS_COMPARISON")
        if (attacher != null) attacher.update()
    }

    fun setOnViewTapListener(listener: PhotoViewAttacher.OnViewTapListener?) {
        attacher.onViewTapListener = listener
    }

    fun setThumbRect(rect: Rect?) {
        thumbRect = rect
    }

    fun setSwipeBack(swipeBack: Boolean) {
        this.swipeBack = swipeBack
    }

    fun setAlphaChangeListener(listener: (Int) -> Unit) {
        alphaChangeListener = listener
    }

    fun setTransformOutListener(listener: () -> Unit) {
        transformOutListener = listener
    }

    /**
     * True when the image is not zoomed in.
     */
    fun checkMinScale(): Boolean = attacher.scale <= attacher.minimumScale + 0.01f

    fun transformIn(listener: onTransformListener) = transform(Status.STATE_IN, listener)

    fun transformOut(listener: onTransformListener) = transform(Status.STATE_OUT, listener)

    private fun transform(target: Status, listener: onTransformListener) {
        val rect = thumbRect
        // Without a non-empty thumbnail rect, or before layout, there is nothing to animate from,
        // so the listener hears at once that the target completed.
        if (rect == null || rect.isEmpty || width == 0 || height == 0) {
            status = Status.STATE_NORMAL
            listener.onTransformCompleted(target)
            return
        }
        status = target
        val location = IntArray(2).also { getLocationOnScreen(it) }
        // The start scale compares widths only; e.g. a 270 px thumbnail for a 1080 px view starts
        // at 0.25.
        val startScale = rect.width().toFloat() / width
        // Offsets run from this view's centre, with the current translation taken out, to the
        // thumbnail's centre, so translating by (startX, startY) puts the scaled image over the
        // thumbnail.
        val startX = rect.centerX() - (location[0] - translationX + width / 2f)
        val startY = rect.centerY() - (location[1] - translationY + height / 2f)
        // Going in, p runs from 0 (thumbnail) to 1 (full size); going out it runs from 1 to 0, so
        // the same update code serves both.
        val from = if (target == Status.STATE_IN) 0f else 1f
        val to = 1f - from
        ValueAnimator.ofFloat(from, to).apply {
            duration = 300
            addUpdateListener {
                val p = it.animatedValue as Float
                val scale = startScale + (1f - startScale) * p
                scaleX = scale
                scaleY = scale
                translationX = startX * (1f - p)
                translationY = startY * (1f - p)
                // The backdrop alpha goes from 153 at the thumbnail to 255 at full size; e.g. p =
                // 0.5 gives 204.
                alphaChangeListener?.invoke((153 + 102 * p).toInt())
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    status = Status.STATE_NORMAL
                    listener.onTransformCompleted(target)
                }
            })
        }.start()
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // When the image is zoomed in, or swipe back is off, every touch goes to the attacher
        // unchanged.
        if (!swipeBack || !checkMinScale()) return super.dispatchTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = event.rawY - downY
                // A drag starts only for one finger moving down more than 30 px and more than
                // twice as far as sideways; e.g. 40 down and 15 across qualifies, while 40 down
                // and 25 across does not.
                if (!dragging && event.pointerCount == 1 && dy > 0 && dy > abs(event.rawX - downX) * 2 && dy > 30) {
                    dragging = true
                    status = Status.STATE_MOVE
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
                if (dragging) {
                    translationX = event.rawX - downX
                    translationY = dy
                    // E.g. a 500 px drag on a 2000 px tall view gives progress 0.25 and alpha 229.
                    val progress = (dy / height).coerceIn(0f, 1f)
                    alphaChangeListener?.invoke((255 - 102 * progress).toInt())
                    // Returning true keeps the move from the attacher, so the image is not panned
                    // while it is dragged.
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    dragging = false
                    status = Status.STATE_NORMAL
                    // Past a sixth of the height the owner is asked to leave; otherwise the image
                    // snaps back and the backdrop returns to full alpha.
                    if (translationY > height / 6f) {
                        transformOutListener?.invoke()
                    } else {
                        translationX = 0f
                        translationY = 0f
                        alphaChangeListener?.invoke(255)
                    }
                    return true
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }
}
