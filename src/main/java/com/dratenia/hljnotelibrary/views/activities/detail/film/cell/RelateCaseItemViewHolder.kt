/*
 * Binds one related-case row: it shows the cover, title and collect count, and it reports a track
 * event on each bind. Tapping the row opens the case detail screen for the case id. The click
 * listener is set once in init and reads the current item, so it follows whatever case was bound
 * last. The owner's map from setMap is merged into the tracking data on every bind.
 */
package com.dratenia.hljnotelibrary.views.activities.detail.film.cell

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.dratenia.ext_master.dp
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder
import com.dratenia.hljcommonlibrary.models.note.NoteCase
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.mvvm.ext.ViewExt
import com.dratenia.hljcorewraplibrary.mvvm.ext.loadImage
import com.dratenia.hljcorewraplibrary.mvvm.ext.navigationTo
import com.dratenia.hljcorewraplibrary.mvvm.ext.track
import com.dratenia.hljnotelibrary.R

class RelateCaseItemViewHolder(itemView: View) : BaseViewHolder<NoteCase>(itemView) {

    constructor(viewGroup: ViewGroup) : this(
        ViewExt.createItemView(
            viewGroup,
            R.layout.detail_relate_case_item___note
        )
    )

    /**
     * Extra tracking fields; a null map adds nothing to the tracking data.
     */
    private var map: MutableMap<String, Any?>? = null
    fun setMap(map: MutableMap<String, Any?>?) {
        this.map = map
    }

    init {
        itemView.setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            // A tap before any item is bound does nothing.
            item?.apply {
                context.navigationTo("/merchant_lib/case_detail_container_activity") {
                    withLong("id", this@apply.id)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun setViewData(context: Context, item: NoteCase?, position: Int, viewType: Int) {
        item?.apply {
            // With map addition, entries from map replace same-named keys, so a "data_type" entry
            // in map would override "Example".
            itemView.track(
                "note_detail_example_item", dataExtra = mutableMapOf<String, Any?>(
                    "data_type" to "Example",
                    "data_id" to id
                ) + map.orEmpty()
            )
            itemView.findViewById<ImageView>(R.id.iv_logo)
                .loadImage(coverPath, radius = 8, width = 96.dp, height = 96.dp)

            itemView.findViewById<TextView>(R.id.tv_title).text = title
            // Shows the count followed by the 收藏 suffix, so 12 gives "12收藏".
            itemView.findViewById<TextView>(R.id.tv_collect_count).text =
                "${collectorsCount}收藏"
        }
    }
}
