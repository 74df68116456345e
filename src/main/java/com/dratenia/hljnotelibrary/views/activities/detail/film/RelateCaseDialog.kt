/*
 * Shows a bottom popup that lists the cases linked to a note. onCreate binds a lazily built
 * adapter to the recycler view and makes the close icon fire a click event and dismiss the popup.
 * It then fills the observable list with the cases passed to the constructor. Each NoteCase row
 * gets a RelateCaseItemViewHolder that carries a "kind" tag derived from the note.
 */
package com.dratenia.hljnotelibrary.views.activities.detail.film

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dratenia.hlj_dialog.xpopup.core.BottomPopupView
import com.dratenia.hljcommonlibrary.models.note.Note
import com.dratenia.hljcommonlibrary.models.note.NoteCase
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.MutableAdapter
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.observable.ObservableAdapterList
import com.dratenia.hljcorewraplibrary.mvvm.ext.recycler.bind
import com.dratenia.hljnotelibrary.R
import com.dratenia.hljnotelibrary.views.activities.detail.film.cell.RelateCaseItemViewHolder
import kotlin.LazyThreadSafetyMode

@SuppressLint("ViewConstructor")
class RelateCaseDialog(context: Context, val note: Note?, private val noteCases: List<NoteCase>) :
    BottomPopupView(context) {
    val list = ObservableAdapterList<Any>()
    /**
     * NONE skips synchronization, so first access must come from a single thread; here that is
     * onCreate.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        MutableAdapter(list).apply {
            addVhDelegate(NoteCase::class.java) {
                RelateCaseItemViewHolder(it).apply {
                    // "kind" is "首发" for note kind 1 with a non-empty monthTag, "预告" for kind 2,
                    // and null otherwise; for example, kind 1 with an empty monthTag gives null.
                    setMap(
                        mutableMapOf(
                            "kind" to (if (note?.kind == 1 && !note.monthTag.isNullOrEmpty()) "首发"
                            else if (note?.kind == 2) "预告" else null)
                        )
                    )
                }
            }
        }
    }

    override fun getImplLayoutId() = R.layout.dialog_film_ralate_case___note

    override fun onCreate() {
        super.onCreate()
        findViewById<RecyclerView>(R.id.recycler_view).bind(adapter)
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            dismiss()
        }
        // The list is filled only after the recycler view is bound to the adapter.
        list.setNewData(noteCases)
    }
}
