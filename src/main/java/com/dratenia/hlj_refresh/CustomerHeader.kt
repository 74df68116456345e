/*
 * Pull-to-refresh header that maps drag distance onto frames of an animation, then plays a
 * refreshing animation and a one-shot completion animation. onMoving scrubs frames while the user
 * drags, onStateChanged starts the refreshing animation, and onFinish swaps in the completion
 * animation and tells the layout how long to wait.
 */
package com.dratenia.hlj_refresh

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.scwang.smartrefresh.layout.internal.InternalAbstract

class CustomerHeader@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : InternalAbstract(context, attrs, defStyleAttr), RefreshHeader {
    private val imageView: ImageView
    override fun getSpinnerStyle(): SpinnerStyle = SpinnerStyle.Translate

    init {
        imageView = View.inflate(context, R.layout.hlj_refresh_customer_header, this)
                .findViewById(R.id.pull_to_refresh_image)
    }


    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
        super.onMoving(isDragging, percent, offset, height, maxDragHeight)
        // Frames are scrubbed only while the finger is down. Percent is clamped to 1 and scaled to
        // a frame index: with 10 frames, 0.5 × 9 = 4.5 truncates to frame 4, and any overpull
        // lands on frame 9.
        if (isDragging) {
            // The drawable is loaded again on each move, and single frames are taken from it
            // instead of playing it.
            val drawable = resources.getDrawable(R.drawable.pull_to_refresh)
            if (drawable != null && drawable is AnimationDrawable) {
                val animationDrawable = drawable
                val count = animationDrawable.numberOfFrames
                if (count > 0) {
                    imageView.setImageDrawable(animationDrawable
                            .getFrame(((if (percent > 1) 1f else percent) * (count - 1)).toInt()))
                }
            }
        }
    }


    /**
     * 状态改变的监听
     */
    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        when (newState) {
            RefreshState.Refreshing -> {

                imageView.setImageResource(R.drawable.refreshing)
                val drawable = imageView.drawable
                if (drawable is AnimationDrawable) {
                    drawable.start()
                }
            }

            else -> {
            }
        }
    }

    /**
     * One-shot makes the completion animation stop on its last frame. The layout takes the
     * returned 600 as milliseconds to wait before closing the header.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        imageView.setImageResource(R.drawable.refresh_complete)
        val drawable = imageView.drawable
        if (drawable is AnimationDrawable) {
            drawable.isOneShot = true
            drawable.start()
        }
        return 600
    }
}
