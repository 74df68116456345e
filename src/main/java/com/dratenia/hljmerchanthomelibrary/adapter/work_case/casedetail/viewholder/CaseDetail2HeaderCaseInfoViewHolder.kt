/*
 * Binds a CaseInfo into a case-detail header cell: a blurred background, a list video player with
 * a sound toggle, the title, a combined address and day line, marks, a top-wedding tag that
 * changes the bottom padding, and an optional linked note. setViewData does all the binding and
 * registers this holder as the player's state listener. OnStateChange then shows or hides the
 * cover and reapplies the sound setting. The defaultMute flag is shared by the sound button's
 * click handler and the state callback, so a player that starts playing gets the last chosen
 * volume through MediaManager.INSTANCE().
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.casedetail.viewholder

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.dratenia.ext_master.color
import com.dratenia.ext_master.deviceWidth
import com.dratenia.ext_master.dp
import com.dratenia.ext_master.drawable
import com.dratenia.ext_master.setLeftDrawable
import com.dratenia.ext_master.toGone
import com.dratenia.ext_master.toVisible
import com.dratenia.ext_master.toolbarHeight
import com.dratenia.ext_master.visibleOrGone
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder
import com.dratenia.hljcommonlibrary.utils.CommonViewValueUtil
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout
import com.dratenia.hljcommonlibrary.views.widgets.cardview.CardView
import com.dratenia.hljcorewraplibrary.mvvm.ext.ViewExt
import com.dratenia.hljcorewraplibrary.mvvm.ext.loadImage
import com.dratenia.hljcorewraplibrary.mvvm.ext.navigationTo
import com.dratenia.hljemojilibrary.EmojiUtil
import com.dratenia.hljmerchanthomelibrary.R
import com.dratenia.hljmerchanthomelibrary.model.CaseInfo
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer
import com.dratenia.hljvideolibrary.player.listvideo.MediaManager

class CaseDetail2HeaderCaseInfoViewHolder(itemView: View) : BaseViewHolder<CaseInfo>(itemView),
    ListVideoPlayer.OnStateChangeListener {
    constructor(parent: ViewGroup) : this(
        ViewExt.createItemView(
            parent,
            R.layout.module_case_detail2_header_case_info_cell
        )
    )


    /**
     * Both heights are fixed ratios of the screen width, using integer division. For a width of
     * 1080 px, the background is 1080*286/375 = 823 and the video is 1080*214/343 = 673.
     */
    private val bgHeaderHeight = deviceWidth * 286 / 375  //头部背景图高度
    private val videoHeight = deviceWidth * 214 / 343  //视频高度

    init {
        itemView.findViewById<CardView>(R.id.cvCaseInfo).run {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            // Shifts the card down so it sits 3dp below the toolbar height.
            params.topMargin = toolbarHeight + 3.dp
            layoutParams = params
        }
        itemView.findViewById<ImageView>(R.id.ivSoundSwitch).setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            // Flips the flag and applies it at once, so the icon and the volume change without
            // waiting for a player state change.
            defaultMute = !defaultMute
            onChangeSoundSwitch()
        }
        itemView.findViewById<ConstraintLayout>(R.id.relateNote).setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            // Reads the currently bound item when clicked; nothing happens if no item is bound or
            // it has no note.
            item?.photoAlbumNote?.let { note ->
                context.navigationTo("/note_lib/note_detail_activity") {
                    withLong("note_id", note.id)
                }
            }
        }
    }

    /**
     * The init block runs before this initializer, but its lambdas only read the flag on a click,
     * after construction. Because the field starts true, playback starts muted until the user
     * taps.
     */
    private var defaultMute = true //点击控制按钮 声音开关

    @SuppressLint("SetTextI18n")
    override fun setViewData(mContext: Context, item: CaseInfo?, position: Int, viewType: Int) {
        // A null item returns early and leaves the views showing whatever was bound before.
        if (item == null) {
           return
        }

        //处理背景
        itemView.findViewById<ImageView>(R.id.ivBgHeader)
            .loadImage(
                item.headerMediaCover,
                width = (1.2 * deviceWidth).toInt(),
                height = (1.2 * bgHeaderHeight).toInt(),
                isBlur = true,
                blurRadius = 13
            )


        //设置播放器
        val videoPlayer = itemView.findViewById<ListVideoPlayer>(R.id.videoPlayer).apply {
            // The cover is sized to exactly match the player area of device width by videoHeight.
            this.coverView.loadImage(
                item.headerMediaCover,
                width = deviceWidth,  //获取设备宽度
                height = videoHeight
            )

            // When the video or its path is null or empty, the sound switch is hidden and the
            // source is cleared. Otherwise the path is parsed and set. The !! cannot fail there,
            // because a non-empty path implies a non-null video.
            val video = item.headerMediaVideo
            (!video?.videoPath.isNullOrEmpty()).visibleOrGone(
                itemView.findViewById<ImageView>(R.id.ivSoundSwitch),  //显示隐藏
                goneBlock = { this.setSource(null) }
            ) {
                this.setSource(Uri.parse(video!!.videoPath))
            }
        }
        // The listener is set again on every bind, so state callbacks always reach this holder.
        videoPlayer.setOnStateChangeListener(this)  //添加监听器

        //标题
        itemView.findViewById<TextView>(R.id.tvTitle).text = item.title

        //处理地址 拍摄时间 地图图标
        itemView.findViewById<TextView>(R.id.tvAddress).let { tvAddress ->
            getAddressAndDayStr(item).isNotEmpty().visibleOrGone(tvAddress) {
                // The location icon appears only when a city or an address exists. With only a
                // shoot day, the text shows without an icon.
                tvAddress.setLeftDrawable(
                    if (item.photoCity.isNullOrEmpty() && item.address.isNullOrEmpty()) null else R.mipmap.icon_location_gray_34_34___mh.drawable
                )
                tvAddress.text = getAddressAndDayStr(item)
            }
        }

        //填充标签
        CommonViewValueUtil.setMarksView(
            mContext,
            itemView.findViewById<FlowLayout>(R.id.flMarks),
            item.marks
        )
        //处理顶级婚礼标签
        item.isTopWedding.visibleOrGone(
            itemView.findViewById<ImageView>(R.id.ivTopWeddingTag),
            goneBlock = {
                itemView.setPadding(
                    itemView.paddingLeft,
                    itemView.paddingTop,
                    itemView.paddingRight,
                    15.dp
                )
            }) {
                // The bottom padding is 24dp when the top-wedding tag is visible and 15dp when it
                // is gone.
                itemView.setPadding(
                    itemView.paddingLeft,
                    itemView.paddingTop,
                    itemView.paddingRight,
                    24.dp
                )

            }

        // The note block is bound last and decides its own visibility.
        setRelateNote(item)

    }

    /**
     * 设置关联笔记
     */
    private fun setRelateNote(item: CaseInfo) {
        // The row shows only for a note whose id is above 0. A null note or an id of 0 hides it.
        val note = item.photoAlbumNote
        ((note?.id ?: 0L) > 0L).visibleOrGone(itemView.findViewById<ConstraintLayout>(R.id.relateNote)) {
                itemView.findViewById<TextView>(R.id.tvNoteTitle).text =
                    EmojiUtil.parseEmojiByText(
                        itemView.context,
                        note?.title,
                        11.dp
                    )
                (!note?.monthTag.isNullOrEmpty()).visibleOrGone(
                    itemView.findViewById<RelativeLayout>(R.id.noteLeft),
                    goneBlock = {
                        itemView.findViewById<TextView>(R.id.tvNoteTitle)
                            .setBackgroundResource(R.drawable.sp_r2_gradient_291d1f_423a38)
                        itemView.findViewById<TextView>(R.id.tvNoteTitle)
                            .setTextColor(Color.parseColor("#FFF5E6"))

                    }) {
                        // With a month tag, the left panel shows and the title is dark on a light
                        // background. Without one, the title uses a gradient background with light
                        // text.
                        itemView.findViewById<TextView>(R.id.tvNoteTitle)
                            .setTextColor(R.color.colorBlack2.color())
                        itemView.findViewById<TextView>(R.id.tvNoteTitle)
                            .setBackgroundResource(R.drawable.sp_r2_right_f5f5f5)
                    }

            }

    }


    /**
     * Joins city and address with a full-width comma, then appends the day after a space. For
     * example, city A, address B and day C give "A，B C". Address B with day C gives "B C". Only
     * day C gives "C". With no fields the result is empty, which hides the address view.
     */
    internal fun getAddressAndDayStr(item: CaseInfo): String {
        val builder = SpannableStringBuilder()
        if (!item.photoCity.isNullOrEmpty()) {
            builder.append(item.photoCity)
        }
        if (!item.address.isNullOrEmpty()) {
            // A separator is added only after existing text, so there is never a leading comma or
            // space.
            if (builder.isNotEmpty()) {
                builder.append("，")
            }
            builder.append(item.address)
        }
        if (!item.shootDay.isNullOrEmpty()) {
            if (builder.isNotEmpty()) {
                builder.append(" ")
            }
            builder.append(item.shootDay)
        }
        return builder.toString()
    }


    //Video状态监听器
    override fun OnStateChange(state: Int) {
        val videoPlayer = itemView.findViewById<ListVideoPlayer>(R.id.videoPlayer)
        // Only states 0, 1, 2 and 4 are handled; any other value does nothing.
        when (state) {
            0 -> {
                videoPlayer.coverView.toVisible()
            }
            1, 2 -> {
                videoPlayer.coverView.toGone()
                // The volume lives on the shared MediaManager, so it is reapplied whenever
                // playback reaches state 1 or 2.
                onChangeSoundSwitch()
            }
            4 -> {
                videoPlayer.startVideo()
            }
        }
    }


    private fun onChangeSoundSwitch() {
        if (defaultMute) {
            itemView.findViewById<ImageView>(R.id.ivSoundSwitch)
                .setImageResource(R.mipmap.icon_sound_closed_80_40___video)
            // Sets the volume on the single MediaManager.INSTANCE(), not on this holder's player.
            MediaManager.INSTANCE().setVolumeMin()
        } else {
            itemView.findViewById<ImageView>(R.id.ivSoundSwitch)
                .setImageResource(R.mipmap.icon_sound_open_80_40___video)
            MediaManager.INSTANCE().setVolumeMax()

        }
    }

}
