/*
 * Binds one community thread into a list row: author avatar and nickname, creation date, an
 * optional title, content with mentions and emoji parsed, an optional mark label, up to three
 * media thumbnails and a count of any further media. The click handlers are registered once in
 * init and read `item` when the click happens, not when they are registered, so a reused holder
 * navigates for whatever thread it holds at that moment. Each bind also starts a preload keyed by
 * the thread id and records a tracking event that carries markName as its label.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment.comment.adapter.cell

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.dratenia.ext_master.color
import com.dratenia.ext_master.dp
import com.dratenia.hljcommonlibrary.base_models.thread.BaseCommunityThread
import com.dratenia.hljcommonlibrary.views.widgets.HljGridView
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.comment.CommentMediaGridInterface
import com.dratenia.hljcorewraplibrary.mvvm.ext.createItemView
import com.dratenia.hljcorewraplibrary.mvvm.ext.loadImage
import com.dratenia.hljcorewraplibrary.mvvm.ext.navigationTo
import com.dratenia.hljcorewraplibrary.mvvm.ext.parseAtAndEmojiByText2
import com.dratenia.hljcorewraplibrary.mvvm.ext.preLoad
import com.dratenia.hljcorewraplibrary.mvvm.ext.track
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder.AlphaBaseViewHolder
import com.dratenia.hljemojilibrary.EmojiUtil
import com.dratenia.hljmerchanthomelibrary.R
import kotlin.math.min

/**
 * Views are looked up with findViewById on every bind and in init, so the layout must contain
 * every id used here.
 */
class MerchantCommunityThreadVH(itemView: View) : AlphaBaseViewHolder<BaseCommunityThread>(itemView) {

    /**
     * Read on each bind as the tracking label, so it must be assigned before setViewData to appear
     * in that event; null when never set.
     */
    var markName: String? = null

    constructor(parent: ViewGroup) : this(
        parent.createItemView(
            R.layout.module_merchant_community_thread_cell
        )
    )

    init {
        itemView.findViewById<HljGridView>(R.id.gvMedias)
            .apply {
                this.setGridInterface(
                    CommentMediaGridInterface.Builder(context).build()
                )
                // The viewer gets the thread's full media list, not only the thumbnails shown;
                // because the grid shows the first three in order, the tapped index points at the
                // same entry in that list.
                this.setItemClickListener { _, index ->
                    context.navigationTo("/video_lib/media_page_view_activity") {
                        withInt("position", index)
                        withParcelableArrayList("medias", ArrayList(item.getMedias()))
                    }
                }
            }

        itemView.findViewById<ImageView>(R.id.ivAvatar)
            .setOnClickListener {
                HljViewTracker.fireViewClickEvent(it)
                context.navigationTo("/app/user_home_activity") {
                    // A thread without an author sends id 0 to the user page.
                    withLong("id", item.author?.id ?: 0)
                }
            }

        itemView.setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            context.navigationTo("/community_lib/post_detail_activity") {
                withLong("id", item.id)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun setViewData(
        context: Context,
        item: BaseCommunityThread?,
        position: Int,
        viewType: Int
    ) {
        // A null item returns early, so the row keeps whatever it showed for its previous binding.
        item ?: return

        itemView.preLoad(item.id, "CommunityThread", null)

        itemView.track(
            "community_thread_item",
            position,
            dataExtra = mutableMapOf("label" to markName)
        )

        itemView.findViewById<View>(R.id.topLine)
            .apply {
                // The first row hides its top line, so the lines appear only between rows.
                visibility = if (position > 0)
                    View.VISIBLE
                else View.GONE
            }

        itemView.findViewById<ImageView>(R.id.ivAvatar)
            .apply {
                // The image is requested at the avatar's layout width and height, which are the
                // values set in the layout.
                loadImage(
                    item.author?.avatar,
                    isCircle = true,
                    width = layoutParams.width,
                    height = layoutParams.height
                )
            }

        itemView.findViewById<TextView>(R.id.tvNick)
            .apply {
                text = item.author?.name
            }

        itemView.findViewById<TextView>(R.id.tvCreatedAt)
            .apply {
                text = item.createdAt?.toString("yyyy-MM-dd")
            }

        itemView.findViewById<TextView>(R.id.tvTitle)
            .apply {
                // A null or empty title hides the view instead of leaving an empty line.
                if (!item.title.isNullOrEmpty()) {
                    text = EmojiUtil.parseEmojiByText2(
                        context,
                        item.title,
                        16.dp
                    )
                    visibility = View.VISIBLE
                } else visibility = View.GONE
            }

        itemView.findViewById<TextView>(R.id.tvContent)
            .apply {
                parseAtAndEmojiByText2(
                    context,
                    item.content,
                    15.dp,
                    color(R.color.colorBlack2)
                )
            }

        itemView.findViewById<TextView>(R.id.tvMark)
            .apply {
                // The label shows only when the mark exists and its name is non-empty; otherwise
                // it is hidden.
                if (!item.mark
                        ?.name
                        .isNullOrEmpty()
                ) {
                    text = item.mark?.name
                    visibility = View.VISIBLE
                } else visibility = View.GONE
            }

        itemView.findViewById<HljGridView>(R.id.gvMedias)
            .apply {
                if (!item.mediaItems.isNullOrEmpty()) {
                    // With five media this passes entries 0 to 2; with two it passes both, since
                    // min caps the end index at the list size.
                    setDate(item.getMedias().subList(0, min(3, item.getMedias().size)))
                    visibility = View.VISIBLE
                } else visibility = View.GONE
            }

        // The grid shows at most three media; the rest are counted here
        itemView.findViewById<TextView>(R.id.tvMediaCount)
            .apply {
                // Five media give "+2图"; exactly three or fewer hide the count.
                if ((item.mediaItems?.size ?: 0) > 3) {
                    text = "+${item.mediaItems!!.size - 3}图"
                    visibility = View.VISIBLE
                } else visibility = View.GONE
            }
    }

    companion object

}
