/*
 * Shows a sent image or video message as a thumbnail sized from the media's own dimensions, with a
 * badge for videos, and opens a media page on tap. The secondary constructor picks a left or right
 * layout from the view type. Bind and click each parse the media from chat with the shared Gson
 * instance, and any exception is caught and printed. A failed parse gives a square placeholder on
 * bind and no navigation on click.
 */
package com.dratenia.hljchatlibrary.adapters.viewholders

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.dratenia.ext_master.dp
import com.dratenia.hljchatlibrary.R
import com.dratenia.hljchatlibrary.adapters.ChatAdapter
import com.dratenia.hljcommonlibrary.models.chat.NewWSChat
import com.dratenia.hljcommonlibrary.models.chat_ext_object.WSMedia
import com.dratenia.hljcommonlibrary.utils.GsonUtil
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.mvvm.ext.createItemView
import com.dratenia.hljcorewraplibrary.mvvm.ext.loadImage
import com.dratenia.hljcorewraplibrary.mvvm.ext.navigationTo

class SendMediaViewHolder(itemView: View) : ChatMessageBaseViewHolder(itemView) {
    /**
     * The longest side of the thumbnail in pixels; the shorter side is scaled down from it.
     */
    private val singleEdge = 150.dp
    private var imageView: ImageView = itemView.findViewById(R.id.image_view)
    private var ivVideoTag: ImageView = itemView.findViewById(R.id.iv_video_tag)

    constructor(parent: ViewGroup, viewType: Int) : this(parent.createItemView(
            if (ChatAdapter.left(viewType)) R.layout.chat_image_left___chat
            else R.layout.chat_image_right___chat
    ))

    init {
        imageView.setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            var media: WSMedia? = null
            try {
                media = chat.getMedia(GsonUtil.getGsonInstance())
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (media != null) {
                val baseMedia = media.convertToBaseMedia()
                context.navigationTo("/video_lib/media_page_view_activity") {
                    // A one-item list opened at position 0, so the viewer shows only this
                    // message's media.
                    withParcelableArrayList("medias", arrayListOf(baseMedia))
                    withInt("position", 0)
                }
            }
        }
    }

    override fun setChatContent(item: NewWSChat) {
        super.setChatContent(item)
        var media: WSMedia? = null
        try {
            // A parse failure resets the size, image and video tag on this recycled view.
            media = chat.getMedia(GsonUtil.getGsonInstance())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (media != null) {
            val mediaWidth = media.width
            val mediaHeight = media.height
            // Keeps the aspect ratio with integer division. A 300×600 media gives width
            // 150dp×300/600 = 75dp and height 150dp. Equal sides, including 0×0, give a 150dp
            // square and avoid dividing by zero. A zero width with a nonzero height gives width 0.
            imageView.layoutParams.width = if (mediaHeight > mediaWidth)
                singleEdge * mediaWidth / mediaHeight
            else
                singleEdge
            imageView.layoutParams.height = if (mediaWidth > mediaHeight)
                singleEdge * mediaHeight / mediaWidth
            else
                singleEdge

            imageView.loadImage(path = media.path,
                    width = imageView.layoutParams.width,
                    height = imageView.layoutParams.height)
            ivVideoTag.visibility = if (media.isVideo) View.VISIBLE else View.GONE
        } else {
            imageView.layoutParams.width = singleEdge
            imageView.layoutParams.height = singleEdge
            imageView.loadImage(path = null)
            ivVideoTag.visibility = View.GONE
        }
    }
}
