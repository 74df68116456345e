/*
 * Renders one Note as a card in a manageable list of notes and offers a popup to pin or unpin it.
 * The constructor sizes the cover from the device width and a style code, then wires two clicks:
 * the pin icon opens a popup whose tap hands the bound note to onTopClick, and the status strip
 * opens a dialog with the rejection reason. setViewData then fills the cover, title, review
 * status, badges, collect count and video marker on each bind. coverWidth and coverHeight are
 * fixed once per holder and reused for every image load.
 */
package com.dratenia.hljnotelibrary.adapters.viewholder

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.dratenia.ext_master.color
import com.dratenia.ext_master.getDeviceWidth
import com.dratenia.ext_master.getDp
import com.dratenia.ext_master.gone
import com.dratenia.ext_master.visible
import com.dratenia.ext_master.visibleOrGone
import com.dratenia.ext_master.widthAndHeight
import com.dratenia.hlj_dialog.showDialogSample
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder
import com.dratenia.hljcommonlibrary.models.note.Note
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.mvvm.ext.ViewExt
import com.dratenia.hljcorewraplibrary.mvvm.ext.loadImage
import com.dratenia.hljnotelibrary.R
import kotlin.math.roundToInt

class MerchantManagerNoteViewHolder:BaseViewHolder<Note>{

    companion object {}

    /**
     * Property initializers run before this body, so coverWidth is already computed here even
     * though it is declared below.
     */
    constructor(view: View,style:Int):super(view){
        // style 1: 3:4 portrait cover, style 2: 4:3 landscape cover, otherwise square
        coverHeight = when(style){
            // If coverWidth is 300, style 1 gives a height of 400 and style 2 gives 225.
            1 -> (coverWidth * (4.0F / 3)).roundToInt()
            2 -> (coverWidth * 0.75F).roundToInt()
            else -> coverWidth
        }
        itemView.findViewById<ImageView>(R.id.img_cover)
                .widthAndHeight(coverWidth,coverHeight)
        itemView
                .findViewById<ImageView>(R.id.iv_top)
                .setOnClickListener {
                    HljViewTracker.fireViewClickEvent(it)
                    // Each tap inflates and shows a new popup.
                    setPW()
                }
        itemView
                .findViewById<LinearLayout>(R.id.ll_status)
                .setOnClickListener {
                    HljViewTracker.fireViewClickEvent(it)
                    // Nothing happens until a note is bound, and the dialog opens only when the
                    // note carries a reason. The dialog is titled "Reason for failing review" and
                    // has a single "Got it" button.
                    item?.run {
                        if (reason != null){
                            context.showDialogSample(reason) {
                                isSingle(true)
                                setTitle("审核不通过原因")
                                confirmText("我知道了")
                            }
                        }
                    }
                }
    }
    /**
     * Called with the bound note when the popup is tapped. The holder never changes isTop itself,
     * so the caller must update the data and rebind.
     */
    var onTopClick :((Note)->Unit)? = null
    /**
     * Half the device width after 30dp is taken off.
     */
    private val coverWidth = (getDeviceWidth() - getDp(30))/2
    /**
     * Stays 0 only until the constructor body replaces it.
     */
    private var coverHeight = 0
    /** 置顶样式*/
    private fun setPW() {
        val popContentView = View.inflate(context, R.layout.module_note_manager_pw, null)
        val popWindow = PopupWindow(context)
        popWindow.apply {
            contentView = popContentView
            // Focusable and outside-touchable, so a tap outside or the back key closes the popup.
            // The transparent background set below lets that outside tap be detected.
            isOutsideTouchable = true
            isFocusable = true
            width = LinearLayout.LayoutParams.WRAP_CONTENT
            height = LinearLayout.LayoutParams.WRAP_CONTENT
            setBackgroundDrawable(ColorDrawable(color(R.color.transparent)))
        }

        popContentView.apply {
            // A tap anywhere on the popup content fires the callback and then dismisses the popup.
            setOnClickListener {
                HljViewTracker.fireViewClickEvent(it)
                onTopClick?.invoke(item!!)
                popWindow.dismiss()
            }
            findViewById<TextView>(R.id.tv_pw_title)?.apply {
                // The label follows the current pin state: "unpin" when pinned, otherwise "pin".
                if (item!!.isTop) {
                    text = "取消置顶"
                } else {
                    text = "置顶"
                }
            }
        }

        // Anchored below the pin icon and raised by 2dp.
        popWindow.showAsDropDown(itemView.findViewById<ImageView>(R.id.iv_top), 0, getDp(-2))
    }

