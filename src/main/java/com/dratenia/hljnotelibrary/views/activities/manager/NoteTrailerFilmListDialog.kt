/*
 * Shows a bottom popup listing note trailers, where tapping a row opens that note's detail screen
 * and closes the popup. The adapter is built on first access and bound to the recycler view in
 * onCreate, and only then is the constructor's trailer list pushed into the observable list behind
 * it.
 */
package com.dratenia.hljnotelibrary.views.activities.manager

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.dratenia.hlj_dialog.xpopup.core.BottomPopupView
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.MutableAdapter
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.observable.ObservableAdapterList
import com.dratenia.hljcorewraplibrary.mvvm.ext.recycler.bind
import com.dratenia.hljcorewraplibrary.mvvm.ext.navigationTo
import com.dratenia.hljnotelibrary.R
import com.dratenia.hljnotelibrary.models.NoteTrailer
import com.dratenia.hljnotelibrary.views.activities.manager.cell.NoteTrailerFilmViewHolder

@SuppressLint("ViewConstructor")
class NoteTrailerFilmListDialog(context: Context, private val noteTrailers: List<NoteTrailer>?) :
    BottomPopupView(context) {

    /**
     * Holds the rows the adapter shows; typed as Any, but only NoteTrailer gets a view holder
     * delegate below.
     */
    val list = ObservableAdapterList<Any>()

    private val adapter: MutableAdapter by lazy(LazyThreadSafetyMode.NONE) {
        MutableAdapter(list).apply {
            addVhDelegate(NoteTrailer::class.java) {
                NoteTrailerFilmViewHolder(it).apply {
                    // Each created holder gets its own listener, which reads the holder's bound
                    // item when clicked, not when created.
                    itemView.setOnClickListener { view ->
                        HljViewTracker.fireViewClickEvent(view)
                        if (item != null) {
                            context.navigationTo("/note_lib/note_detail_activity") {
                                withLong("note_id", item.id)
                            }
                        }
                        // Dismissal happens even when no item is bound and navigation is skipped.
                        dismiss()
                    }
                }
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_note_trailer_film___note
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            dismiss()
        }
        findViewById<RecyclerView>(R.id.recycler_view).bind(adapter)
        list.setNewData(noteTrailers)
    }
}
