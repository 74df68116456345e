package com.dratenia.hlj_image_preview.preview.photoview2

import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.ImageView

/**
 * The default implementation of [android.view.GestureDetector.OnDoubleTapListener] for
 * [PhotoViewAttacher].
 * See [android.view.GestureDetector.OnDoubleTapListener]
 *
 */
class DefaultOnDoubleTapListener(photoViewAttacher: PhotoViewAttacher) :
    GestureDetector.OnDoubleTapListener {
    /**
     * Null means no attacher is bound, and every callback then returns false.
     */
    private var photoViewAttacher: PhotoViewAttacher? = null

    /**
     * @param newPhotoViewAttacher PhotoViewAttacher to bind to
     */
    private fun setPhotoViewAttacher(newPhotoViewAttacher: PhotoViewAttacher?) {
        photoViewAttacher = newPhotoViewAttacher
    }

    /**
     * A tap inside the image reports coordinates as fractions of the displayed rectangle and
     * consumes the event; any other tap falls through to the view listener.
     */
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        val attacher = photoViewAttacher ?: return false
        val imageView: ImageView? = attacher.imageView

        // Check to see if the user tapped on the photo
        if (attacher.onPhotoTapListener != null) {
            val displayRect =
                attacher.displayRect
            if (null != displayRect) {
                val x = e.x
                val y = e.y

                // Check to see if the x/y coordinates are within the image
                if (displayRect.contains(x, y)) {
                    // Finally, inform any listeners
                    val xResult =
                        (x - displayRect.left) / displayRect.width()
                    // Example: a tap at y = 150 on a rectangle with top 100 and height 200 gives
                    // 0.25.
                    val yResult =
                        (y - displayRect.top) / displayRect.height()
                    attacher.onPhotoTapListener!!.onPhotoTap(imageView, xResult, yResult)
                    return true
                } else {
                    attacher.onPhotoTapListener!!.onOutsidePhotoTap()
                }
            }
        }

        // Check to see if the user tapped on the View
        if (attacher.onViewTapListener != null) {
            attacher.onViewTapListener!!.onViewTap(imageView, e.x, e.y)
        }
        return false
    }

    /**
     * Zooms to maximum scale at the tap point unless already near it, otherwise acts like a single
     * tap.
     */
    override fun onDoubleTap(ev: MotionEvent): Boolean {
        val attacher = photoViewAttacher ?: return false
        try {
            val scale = attacher.scale
            val x = ev.x
            val y = ev.y
            // The 0.1 margin treats a scale just below maximum as already at maximum, so a second
            // double tap does not zoom again.
            if (scale + 0.1 < (photoViewAttacher?.maximumScale ?: 0f)) {
                attacher.setScale(
                    attacher.maximumScale,
                    x,
                    y,
                    true
                )
            } else {
                val imageView: ImageView? = attacher.imageView

                // Check to see if the user tapped on the photo
                if (attacher.onPhotoTapListener != null) {
                    val displayRect =
                        attacher.displayRect
                    if (null != displayRect) {

                        // Check to see if the x/y coordinates are within the image
                        if (displayRect.contains(x, y)) {
                            // Finally, inform any listeners
                            val xResult =
                                (x - displayRect.left) / displayRect.width()
                            val yResult =
                                (y - displayRect.top) / displayRect.height()
                            attacher.onPhotoTapListener!!.onPhotoTap(imageView, xResult, yResult)
                            return true
                        } else {
                            attacher.onPhotoTapListener!!.onOutsidePhotoTap()
                        }
                    }
                }

                // Check to see if the user tapped on the View
                if (attacher.onViewTapListener != null) {
                    attacher.onViewTapListener!!.onViewTap(imageView, ev.x, ev.y)
                }
            }
        } catch (t: Exception) {
            // Can sometimes happen when getX() and getY() is called
        }
        // Reports the double tap as handled, even when an exception was caught.
        return true
    }

    /**
     * Returning false leaves the move and up events of the double tap unhandled here.
     */
    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        // Wait for the confirmed onDoubleTap() instead
        return false
    }

    /**
     * Creates an OnDoubleTapListener that uses a PhotoViewAttacher.
     */
    init {
        // In the initializer this name is the constructor parameter, so the given attacher is
        // bound.
        setPhotoViewAttacher(photoViewAttacher)
    }
}
