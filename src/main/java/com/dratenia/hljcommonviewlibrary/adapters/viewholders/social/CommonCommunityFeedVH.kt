/*
 * Card in a two-column staggered community feed that shows a thread's cover, title, author and
 * like state, and supplies data for view tracking. The click handlers are set once in init and
 * read the holder's current item. Tapping the card calls the listener and then opens the post
 * detail. Tapping the name opens the author's home page. Tapping the like count only calls the
 * listener. setViewData sizes the cover to the column width, picks its height from the cover's
 * aspect ratio, loads the cover and avatar with Glide, and builds the title with emoji spans and
 * an optional badge. The values returned by the tracker overrides come from setTrackerData.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.social

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.dratenia.ext_master.getDeviceWidth
import com.dratenia.ext_master.getDp
import com.dratenia.ext_master.getSp
import com.dratenia.ext_master.inflate
import com.dratenia.ext_master.drawable
import com.dratenia.ext_master.parseColor
import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder
import com.dratenia.hljcommonlibrary.base_models.BaseImage
import com.dratenia.hljcommonlibrary.models.communitythreads.CommunityThread
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcommonlibrary.view_tracker.models.PreloadData
import com.dratenia.hljcommonlibrary.views.widgets.HljImageSpan
import com.dratenia.hljcommonviewlibrary.R
import com.dratenia.hljemojilibrary.EmojiUtil
import com.dratenia.hljimagelibrary.utils.ImagePath

class CommonCommunityFeedVH(parent: ViewGroup, private val onFeedClickListener: OnFeedClickListener?)
    : BaseTrackerViewHolder<CommunityThread>(parent.inflate(R.layout.item_community_staggered_feed)) {
    private val emojiSize = getSp(16)
    private val drawableSize = getDp(16)

    /**
     * Column width is the device width minus 30dp of gaps, halved. For example, with a width of
     * 1080 px and getDp(30) = 90, this gives 495.
     */
    private val imageWidth = (getDeviceWidth() - getDp(30)) / 2
    /**
     * One factory is reused for every bind; with cross-fade enabled, the placeholder fades out
     * while the image fades in.
     */
    private val crossFadeFactory = DrawableCrossFadeFactory.Builder()
            .setCrossFadeEnabled(true)
            .build()
    private var tagName: String? = null
    private var parentTagName: String? = null
    private var extMap: Map<String, *>? = null

    init {

        // Uses the item bound at click time. The listener runs before the navigation to the detail
        // page.
        itemView.setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            onFeedClickListener?.afterClickFeed(item, adapterPosition)
            ARouter.getInstance()
                    .build("/community_lib/post_detail_activity")
                    .withLong("id", item.id)
                    .navigation(context)
        }
        itemView.findViewById<TextView>(R.id.tvName)
                .setOnClickListener {
                    HljViewTracker.fireViewClickEvent(it)
                    ARouter.getInstance()
                            .build("/app/user_home_activity")
                            .withLong("id", item.author.id)
                            .navigation(context)
                }
        // The checked state is not toggled here; it only changes when setPraised runs on the next
        // bind.
        itemView.findViewById<CheckedTextView>(R.id.tvLikeCount)
                .setOnClickListener {
                    HljViewTracker.fireViewClickEvent(it)
                    onFeedClickListener?.onClickPraise(item, adapterPosition)
                }
    }

    /**
     * The values are kept until the next call and returned by tagName, parentTagName and
     * childDataExtra.
     */
    fun setTrackerData(extMap: Map<String, Any?>?, tagName: String?, parentTagName: String?) {
        this.extMap = extMap
        this.tagName = tagName
        this.parentTagName = parentTagName
    }

    @SuppressLint("SetTextI18n")
    override fun setViewData(context: Context, item: CommunityThread, position: Int, viewType: Int) {
        // Registers preload data for tracking, keyed by thread id, the type name and updatedAt.
        HljVTTagger.buildTagger(itemView)
                .preload(PreloadData(item.id, "CommunityThread", item.updatedAt))

        val suggestedHeight = getSuggestedHeight(item.cover)

        // The size is set before loading, so the card has its final height before the image
        // arrives.
        itemView.findViewById<ImageView>(R.id.ivCover)
                .apply {
                    layoutParams = layoutParams.apply {
                        width = imageWidth
                        height = suggestedHeight
                    }
                }
        // One flat light-grey drawable serves as both placeholder and error image.
        val drawable = GradientDrawable().apply {
            setColor(parseColor("#F9F9F9"))
        }
        Glide.with(itemView.findViewById<ImageView>(R.id.ivCover))
                .load(ImagePath.buildPath(item.cover?.imagePath ?: "")
                        .width(imageWidth)
                        .height(suggestedHeight)
                        .cropPath())
                .placeholder(drawable)
                .error(drawable)
                .transition(DrawableTransitionOptions.withCrossFade(crossFadeFactory))
                .into(itemView.findViewById<ImageView>(R.id.ivCover))
        itemView.findViewById<TextView>(R.id.tvPlaceholder)
                .visibility = if (item.cover == null) View.VISIBLE else View.GONE
        // Kinds 3 and 4 show the video mark; every other kind hides it.
        itemView.findViewById<ImageView>(R.id.ivVideoMark)
                .visibility = if (item.kind == 3 || item.kind == 4) {
            View.VISIBLE
        } else {
            View.GONE
        }

        TextViewCompat.setLineHeight(itemView.findViewById<TextView>(R.id.tvTitle), getDp(20))
        itemView.findViewById<TextView>(R.id.tvTitle).text = getTitleText(item)

        Glide.with(itemView.findViewById<ImageView>(R.id.ivAvatar))
                .load(ImagePath.buildPath(item.author.avatar)
                        .width(itemView.findViewById<ImageView>(R.id.ivAvatar).width)
                        .height(itemView.findViewById<ImageView>(R.id.ivAvatar).height)
                        .cropPath())
                .apply(RequestOptions().transform(CircleCrop()))
                .into(itemView.findViewById<ImageView>(R.id.ivAvatar))
        itemView.findViewById<TextView>(R.id.tvName).text = item.author.name

        setPraised(item)

    }

    /**
     * Unknown or zero-sized covers and landscape covers get 3:4 of the width, portrait covers 4:3,
     * and square covers the width itself. With a width of 495, these give 371, 660 and 495.
     */
    private fun getSuggestedHeight(cover: BaseImage?): Int {
        return if (cover == null || cover.height == 0 || cover.width == 0) {
            (imageWidth.toDouble() * 3.0 / 4.0).toInt()
        } else if (cover.width > cover.height) {
            (imageWidth.toDouble() * 3.0 / 4.0).toInt()
        } else if (cover.width < cover.height) {
            (imageWidth.toDouble() * 4.0 / 3.0).toInt()
        } else {
            imageWidth
        }
    }

    private fun setPraised(item: CommunityThread) {
        itemView.findViewById<CheckedTextView>(R.id.tvLikeCount)
                .apply {
                    isChecked = item.isPraised
                    // A count of zero or less shows a fixed text label instead of a number.
                    val likeCount = if (item.praisedSum.toInt() > 0) {
                        item.praisedSum.toString()
                    } else {
                        "点赞"
                    }
                    text = likeCount
                }
    }

    private fun getTitleText(item: CommunityThread): CharSequence {
        return if (item.isRefined) {
            // The two leading spaces give index 0 a character that the badge image span replaces,
            // and the second space separates the badge from the title. The badge is bounded to a
            // 16dp square, and !! throws if the drawable cannot be loaded.
            drawable(R.mipmap.ic_refined_tag_orange_18)!!
                    .also { it.setBounds(0, 0, drawableSize, drawableSize) }
                    .let {
                        EmojiUtil.parseEmojiByText2(context, "  ${item.showTitle}", emojiSize)
                                .apply {
                                    setSpan(HljImageSpan(it), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                }
                    }
        } else {
            EmojiUtil.parseEmojiByText2(context, item.showTitle, emojiSize)
        }
    }

    override fun trackerView(): View {
        return itemView
    }

    override fun tagName(): String? {
        return tagName
    }

    override fun parentTagName(): String? {
        return parentTagName
    }

    /**
     * Returns the map from setTrackerData whatever the arguments are, cast without a check.
     */
    override fun childDataExtra(mContext: Context,
                                item: CommunityThread?,
                                position: Int,
                                viewType: Int): Map<String, Any>? {
        return extMap as Map<String, Any>?
    }

    /**
     * Implemented by the host. Both callbacks receive the clicked thread and its adapter position.
     */
    interface OnFeedClickListener {
        fun afterClickFeed(item: CommunityThread, pos: Int)
        fun onClickPraise(item: CommunityThread, pos: Int)
    }
}