    constructor(parentView: ViewGroup,style:Int) : this(
        ViewExt.createItemView(
            parentView,
            R.layout.merchant_manager_note_list_item___note
        ),style
    )

    override fun setViewData(context: Context, model: Note?, position: Int, type: Int) {
        model?.run {
            itemView.findViewById<ImageView>(R.id.img_cover)
                    .loadImage(cover.coverPath, width = coverWidth,height = coverHeight)

            // Falls back to the body text when the title is null or empty. The view is hidden when
            // both are empty.
            val title = if (this.title.isNullOrEmpty()) content else this.title
            visibleOrGone(title.isNullOrEmpty().not(), itemView.findViewById<TextView>(R.id.tv_note_title)) {
                itemView.findViewById<TextView>(R.id.tv_note_title).text = title
            }
            // The strip appears only when kind is not 0 and status is not 1. Status 0 is a
            // rejection: red text, and the arrow shows that the strip opens the reason. Status 2
            // is under review: orange text and no arrow. Kind 2 uses the preview wording, and
            // every other kind uses the new-shoot wording.
            visibleOrGone(kind != 0 && status !=1, itemView.findViewById<LinearLayout>(R.id.ll_status)){
                        if (status == 0){
                            visible(itemView.findViewById<ImageView>(R.id.iv_arrow))
                            itemView.findViewById<TextView>(R.id.tv_status).setTextColor(Color.parseColor("#FF264A"))
                            itemView.findViewById<LinearLayout>(R.id.ll_status).setBackgroundResource(R.drawable.sp_r2_fef3f7)
                            itemView.findViewById<TextView>(R.id.tv_status).text =
                                    if (kind == 2){
                                        "预告未通过审核"
                                    } else {
                                        "新片未通过审核"
                                    }
                        } else if (status == 2){
                            gone(itemView.findViewById<ImageView>(R.id.iv_arrow))
                            itemView.findViewById<TextView>(R.id.tv_status).setTextColor(Color.parseColor("#FF6F0E"))
                            itemView.findViewById<LinearLayout>(R.id.ll_status).setBackgroundResource(R.drawable.sp_r2_fff2df)
                            itemView.findViewById<TextView>(R.id.tv_status).text =
                                    if (kind == 2){
                                        "预告审核中"
                                    } else {
                                        "新片审核中"
                                    }
                        }
            }
            visibleOrGone(isHighQuality, itemView.findViewById<TextView>(R.id.tv_good_mark))
            // The month tag shows only when status is 1 and a tag is present.
            visibleOrGone(status == 1 && monthTag.isNullOrEmpty().not(), itemView.findViewById<TextView>(R.id.tv_mouth_tag)) {
                itemView.findViewById<TextView>(R.id.tv_mouth_tag).text = monthTag
            }
            // A positive count is shown as a number. Zero or less shows the word "collect"
            // instead.
            if (collectCount>0){
                itemView.findViewById<TextView>(R.id.tv_collect_count).text = collectCount.toString()
            } else {
                itemView.findViewById<TextView>(R.id.tv_collect_count).text = "收藏"
            }
            // hasVideo becomes true if any inspiration has a non-empty video path. A null list or
            // null entries leave it false.
            var hasVideo = false
            inspirations?.run {
                forEach {
                    if (it?.noteMedia?.video?.videoPath.isNullOrEmpty().not()){
                        hasVideo = true
                    }
                }
            }
            visibleOrGone(hasVideo, itemView.findViewById<ImageView>(R.id.iv_video))
            // The pinned badge follows isTop on each bind.
            visibleOrGone(isTop, itemView.findViewById<TextView>(R.id.tv_top))
        }
    }
}
