/*
 * Binds one search-result diary card: a cover image sized to its aspect ratio, a title with an
 * optional refined tag, the author's avatar and name, and the like state. Clicks on the avatar,
 * the card and the like count each fire a tracker event first. They then open the author's home
 * page, open the diary detail or call the onPrised callback. All three read the bound item at
 * click time and do nothing when it is null. setTrackerData supplies the tab name and extra map
 * that the tracker overrides return later.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder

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
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.dratenia.ext_master.drawable
import com.dratenia.ext_master.getDeviceWidth
import com.dratenia.ext_master.getDp
import com.dratenia.ext_master.getSp
import com.dratenia.ext_master.gone
import com.dratenia.ext_master.inflate
import com.dratenia.ext_master.parseColor
import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder
import com.dratenia.hljcommonlibrary.base_models.BaseImage
import com.dratenia.hljcommonlibrary.utils.CommonUtil
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcommonlibrary.views.widgets.HljImageSpan
import com.dratenia.hljcorewraplibrary.mvvm.ext.loadImage
import com.dratenia.hljemojilibrary.EmojiUtil
import com.dratenia.hljimagelibrary.utils.ImagePath
import com.dratenia.hljsearchlibrary.R
import com.dratenia.hljsearchlibrary.model.SearchDiaryDetail

class CommunityDiaryFeedVH : BaseTrackerViewHolder<SearchDiaryDetail> {
    private val emojiSize = getSp(16)
    private val drawableSize = getDp(16)
    /**
     * Half of the device width after 30dp is removed; e.g. a 1080px screen where 30dp is 90px
     * gives 495.
     */
    private val imageWidth = (getDeviceWidth() - getDp(30)) / 2
    private val crossFadeFactory = DrawableCrossFadeFactory.Builder()
            .setCrossFadeEnabled(true)
            .build()
    /**
     * Set only through the two-argument constructor; without it, like clicks do nothing beyond
     * tracking.
     */
    private var onPrised: ((SearchDiaryDetail, Int) -> Unit)? = null

    constructor(parent: ViewGroup) : super(parent.inflate(R.layout.item_community_staggered_diary_feed___search)) {
        itemView.findViewById<ImageView>(R.id.ivAvatar)
                .setOnClickListener {
                    HljViewTracker.fireViewClickEvent(it)
                    val user = item?.user ?: return@setOnClickListener
                    ARouter.getInstance()
                            .build("/app/user_home_activity")
                            .withLong("id", user.id)
                            .navigation(it.context)
                }
        itemView.setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            val item = this.item ?: return@setOnClickListener
            ARouter.getInstance()
                    .build("/diary_lib/diary_detail_activity_kt")
                    .withLong("id", item.id)
                    .navigation(it.context)
        }
        itemView.findViewById<CheckedTextView>(R.id.tvLikeCount)
                .setOnClickListener {
                    HljViewTracker.fireViewClickEvent(it)
                    // adapterPosition is read at click time, so the callback gets the row's
                    // current place rather than the one it was bound at.
                    onPrised?.invoke(this.item ?: return@setOnClickListener,
                            adapterPosition)
                }
    }

    constructor(parent: ViewGroup,
                onPrised: ((SearchDiaryDetail, Int) -> Unit)?) : this(parent) {
        // Runs after the primary constructor has wired the listeners, which read this field only
        // when clicked.
        this.onPrised = onPrised
    }

    @SuppressLint("SetTextI18n")
    override fun setViewData(context: Context,
                             item: SearchDiaryDetail,
                             position: Int,
                             viewType: Int) {

        itemView.apply {
            //设置封面
            val height = getSuggestedHeight(item.coverPath)
            findViewById<ImageView>(R.id.ivCover).apply {
                // If the view has no layout params yet, nothing is resized.
                layoutParams = layoutParams?.apply {
                    width = imageWidth
                    this.height = height
                }
            }
            val placeholder = GradientDrawable().apply {
                setColor(parseColor("#F9F9F9"))
            }
            // Requests the cover cropped to exactly the size given to the view, shows a flat
            // light-grey drawable while loading and on failure, and cross-fades the image in once
            // it is loaded.
            Glide.with(findViewById<ImageView>(R.id.ivCover))
                    .load(ImagePath.buildPath(item.coverPath?.imagePath ?: "")
                            .width(imageWidth)
                            .height(height)
                            .cropPath())
                    .placeholder(placeholder)
                    .error(placeholder)
                    .transition(DrawableTransitionOptions.withCrossFade(crossFadeFactory))
                    .into(findViewById<ImageView>(R.id.ivCover))

            // The text placeholder appears only when CommonUtil.isEmpty reports the cover path, or
            // "" for a missing cover, as empty.
            findViewById<TextView>(R.id.tvPlaceholder).visibility = if (CommonUtil.isEmpty(
                            item.coverPath?.imagePath ?: "")
            ) View.VISIBLE else View.GONE
            gone(findViewById<ImageView>(R.id.ivVideoMark))

            //title
            TextViewCompat.setLineHeight(findViewById<TextView>(R.id.tvTitle), getDp(20))
            findViewById<TextView>(R.id.tvTitle).text = getTitleText(item)
            //用户信息
            findViewById<ImageView>(R.id.ivAvatar).loadImage(item.user?.avatar,
                    width = findViewById<ImageView>(R.id.ivAvatar).width,
                    height = findViewById<ImageView>(R.id.ivAvatar).height,
                    isCircle = true)
            findViewById<TextView>(R.id.tvName).text = item.user?.name

            setPraised(item)
        }
    }


    /**
     * Picks the cover height from its orientation. With imageWidth 495, landscape covers and
     * missing or zero-sized ones get 371 (integer 3/4), portrait covers get 660 (4/3) and square
     * covers get 495.
     */
    private fun getSuggestedHeight(cover: BaseImage?): Int {

        return if (cover == null || cover.height == 0 || cover.width == 0) {
            //默认值
            imageWidth * 3 / 4
        } else if (cover.width > cover.height) {
            imageWidth * 3 / 4 //横图，宽：高 = X:3/4
        } else if (cover.width < cover.height) {
            imageWidth * 4 / 3 //竖图，宽：高 = X:4/3
        } else {
            imageWidth
        }
    }

    /**
     * Public, so the like state can be refreshed without a full rebind; a count of zero or less
     * clears the text rather than showing 0.
     */
    fun setPraised(item: SearchDiaryDetail) {
        itemView.findViewById<CheckedTextView>(R.id.tvLikeCount).apply {
            isChecked = item.isHasPraised
            text = item.praiseCount.takeIf { it > 0 }?.toString()
        }
    }

    private fun getTitleText(item: SearchDiaryDetail): CharSequence {
        return if (item.isRefined) {
            // Two leading spaces are added so that the tag span can replace the first one while
            // the second keeps a gap before the title; setBounds gives the span its 16dp size.
            val drawable = drawable(R.mipmap.ic_refined_tag_orange_18)!!
            drawable.setBounds(0, 0, drawableSize, drawableSize)
            EmojiUtil.parseEmojiByText2(
                    context, "  ${item.title}", emojiSize).apply {
                setSpan(HljImageSpan(drawable),
                        0, 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } else {
            //标题栏
            EmojiUtil.parseEmojiByText2(context, item.title, emojiSize)
        }
    }

    override fun trackerView(): View {
        return itemView
    }

    /**
     * Set by setTrackerData; until then tagName returns "" and childDataExtra returns an empty
     * map.
     */
    private var extMap: Map<String, Any>? = null
    private var tabName: String? = null

    fun setTrackerData(extMap: Map<String, Any>?, tabName: String?) {
        this.extMap = extMap
        this.tabName = tabName
    }

    override fun tagName(): String {
        return tabName ?: ""
    }


    override fun otherDataExtra(mContext: Context,
                                item: SearchDiaryDetail?,
                                position: Int,
                                viewType: Int): MutableMap<String, Any> {
        return HashMap<String, Any>().apply {
            // A null item is reported with id 0.
            this.put("data_id", item?.id ?: 0)
            this.put("data_type", "Diary")
        }
    }

    override fun childDataExtra(mContext: Context,
                                item: SearchDiaryDetail?,
                                position: Int,
                                viewType: Int): Map<String, Any> {
        return extMap ?: HashMap()

    }
}
