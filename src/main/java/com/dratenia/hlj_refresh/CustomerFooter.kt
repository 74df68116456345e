/*
 * Footer for a SmartRefreshLayout list that switches between three looks by toggling three nested
 * views: hidden, an animated loading row, or a no-more-data hint. The layout calls both
 * setNoMoreData and onStateChanged, and both write the same visibility flags, so whichever call
 * ran last decides what shows.
 */
package com.dratenia.hlj_refresh

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.scwang.smartrefresh.layout.internal.InternalAbstract

class CustomerFooter@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    InternalAbstract(context, attrs, defStyleAttr), RefreshFooter {
    /**
     * Outer container: while it is GONE, nothing in the footer shows, whatever its two children
     * are set to.
     */
    private val footerContent: FrameLayout
    private val loadingContent: LinearLayout
    private val noMore: TextView
    private val imageView: ImageView

    /**
     * Translate makes the footer move along with the content instead of staying fixed behind it.
     */
    override fun getSpinnerStyle(): SpinnerStyle = SpinnerStyle.Translate

    init {
        // Inflating with this view as parent places the children inside the footer; the four
        // non-null fields must be found here before any callback uses them.
        val footer = View.inflate(context, R.layout.hlj_refresh_customer_footer, this)
        footerContent = footer.findViewById(R.id.footer_content)
        imageView = footer.findViewById(R.id.load_more_image)
        loadingContent = footer.findViewById(R.id.loading_content)
        noMore = footer.findViewById(R.id.no_more_hint)
    }

    /**
     * True shows only the hint and false hides the whole footer; the flag is then passed straight
     * back to the layout.
     */
    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        if (noMoreData) {
            footerContent.visibility = View.VISIBLE
            loadingContent.visibility = View.GONE
            noMore.visibility = View.VISIBLE

        } else {
            footerContent.visibility = View.GONE
            loadingContent.visibility = View.GONE
            noMore.visibility = View.GONE
        }
        return noMoreData
    }

    /**
     * 状态改变的监听
     */
    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        // Loading shows the spinner row and hides the hint, Refreshing blanks the footer during a
        // pull-to-refresh, and every other state leaves the views as they were.
        when (newState) {
            RefreshState.Loading -> {
                footerContent.visibility = View.VISIBLE
                loadingContent.visibility = View.VISIBLE
                noMore.visibility = View.GONE
                // The image is reset before starting; start runs only if the resource is a frame
                // animation, otherwise the drawable just shows still.
                imageView.setImageResource(R.drawable.progress_indeterminate_s)
                val drawable = imageView.drawable
                if (drawable is AnimationDrawable) {
                    drawable.start()
                }
            }

            RefreshState.Refreshing -> {
                footerContent.visibility = View.GONE
                loadingContent.visibility = View.GONE
                noMore.visibility = View.GONE
            }

            else -> {
            }
        }
    }
}
