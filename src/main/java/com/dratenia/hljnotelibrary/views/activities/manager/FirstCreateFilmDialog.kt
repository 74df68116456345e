/*
 * Shows a bottom popup that must be accepted before a first film is created: the confirm button
 * runs onConfirmClick only after the check icon has been toggled on. isChecked is the shared
 * state; the check listener flips it and the confirm listener reads it. The description and the
 * terms link come from the optional NoteManagerInfo.
 */
package com.dratenia.hljnotelibrary.views.activities.manager

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.dratenia.hlj_dialog.xpopup.core.BottomPopupView
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljnotelibrary.R
import com.dratenia.hljnotelibrary.models.NoteManagerInfo

@SuppressLint("ViewConstructor")
class FirstCreateFilmDialog(
        context: Context,
        private val info: NoteManagerInfo?,
        private val onConfirmClick:(() -> Unit)?
) : BottomPopupView(context) {

    private var isChecked = false

    override fun getImplLayoutId(): Int = R.layout.dialog_film_first_create___note

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            dismiss()
        }
        findViewById<ImageView>(R.id.check).setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            // The icon is chosen from the value before the flip, so a tap while unchecked shows
            // the selected icon and enables confirm.
            if(isChecked){
                findViewById<ImageView>(R.id.check).setImageResource(R.drawable.icon_check_round_40_40_normal)
            }else {
                findViewById<ImageView>(R.id.check)
                        .setImageResource(R.drawable.icon_check_round_40_40_selected)
            }
            isChecked = !isChecked
            findViewById<TextView>(R.id.tv_confirm).apply {
                isEnabled = isChecked
            }
        }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            // A tap while unchecked does nothing and leaves the popup open; when checked, the
            // callback runs before dismiss.
            if(isChecked) {
                onConfirmClick?.invoke()
                dismiss()
            }
        }
        // Only a non-empty standardText replaces the description text from the layout.
        if (!info?.standardText.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_desc).text=info?.standardText
        }
        initTerms()
    }

    private fun initTerms() {
        findViewById<TextView>(R.id.tv_terms).setOnClickListener {
            HljViewTracker.fireViewClickEvent(it)
            // Any exception from parsing or navigating the route is printed and swallowed, so the
            // popup stays as it is.
            try {
                ARouter.getInstance()
                        .build(Uri.parse(info?.route))
                        .navigation(context)
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
    }
}
