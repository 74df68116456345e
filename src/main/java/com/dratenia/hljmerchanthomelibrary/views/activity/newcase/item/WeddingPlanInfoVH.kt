/*
 * Binds the header block of a plan case in a list: a cover-and-video player, a certification
 * banner, a title, a shoot date, a reference price and a hotel link. The constructor attaches
 * click and player-state listeners once, and only when CommonUtil.isCustomer() is true. Those
 * listeners read the holder's current item when tapped, so they act on whatever was bound last.
 * setViewData runs on every bind. It first registers tracking data through trackItem, then sets
 * the visibility and text of each view from the PlanCaseInfo. A null item leaves every view as it
 * was.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.newcase.item

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.dratenia.ext_master.deviceWidth
import com.dratenia.ext_master.inflate
import com.dratenia.ext_master.toGone
import com.dratenia.ext_master.toVisible
import com.dratenia.hljcommonlibrary.utils.CommonUtil
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.mvvm.ext.background
import com.dratenia.hljcorewraplibrary.mvvm.ext.loadImage
import com.dratenia.hljcorewraplibrary.mvvm.ext.navigationTo
import com.dratenia.hljcorewraplibrary.mvvm.ext.track
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.MutableAdapter
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.observable.ObservableAdapterList
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder.BaseMutableViewHolder
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.formatReferencePrice
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.navigationWeb
import com.dratenia.hljmerchanthomelibrary.R
import com.dratenia.hljmerchanthomelibrary.model.PlanCaseInfo
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayerManager

/**
 * 婚礼方案信息模块
 */
