/*
 * Drives an ImageView's image matrix from touch gestures. The drawn matrix is baseMatrix, which
 * fits the drawable into the padded view, followed by suppMatrix, which holds the user's zoom and
 * pan. Every change to suppMatrix goes through checkAndDisplayMatrix, which first shifts the image
 * so it cannot leave the view and then writes the combined matrix to the view. Pinch and scroll
 * reach suppMatrix through the two detectors, and a layout change refits baseMatrix while the zoom
 * is kept.
 */
package com.dratenia.hlj_image_preview.preview.photoview2

import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import java.lang.ref.WeakReference
import kotlin.math.sqrt

/**
 * Zoom and pan for an ImageView: pinch and double tap scale the image between minimumScale and
 * maximumScale, a drag moves it, and taps go to the photo and view tap listeners.
 * The image is fitted to the view (fit center) at scale 1.
 */
class PhotoViewAttacher(imageView: ImageView) : View.OnTouchListener, View.OnLayoutChangeListener {

    /**
     * The view is held by a weak reference, so once it is collected every method that needs it
     * returns early.
     */
    private val imageViewRef = WeakReference(imageView)

    val imageView: ImageView?
        get() = imageViewRef.get()

    var onPhotoTapListener: OnPhotoTapListener? = null
    var onViewTapListener: OnViewTapListener? = null

    var minimumScale = 1f
    var maximumScale = 3f

    private val baseMatrix = Matrix()
    private val suppMatrix = Matrix()
    private val drawMatrix = Matrix()
    private val matrixValues = FloatArray(9)
    private val interpolator = AccelerateDecelerateInterpolator()

    private lateinit var gestureDetector: GestureDetector
    private lateinit var scaleDetector: ScaleGestureDetector

