/*
 * Binds a NoteCase to an item view whose root doubles as the cover image, loading the cover with
 * 8-unit rounded corners at the view's layout size when that root is an ImageView. Binding also
 * attaches exposure tracking built from fixed case keys plus the optional map, so map must be
 * assigned before setViewData runs. A click fires a tracker event and opens the case detail route
 * with the case id.
 */
package com.dratenia.hljnotelibrary.views.activities.detail.fragment.cell

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder
import com.dratenia.hljcommonlibrary.models.note.NoteCase
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.mvvm.ext.loadImage
import com.dratenia.hljcorewraplibrary.mvvm.ext.navigationTo
import com.dratenia.hljcorewraplibrary.mvvm.ext.track

/**
 * 用于详情页关联信息的案例封面
 */
class CaseImageViewHolder(view: View) : BaseViewHolder<NoteCase>(view) {

    /**
     * Extra tracking entries appended after the fixed keys; on a duplicate key the value from this
     * map wins, and null adds nothing.
     */
    var map: Map<String, Any?>? = null

    init {
        itemView.setOnClickListener { v ->
            HljViewTracker.fireViewClickEvent(v)
            // Before any item is bound the click is only tracked, with no navigation.
            item?.let { nc ->
                context.navigationTo(
                    "/merchant_lib/case_detail_container_activity",
                    function = {
                        withLong("id", nc.id)
                    }
                )
            }
        }
    }

    override fun setViewData(context: Context, item: NoteCase?, position: Int, viewType: Int) {
        item?.let {
            itemView.track(
                tagName = "related_example_item",
                dataExtra = mutableMapOf<String, Any?>("data_type" to "Example", "data_id" to it.id)
                        + map.orEmpty()
            )
            // The cover is the item view itself, so a non-ImageView layout gets tracking but no
            // image.
            val cover = itemView
            if (cover is ImageView) {
                cover.loadImage(
                    it.coverPath,
                    radius = 8,
                    width = cover.layoutParams.width,
                    height = cover.layoutParams.height
                )
            }
        }
    }

}
