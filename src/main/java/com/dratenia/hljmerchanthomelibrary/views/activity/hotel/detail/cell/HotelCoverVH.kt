/*
 * Binds a hotel cover item. On each bind it sets the cover's tracking data, clears the media
 * frame, and inflates one pager cell (video, panorama or image, chosen by the media type) at the
 * shared cover size. Taps on the frame or inside the pager cell go through onMediaClick. For
 * customers, that opens either the panorama detail page or the photo page. The album button always
 * opens the photo page. The three update methods let the owner change the cover's margin,
 * background and bottom padding from outside.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel.detail.cell

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.dratenia.ext_master.deviceWidth
import com.dratenia.ext_master.dp
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.ScrollPagerImageViewHolder
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.ScrollPagerVideoViewHolder
import com.dratenia.hljcorewraplibrary.mvvm.ext.ViewExt
import com.dratenia.hljcorewraplibrary.mvvm.ext.navigationTo
import com.dratenia.hljcorewraplibrary.mvvm.ext.track
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.isCustomer
import com.dratenia.hljmerchanthomelibrary.R
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.ScrollPagerPanoramaViewHolder
import com.dratenia.hljmerchanthomelibrary.model.hotel.CoverWrap

class HotelCoverVH(itemView: View) : BaseViewHolder<CoverWrap>(itemView) {
    constructor(viewGroup: ViewGroup) : this(
        ViewExt.createItemView(viewGroup, R.layout.hotel_cover_layout___mh)
    )

    /**
     * These listeners run only on click, after the properties declared below have been
     * initialised, so they can use them. A frame tap fires the frame's own click event, then
     * handles the click, then fires the cover layout's click event.
     */
    init {
        itemView.findViewById<FrameLayout>(R.id.mediaLayout).setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            onMediaClick()
            HljViewTracker.fireViewClickEvent(itemView.findViewById<ConstraintLayout>(R.id.coverLayout))
        }
        itemView.findViewById<LinearLayout>(R.id.photoAlbum).track("view_atlas")
        // Unlike onMediaClick, this path has no customer check. It only needs a bound item and
        // sends the merchant id with the mark id for the current media type.
        itemView.findViewById<LinearLayout>(R.id.photoAlbum).setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            item?.let { item ->
                itemView.context.navigationTo("/merchant_lib/hotel_detail_photo_activity") {
                    withLong("id", item.merchantId)
                    withLong("mark_id", getCurrentMarkId())
                }
            }
        }
    }

    /**
     * Shared by all three pager cell builders, so video, panorama and image covers render at the
     * same size.
     */
    private val coverWidth = deviceWidth - 32.dp
    /**
     * Keeps a 343:193 ratio using integer division. For example, a width of 686 px gives 686 * 193
     * / 343 = 386 px.
     */
    private val coverHeight = coverWidth * 193 / 343
    /**
     * Passed to every pager cell holder, so a tap inside the cell acts like a tap on the frame: it
     * handles the click, then fires a click event on the cover layout.
     */
    private val onItemClickListener = object : OnItemClickListener<Any> {
        override fun onItemClick(position: Int, item: Any?) {
            onMediaClick()
            HljViewTracker.fireViewClickEvent(itemView.findViewById<ConstraintLayout>(R.id.coverLayout))
        }
    }

    /**
     * Does nothing for non-customers or when no item is bound. Type 4 opens the panorama detail
     * with the panorama id (0 when the media or panorama is null) and the merchant id. Any other
     * type opens the photo page.
     */
    private fun onMediaClick() {
        if (isCustomer) {
            val item = item
            if (getMediaType() == 4) {
                item?.let {
                    context.navigationTo("/merchant_lib/hotel_panorama_detail_activity") {
                        withLong("id", it.media?.panorama?.id ?: 0)
                        withLong("merchant_id", it.merchantId)
                    }
                }
            } else {
                item?.let {
                    context.navigationTo("/merchant_lib/hotel_detail_photo_activity") {
                        withLong("id", it.merchantId)
                        withLong("mark_id", getCurrentMarkId())
                    }
                }
            }
        }
    }

    /**
     * Maps the media type to the mark_id sent to the photo page. Video (2) gives 2, panorama (4)
     * gives 1, and image or missing media gives 3.
     */
    private fun getCurrentMarkId(): Long {
        return when (getMediaType()) {
            2 -> {
                2
            }
            4 -> {
                1
            }
            else -> {
                3
            }
        }
    }

    /**
     * 更新底部margin
     */
    fun updateMargin() {
        // The cast throws if the cover layout's params are not MarginLayoutParams.
        itemView.findViewById<ConstraintLayout>(R.id.coverLayout).apply {
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                bottomMargin = 12.dp
                // Assigning the params back through the view's setter requests a layout, so the
                // new bottom margin takes effect.
                layoutParams = this
            }
        }
    }

    /**
     * 修改背景色为白色
     */
    fun updateBackground() {
        itemView.findViewById<ConstraintLayout>(R.id.coverLayout)
            .setBackgroundColor(Color.WHITE)
    }

    /**
     * 更新底部padding
     */
    fun updateBottomPadding() {
        itemView.findViewById<ConstraintLayout>(R.id.coverLayout).apply {
            // Only the bottom padding changes; the other three sides keep their current values.
            setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                9.dp
            )
        }
    }

    /**
     * A null item or null media counts as type 1, which falls into the image branch in every
     * switch on the type.
     */
    private fun getMediaType() = item?.media?.type ?: 1

    override fun setViewData(context: Context, item: CoverWrap?, position: Int, viewType: Int) {
        // A null item leaves the previous media and tracking data in place.
        if (item == null) return
        val merchantMedia = item.media
        // Tracking is refreshed on every bind, so the data type and id always follow the current
        // item.
        itemView.findViewById<ConstraintLayout>(R.id.coverLayout).track(
            "cover_photo",
            dataExtra = mutableMapOf("data_type" to getTrackDateType(), "data_id" to (merchantMedia?.id ?: 0L)),
            childDataExtra = mutableMapOf("type" to getTrackExt())
        )
        // Any previous media is cleared first, so each bind inflates and binds the current item's
        // media into an empty frame.
        itemView.findViewById<FrameLayout>(R.id.mediaLayout).removeAllViews()
        if (itemView.findViewById<FrameLayout>(R.id.mediaLayout).childCount == 0) {
            // Each branch inflates its layout into the emptied frame, so the new cell is child 0.
            when (getMediaType()) {
                2 -> {
                    View.inflate(
                        context,
                        R.layout.item_scroll_pager_video___cv,
                        itemView.findViewById<FrameLayout>(R.id.mediaLayout)
                    )
                    itemView.findViewById<FrameLayout>(R.id.mediaLayout).getChildAt(0).apply {
                        // The child's tag caches its pager holder. When the tag holds no video
                        // holder, one is built with the cover size and the shared click listener
                        // and stored on the tag. It is then bound with the video and the adapter
                        // position.
                        val viewHolder = tag as? ScrollPagerVideoViewHolder ?: getVideoViewHolder(
                            this
                        ).apply {
                            tag = this
                        }
                        viewHolder.setView(merchantMedia?.video, position)
                    }
                }
                4 -> {
                    View.inflate(
                        context,
                        R.layout.item_scroll_pager_panorama___mh,
                        itemView.findViewById<FrameLayout>(R.id.mediaLayout)
                    )
                    itemView.findViewById<FrameLayout>(R.id.mediaLayout).getChildAt(0).apply {
                        val viewHolder =
                            tag as? ScrollPagerPanoramaViewHolder ?: getPanoramaViewHolder(this)
                                .apply {
                                    tag = this
                                }
                        // Bound with the media's panorama, which is null when the media is
                        // missing.
                        viewHolder.setView(merchantMedia?.panorama, position)
                    }
                }
                else -> {
                    View.inflate(
                        context,
                        R.layout.item_scroll_pager_image___cv,
                        itemView.findViewById<FrameLayout>(R.id.mediaLayout)
                    )
                    itemView.findViewById<FrameLayout>(R.id.mediaLayout).getChildAt(0).apply {
                        val viewHolder =
                            tag as? ScrollPagerImageViewHolder ?: getImageViewHolder(this).apply {
                                tag = this
                            }
                        // The image branch also serves type 1 and any unknown type, so it binds
                        // media.image even when that is null.
                        viewHolder.setView(merchantMedia?.image, position)
                    }
                }
            }
        }
    }

    /**
     * Supplies the data_type tracking value for the same three cases the media switch uses.
     */
    private fun getTrackDateType() = when (getMediaType()) {
        2 -> "video"
        4 -> "vr"
        else -> "photo"
    }

    /**
     * Supplies the child "type" tracking value. It uses the same type split as the data type but
     * with its own labels.
     */
    private fun getTrackExt() = when (getMediaType()) {
        2 -> "视频"
        4 -> "vr"
        else -> "图片"
    }


    /**
     * Each builder gets the cell view, the shared cover size and the shared click listener. That
     * keeps taps and sizing consistent across cell types.
     */
    private fun getPanoramaViewHolder(convertView: View): ScrollPagerPanoramaViewHolder {
        return ScrollPagerPanoramaViewHolder.Builder()
            .setConvertView(convertView)
            .setCoverWidth(coverWidth)
            .setCoverHeight(coverHeight)
            .setOnItemClickListener(onItemClickListener)
            .build()
    }

    private fun getImageViewHolder(convertView: View): ScrollPagerImageViewHolder {
        return ScrollPagerImageViewHolder.Builder()
            .setConvertView(convertView)
            .setCoverWidth(coverWidth)
            .setCoverHeight(coverHeight)
            .setOnItemClickListener(onItemClickListener)
            .build()
    }

    private fun getVideoViewHolder(convertView: View): ScrollPagerVideoViewHolder {
        return ScrollPagerVideoViewHolder.Builder()
            .setConvertView(convertView)
            .setCoverWidth(coverWidth)
            .setCoverHeight(coverHeight)
            .setOnItemClickListener(onItemClickListener)
            .build()
    }
}
