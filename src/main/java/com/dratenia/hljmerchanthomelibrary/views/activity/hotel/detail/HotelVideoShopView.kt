/*
 * A thumbnail card for a shop-visit video that shows the cover and title and opens the single
 * short-video screen on click. Navigation happens only for customers and only after setVisitVideo
 * has supplied a non-null video whose id is passed along.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel.detail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.dratenia.ext_master.dp
import com.dratenia.hljcommonlibrary.models.merchant.VisitVideo
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.mvvm.ext.loadImage
import com.dratenia.hljcorewraplibrary.mvvm.ext.navigationTo
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.isCustomer
import com.dratenia.hljmerchanthomelibrary.R
import kotlinx.android.synthetic.main.hotel_detail_video_shop___mh.view.*

class HotelVideoShopView @JvmOverloads constructor(context: Context,
                                                   attrs: AttributeSet? = null,
                                                   defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    private var visitVideo: VisitVideo? = null

    init {
        View.inflate(context, R.layout.hotel_detail_video_shop___mh, this)

        setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            if (isCustomer()) {
                visitVideo?.apply {
                    context.navigationTo("/community_lib/short_video_single_activity") {
                        // this@apply is needed because inside the navigation builder lambda a bare
                        // this refers to the builder, not the video.
                        withLong("video_id", this@apply.id)
                    }
                }
            }
        }
    }

    fun setVisitVideo(visitVideo: VisitVideo?) {
        // Passing null clears the stored video, so clicks stop navigating, but the cover and title
        // already shown are left unchanged.
        this.visitVideo = visitVideo
        visitVideo?.apply {
            iv_cover.loadImage(coverPath,
                    radius = 4,
                    width = 110.dp,
                    height = 70.dp)
            tv_video_title.text = title
        }
    }

}
