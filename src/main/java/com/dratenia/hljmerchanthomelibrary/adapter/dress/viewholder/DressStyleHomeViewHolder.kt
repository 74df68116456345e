/*
 * Binds one style album into a card whose cover is sized for a two-column layout, or shows an
 * empty placeholder when the album is missing or has id 0. The sizes are computed once per holder,
 * and init applies them to both image views. Init also installs a click handler that opens the
 * album detail screen for customers only. The tab name given to setTabName is attached to the
 * tracking data on each bind.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.dress.viewholder

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dratenia.ext_master.getDeviceWidth
import com.dratenia.ext_master.getDp
import com.dratenia.ext_master.gone
import com.dratenia.ext_master.visible
import com.dratenia.ext_master.visibleOrGone
import com.dratenia.ext_master.widthAndHeight
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.mvvm.ext.ViewExt
import com.dratenia.hljcorewraplibrary.mvvm.ext.loadImage
import com.dratenia.hljcorewraplibrary.mvvm.ext.navigationTo
import com.dratenia.hljcorewraplibrary.mvvm.ext.track
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.isCustomer
import com.dratenia.hljmerchanthomelibrary.R
import com.dratenia.hljmerchanthomelibrary.model.dress.StyleAlbum

open class DressStyleHomeViewHolder(view: View) : BaseViewHolder<StyleAlbum>(view) {

    private var tabName: String? = null
    /**
     * This is half of the device width minus 40dp: at 1080 px wide and 3x density, (1080 - 120) /
     * 2 = 480.
     */
    private val widthL = (getDeviceWidth() - 40.getDp()) / 2
    /**
     * Keeps a 173:230 width-to-height ratio using integer division, so a width of 480 gives 110400
     * / 173 = 638.
     */
    private val heightL = widthL * 230 / 173

    constructor(viewGroup: ViewGroup) : this(
        ViewExt.createItemView(
            viewGroup,
            R.layout.module_merchant_home_item_dress_style
        )
    )

    init {
        itemView.findViewById<ImageView>(R.id.img)?.widthAndHeight(widthL, heightL)
        itemView.findViewById<ImageView>(R.id.empty_img)?.widthAndHeight(widthL, heightL)
        itemView.setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            if (isCustomer()) {
                // Reads the currently bound item at tap time and skips navigation when it is null
                // or has id 0, the same case that shows the placeholder.
                item?.takeIf { it.id != 0L }?.let { album ->
                    itemView.context.navigationTo("/merchant_channel_lib/dress_style_album_detail_activity") {
                        withLong("id", album.id)
                    }
                }
            }
        }
    }

    /**
     * Must be called before binding for the tab to appear in that bind's tracking data.
     */
    fun setTabName(tabName: String?) {
        this.tabName = tabName
    }

    @SuppressLint("SetTextI18n")
    override fun setViewData(
        mContext: Context,
        styleAlbum: StyleAlbum?,
        position: Int,
        viewType: Int
    ) {
        // Missing or zero-id albums get only the placeholder: no tracking or text binding happens,
        // and the content view from an earlier bind is hidden.
        if (styleAlbum == null || styleAlbum.id == 0L) {
            visible(itemView.findViewById<ConstraintLayout>(R.id.empty_view))
            gone(itemView.findViewById<ConstraintLayout>(R.id.content_view))
            return
        }
        itemView.track("style_item", data = styleAlbum, dataExtra = mutableMapOf(
            "data_type" to "Style",
            "data_id" to this.item.id,

            ), childDataExtra = mutableMapOf("tab" to tabName))
        visible(itemView.findViewById<ConstraintLayout>(R.id.content_view))
        gone(itemView.findViewById<ConstraintLayout>(R.id.empty_view))
        itemView.findViewById<TextView>(R.id.tv_collect_count).text = "${styleAlbum.likeCount}收藏" //收藏个数
        //标题
        itemView.findViewById<TextView>(R.id.tv_title).text = styleAlbum.title
        //说明
        itemView.findViewById<TextView>(R.id.tv_image_count).text =
            "共${styleAlbum.imgCount}图"

        itemView.findViewById<TextView>(R.id.tv_tag).let {
            // The brand tag is shown only when the brand name is non-null and non-empty.
            visibleOrGone(!styleAlbum.brand?.name.isNullOrEmpty(), itemView.findViewById<TextView>(R.id.tv_tag))
            styleAlbum.brand?.name.let {
                itemView.findViewById<TextView>(R.id.tv_tag).text = "品牌 · ${styleAlbum.brand?.name}"
            }

        }
        itemView.findViewById<ImageView>(R.id.img)
            .loadImage(
                styleAlbum.coverPhoto?.imagePath,
                radius = 8,
                width = widthL,
                height = heightL
            )
    }
}
