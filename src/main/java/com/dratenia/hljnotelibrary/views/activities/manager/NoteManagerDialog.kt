/*
 * Shows a bottom popup offering three ways to create a note: normal, film and trailer. Each choice
 * is reported through a callback the caller assigns to normalClick, filmClick or trailerClick.
 * When noteInfo reports a count of exactly 0 for film or trailer, that option is drawn grey.
 * Tapping it then shows the matching message as a toast instead of calling back, and the popup
 * stays open.
 */
package com.dratenia.hljnotelibrary.views.activities.manager

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.dratenia.ext_master.color
import com.dratenia.hlj_dialog.xpopup.core.BottomPopupView
import com.dratenia.hlj_toast.ext.toast
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.mvvm.ext.setTintCompat
import com.dratenia.hljnotelibrary.R
import com.dratenia.hljnotelibrary.models.NoteManagerInfo

@SuppressLint("ViewConstructor")
class NoteManagerDialog(context: Context, private val noteInfo: NoteManagerInfo?) :
        BottomPopupView(context) {

    /**
     * Assigned by the caller; when a callback is null, a tap on its option still dismisses the
     * popup.
     */
    var normalClick: (() -> Unit)? = null
    var filmClick: (() -> Unit)? = null
    var trailerClick: (() -> Unit)? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_note_manager___note

    override fun onCreate() {
        super.onCreate()

        // A null noteInfo or a null count is not equal to 0, so in those cases the option stays
        // active.
        if (noteInfo?.photoAlbumNoteNum == 0) {
            findViewById<TextView>(R.id.tv_film).setTextColor(R.color.colorGray2.color())
            findViewById<ImageView>(R.id.iv_film).setTintCompat(R.color.colorGray3.color())
        }
        if (noteInfo?.noticeNoteNum == 0) {
            findViewById<TextView>(R.id.tv_trailer).setTextColor(R.color.colorGray2.color())
            findViewById<ImageView>(R.id.iv_trailer).setTintCompat(R.color.colorGray3.color())
        }

        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            dismiss()
        }

        findViewById<LinearLayout>(R.id.ll_normal).setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            normalClick?.invoke()
            dismiss()
        }

        findViewById<LinearLayout>(R.id.ll_film).setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            if (noteInfo?.photoAlbumNoteNum == 0) {
                // The == 0 check above already proves that noteInfo is non-null, so it is used
                // here without a safe call.
                noteInfo.photoAlbumNoteMsg.orEmpty().toast()
                return@setOnClickListener
            }
            // The callback runs before the popup is dismissed.
            filmClick?.invoke()
            dismiss()
        }

        findViewById<LinearLayout>(R.id.ll_trailer).setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            if (noteInfo?.noticeNoteNum == 0) {
                noteInfo.noticeNoteMsg.orEmpty().toast()
                return@setOnClickListener
            }
            trailerClick?.invoke()
            dismiss()
        }
    }
}