    init {
        imageView.setOnTouchListener(this)
        imageView.addOnLayoutChangeListener(this)
        imageView.scaleType = ImageView.ScaleType.MATRIX
        gestureDetector = GestureDetector(imageView.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                // During a pinch, scroll callbacks are ignored, so only the focal-point scaling
                // moves the image.
                if (scaleDetector.isInProgress) return false
                // The distances run from the current event back to the previous one, so negating
                // them moves the image with the finger.
                suppMatrix.postTranslate(-distanceX, -distanceY)
                checkAndDisplayMatrix()
                return true
            }
        })
        gestureDetector.setOnDoubleTapListener(DefaultOnDoubleTapListener(this))
        scaleDetector = ScaleGestureDetector(imageView.context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                val factor = detector.scaleFactor
                if (factor.isNaN() || factor.isInfinite()) return false
                // Clamping keeps the total zoom in range; e.g. at scale 2.8 with factor 1.2 and
                // maximum 3, target is 3 and the applied step is 3/2.8, about 1.07.
                val target = (scale * factor).coerceIn(minimumScale, maximumScale)
                val applied = target / scale
                suppMatrix.postScale(applied, applied, detector.focusX, detector.focusY)
                checkAndDisplayMatrix()
                return true
            }
        })
        // Fits whatever drawable the view already has; while the view has no size, baseMatrix
        // stays identity until onLayoutChange refits it.
        update()
    }

    /**
     * Current zoom relative to the fitted image (1 = fitted).
     */
    val scale: Float
        get() {
            suppMatrix.getValues(matrixValues)
            val x = matrixValues[Matrix.MSCALE_X]
            val skew = matrixValues[Matrix.MSKEW_Y]
            // Combining scale and skew gives the zoom even for a rotated matrix; with no rotation
            // the result is just MSCALE_X.
            return sqrt(x * x + skew * skew)
        }

    /**
     * Where the image is drawn, in view coordinates; null without a drawable.
     */
    val displayRect: RectF?
        get() {
            checkMatrixBounds()
            return getDisplayRect(getDrawMatrix())
        }

    fun setScale(scale: Float, focalX: Float, focalY: Float, animate: Boolean) {
        val view = imageView ?: return
        val target = scale.coerceIn(minimumScale, maximumScale)
        if (animate) {
            val start = this.scale
            val startTime = System.currentTimeMillis()
            Compat.postOnAnimation(view, object : Runnable {
                override fun run() {
                    // t is the elapsed fraction of ZOOM_DURATION, capped at 1 so the last frame
                    // lands exactly on target.
                    val t = ((System.currentTimeMillis() - startTime) / ZOOM_DURATION.toFloat()).coerceAtMost(1f)
                    val current = start + (target - start) * interpolator.getInterpolation(t)
                    // Each frame scales relative to the current scale; e.g. with start 1 and
                    // target 3, the interpolation of t = 0.5 is 0.5, giving current 2, so from
                    // scale 1.6 the factor is 1.25.
                    val factor = current / this@PhotoViewAttacher.scale
                    suppMatrix.postScale(factor, factor, focalX, focalY)
                    checkAndDisplayMatrix()
                    // The runnable reposts itself each frame until t reaches 1.
                    if (t < 1f) Compat.postOnAnimation(view, this)
                }
            })
        } else {
            val factor = target / this.scale
            suppMatrix.postScale(factor, factor, focalX, focalY)
            checkAndDisplayMatrix()
        }
    }

    /**
     * Fits the drawable into the view again and drops any zoom; call after the drawable changes.
     */
    fun update() {
        val view = imageView ?: return
        updateBaseMatrix(view.drawable)
        suppMatrix.reset()
        checkAndDisplayMatrix()
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (imageView?.drawable == null) return false
        var handled = scaleDetector.onTouchEvent(event)
        // The gesture detector runs even when the scale detector handled the event, so both see
        // every event.
        handled = gestureDetector.onTouchEvent(event) || handled
        if (scale > minimumScale) {
            // While zoomed in, the parent (a pager) must not take the drag.
            v.parent?.requestDisallowInterceptTouchEvent(true)
        }
        // Claiming ACTION_DOWN keeps the rest of the gesture coming to this listener, even when no
        // detector used the down event.
        return handled || event.actionMasked == MotionEvent.ACTION_DOWN
    }

    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // Only a real change of size or position refits the image; suppMatrix is kept, so the zoom
        // survives and the bounds check re-centres it.
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            updateBaseMatrix(imageView?.drawable)
            checkAndDisplayMatrix()
        }
    }

    private fun getDrawMatrix(): Matrix {
        drawMatrix.set(baseMatrix)
        drawMatrix.postConcat(suppMatrix)
        return drawMatrix
    }

    private fun getDisplayRect(matrix: Matrix): RectF? {
        val d = imageView?.drawable ?: return null
        val rect = RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat())
        matrix.mapRect(rect)
        return rect
    }

    private fun checkAndDisplayMatrix() {
        if (checkMatrixBounds()) {
            imageView?.imageMatrix = getDrawMatrix()
        }
    }

    /**
     * Keeps the image centred when it is smaller than the view and its edges on the view's edges
     * when larger.
     */
    private fun checkMatrixBounds(): Boolean {
        val view = imageView ?: return false
        val rect = getDisplayRect(getDrawMatrix()) ?: return false
        val viewWidth = (view.width - view.paddingLeft - view.paddingRight).toFloat()
        val viewHeight = (view.height - view.paddingTop - view.paddingBottom).toFloat()
        val deltaX = when {
            // Centres the image when it fits, e.g. in a view 1000 wide an image 600 wide at left
            // 100 gives (1000-600)/2-100 = 100; a wider image has any gap at its left or right
            // edge closed.
            rect.width() <= viewWidth -> (viewWidth - rect.width()) / 2 - rect.left
            rect.left > 0 -> -rect.left
            rect.right < viewWidth -> viewWidth - rect.right
            else -> 0f
        }
        val deltaY = when {
            rect.height() <= viewHeight -> (viewHeight - rect.height()) / 2 - rect.top
            rect.top > 0 -> -rect.top
            rect.bottom < viewHeight -> viewHeight - rect.bottom
            else -> 0f
        }
        // The correction goes into suppMatrix, so it persists into the next gesture; true is
        // returned whenever both the view and a drawable exist.
        suppMatrix.postTranslate(deltaX, deltaY)
        return true
    }

    private fun updateBaseMatrix(drawable: Drawable?) {
        val view = imageView ?: return
        baseMatrix.reset()
        // Without a usable drawable or view size, baseMatrix stays identity.
        if (drawable == null || drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) return
        val viewWidth = (view.width - view.paddingLeft - view.paddingRight).toFloat()
        val viewHeight = (view.height - view.paddingTop - view.paddingBottom).toFloat()
        if (viewWidth <= 0 || viewHeight <= 0) return
        baseMatrix.setRectToRect(
            RectF(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat()),
            RectF(0f, 0f, viewWidth, viewHeight),
            Matrix.ScaleToFit.CENTER
        )
    }

    interface OnPhotoTapListener {
        /**
         * x and y are fractions (0..1) of the displayed image
         */
        fun onPhotoTap(view: View?, x: Float, y: Float)

        fun onOutsidePhotoTap()
    }

    fun interface OnViewTapListener {
        fun onViewTap(view: View?, x: Float, y: Float)
    }

    companion object {
        private const val ZOOM_DURATION = 200
    }
}