class WeddingPlanInfoVH(parent: ViewGroup) : BaseMutableViewHolder<PlanCaseInfo>(
    parent.inflate(R.layout.item_wedding_plan_detail_info)
) {

    init {
        // The background tint and corner radius are set once here, not on each bind, because they
        // do not depend on the item.
        itemView.findViewById<ConstraintLayout>(R.id.verifyLayout).background("#FAEED2", radius = 8)
        // For non-customers none of the listeners below are attached, so the video frame, banner,
        // hotel text and play icon do nothing when tapped.
        if (CommonUtil.isCustomer()) {
            itemView.findViewById<FrameLayout>(R.id.videoLayout)
                .setOnClickListener {
                    HljViewTracker.fireViewClickEvent(it)
                    // This acts on the player the manager reports as current, which need not be
                    // this row's player; when there is no current player, nothing happens.
                    val video = ListVideoPlayerManager.getCurrentVideo()
                    // a video already in mode 1001 is not restarted
                    (if (video?.currentMode == 1001) {
                        null
                    } else {
                        video
                    })?.startVideo(false)
                }
            itemView.findViewById<ListVideoPlayer>(R.id.videoPlayer)
                .setOnStateChangeListener(object : ListVideoPlayer.OnStateChangeListener {
                    override fun OnStateChange(state: Int) {
                        // States 1 and 2 hide both the play icon and the cover so the video shows;
                        // any other state puts both back over the player.
                        when (state) {
                            1, 2 -> {
                                itemView.findViewById<ImageView>(R.id.ivPlayTag).toGone()
                                itemView.findViewById<ListVideoPlayer>(R.id.videoPlayer)
                                    .getCoverView().toGone()
                            }

                            else -> {
                                itemView.findViewById<ImageView>(R.id.ivPlayTag).toVisible()
                                itemView.findViewById<ListVideoPlayer>(R.id.videoPlayer)
                                    .getCoverView().toVisible()
                            }
                        }
                    }
                })

            itemView.findViewById<TextView>(R.id.tvHotel)
                .setOnClickListener {
                    HljViewTracker.fireViewClickEvent(it)
                    // Opens the hotel's merchant page by its id; taps only get through when
                    // setViewData has enabled the view, that is, when a hotel exists and its id is
                    // non-zero.
                    itemView.context.navigationTo("/merchant_lib/merchant_detail_activity") {
                        withLong("id", item.hotel.merchantId)
                    }
                }
            itemView.findViewById<ConstraintLayout>(R.id.verifyLayout)
                .setOnClickListener {
                    HljViewTracker.fireViewClickEvent(it)
                    // The banner can only be tapped while visible, which setViewData allows only
                    // when certified is 1.
                    itemView.context.navigationWeb(item.certifiedUrl)
                }
            itemView.findViewById<ImageView>(R.id.ivPlayTag)
                .setOnClickListener {
                    HljViewTracker.fireViewClickEvent(it)
                    // Unlike a tap on the frame, the play icon always starts this row's own
                    // player.
                    itemView.findViewById<ListVideoPlayer>(R.id.videoPlayer)
                        .startVideo()
                }
        }
    }

    override fun setViewData(
        context: Context,
        item: PlanCaseInfo?,
        position: Int,
        viewType: Int,
        recyclerView: RecyclerView?,
        mutableAdapter: MutableAdapter,
        map: HashMap<String, Any>,
        observableList: ObservableAdapterList<Any>,
    ) {
        if (item != null) {

            // Tracking is refreshed on each bind so the reported ids match the item now shown.
            trackItem()
            itemView.findViewById<FrameLayout>(R.id.videoLayout).run {
                // With a video, the player gets its cover (loaded at device width) and its source,
                // and the frame is shown; without one, the frame is hidden and the player keeps
                // whatever it held before.
                visibility = item.headerMediaVideo?.let {
                    findViewById<ListVideoPlayer>(R.id.videoPlayer).run {
                        setHasFullBack(true)
                        getCoverView()
                            .loadImage(item.headerMediaVideo!!.coverPath, width = deviceWidth)
                        setSource(Uri.parse(item.headerMediaVideo!!.videoPath))
                    }
                    View.VISIBLE
                } ?: View.GONE
            }
            itemView.findViewById<ConstraintLayout>(R.id.verifyLayout).run {
                visibility = if (item.certified == 1) View.VISIBLE else View.GONE
            }
            itemView.findViewById<TextView>(R.id.tvTitle)
                .run {
                    text = item.title
                }
            itemView.findViewById<TextView>(R.id.tvDate)
                .run {
                    // Each optional field sets its visibility first and writes text only when
                    // visible, so a hidden view keeps its old text.
                    visibility = if (item.shootDay.isNotEmpty()) View.VISIBLE else View.GONE
                    if (visibility == View.VISIBLE) {
                        text = item.shootDay
                    }
                }
            itemView.findViewById<TextView>(R.id.tvPrice)
                .run {
                    // A price of zero or below hides the whole line.
                    visibility = if (item.referencePrice > 0) View.VISIBLE else View.GONE
                    if (visibility == View.VISIBLE) {
                        // Index 4 comes right after the four-character label 参考价:, so the spans
                        // cover the space and the formatted price while the label keeps the
                        // default style; the colour depends on isTopWedding, and bold applies in
                        // both cases.
                        text = SpannableStringBuilder("参考价: ${item.referencePrice.formatReferencePrice()}").apply {
                            if (item.isTopWedding) {
                                setSpan(
                                    ForegroundColorSpan(0xFFDE9732.toInt()),
                                    4,
                                    length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )

                            } else {
                                setSpan(
                                    ForegroundColorSpan(0xFFFF4B4B.toInt()),
                                    4,
                                    length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                            setSpan(
                                StyleSpan(Typeface.BOLD),
                                4,
                                length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                }

            itemView.findViewById<TextView>(R.id.tvHotel)
                .run {
                    visibility =
                        if (item.hotel?.name.isNullOrEmpty().not()) View.VISIBLE else View.GONE
                    if (visibility == View.VISIBLE) {
                        text = item.hotel?.name
                    }
                    // Disabling the view blocks the hotel click listener when there is no hotel or
                    // its id is 0, even if a name is shown.
                    isEnabled = item.hotel != null && item.hotel.merchantId != 0L
                }
            itemView.findViewById<ImageView>(R.id.ivHotelArrow)
                .run {
                    // The arrow needs a positive merchant id, a stricter check than the non-zero
                    // test used for isEnabled above.
                    visibility =
                        if ((item.hotel != null) && (item.hotel.merchantId > 0L)) View.VISIBLE else View.GONE
                }
        }
    }

    /**
     * Reads the holder's item property, not the setViewData parameter. The video view reports the
     * video id, or 0 when there is no video. The hotel view reports the hotel's id and kind, and
     * both are null when the hotel is missing.
     */
    private fun trackItem() {
        item.run {
            itemView.findViewById<FrameLayout>(R.id.videoLayout)
                .track(
                    "merchant_video",
                    dataExtra = mutableMapOf(
                        "data_type" to "Video",
                        "data_id" to (headerMediaVideo?.id ?: 0L)
                    ),
                    childDataExtra = mutableMapOf("kind" to "channel_example_item")
                )
            itemView.findViewById<TextView>(R.id.tvHotel)
                .track(
                    "btn_sample_card_detail_relate",
                    childDataExtra = mutableMapOf(
                        "data_id" to hotel?.merchantId,
                        "data_type" to hotel?.kind,
                        "property_id" to 13
                    ),
                    hit = true
                )
            // The banner is tracked as a hit with no extra data.
            itemView.findViewById<ConstraintLayout>(R.id.verifyLayout)
                .track("btn_sample_card_detail_identy", hit = true)
        }
    }
}
