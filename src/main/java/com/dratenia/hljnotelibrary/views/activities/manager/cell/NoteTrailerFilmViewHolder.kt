/*
 * Binds one note trailer row: a rounded cover, the title, and a release label built from the
 * expected time. The ViewGroup constructor inflates the cell layout so the dialog's delegate can
 * create holders from a parent. A date of 5 March shows as 03.05 inside the label.
 */
package com.dratenia.hljnotelibrary.views.activities.manager.cell

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.dratenia.ext_master.getDp
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder
import com.dratenia.hljcorewraplibrary.mvvm.ext.createItemView
import com.dratenia.hljcorewraplibrary.mvvm.ext.loadImage
import com.dratenia.hljnotelibrary.R
import com.dratenia.hljnotelibrary.models.NoteTrailer

class NoteTrailerFilmViewHolder(view: View) : BaseViewHolder<NoteTrailer>(view) {

    constructor(viewGroup: ViewGroup) : this(
        viewGroup.createItemView(R.layout.note_trailer_film_cell___note)
    )

    @SuppressLint("SetTextI18n")
    override fun setViewData(context: Context, item: NoteTrailer?, position: Int, viewType: Int) {
        // A null item leaves every view untouched.
        item ?: return
        itemView.apply {
            val ivCover = findViewById<ImageView>(R.id.iv_logo)
            // The cover path is null when the trailer has no cover; the image is requested at 96dp
            // square with corner radius 8.
            ivCover.loadImage(
                item.cover?.coverPath,
                radius = 8,
                width = getDp(96),
                height = getDp(96)
            )

            findViewById<TextView>(R.id.tv_title).text = item.title

            // A missing expected time leaves the label empty.
            findViewById<TextView>(R.id.tv_time).text =
                item.expectTime?.let { "预计${it.toString("MM.dd")}发布" } ?: ""
        }
    }
}
