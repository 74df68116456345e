/*
 * A scrollable filter row whose label comes from the rightName XML attribute and whose icon is set
 * by setImageView. A tap fires tracking and passes llFilter's checked state, as it is at that
 * moment, to checkListener. A separate checked-change listener keeps the status text in step with
 * llFilter, whether the state was changed by a tap or by code.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.trendy

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView
import com.dratenia.ext_master.dp
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.mvvm.ext.loadImage
import com.dratenia.hljcorewraplibrary.mvvm.ext.track
import com.dratenia.hljmerchanthomelibrary.R
import kotlinx.android.synthetic.main.hotel_trendy_filter_view___mh.view.*

/**
 * 红人筛选
 */
@SuppressLint("CustomViewStyleable")
class TrendyFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : NestedScrollView(context, attrs, defStyle) {
    var checkListener : ((checked: Boolean) -> Unit)? = null

    init {
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.TrendyFilterView,
            defStyle,
            0
        )
        // getString returns null when the attribute is absent, which leaves tvName blank. The
        // TypedArray is recycled right after this single read.
        val name = a.getString(R.styleable.TrendyFilterView_rightName)
        a.recycle()
        // Inflation must come before any tvName, llFilter or tvFilter access, because those
        // synthetic properties look up children of this view.
        inflate(context, R.layout.hotel_trendy_filter_view___mh, this)
        tvName.text = name
        llFilter.setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            // Nothing happens beyond tracking when no checkListener has been set.
            checkListener?.invoke(llFilter.isChecked)
        }
        llFilter.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Tracking on tvName fires only when the state turns checked, not when it is
                // cleared.
                HljViewTracker.fireViewClickEvent(tvName)
            }
            tvFilter.text = if (isChecked) "已筛选" else "点击筛选"
        }
        tvName.track("btn_select_chj", isClick = true)
    }

    fun setImageView(icon: String?) {
        ivTrendy.loadImage(
            path = icon,
            width = 42.dp,
            height = 13.dp
        )
    }
}
