/*
 * Opens the album selection screen. Each option goes in as an intent extra under a fixed string
 * key, so renaming a key here also means changing where it is read. Defaults give multiple
 * selection, no video slots, nine items in total and four per row.
 */
package com.dratenia.hljcorewraplibrary.mvvm.album.select

import android.content.Intent

import androidx.fragment.app.FragmentActivity

import com.dratenia.hljcorewraplibrary.R
import com.dratenia.hljcorewraplibrary.mvvm.album.select.parent.SelectAlbumActivity

object ChooseMediaHelper {
    fun open(
        from: FragmentActivity,
        isSingle: Boolean = false,
        videoSize: Int = 0,
        allSize: Int = 9,
        rowCount: Int = 4,
        allName: String = "最近项目",
        minVideoDuration:Long=-1,
        maxVideoDuration:Long=-1,
        isNeedNoticeWithClose:Boolean= false
    ) {
        val intent = Intent(from, SelectAlbumActivity::class.java)
        intent.putExtra("IS_SINGLE", isSingle)
        intent.putExtra("VIDEO_SIZE", videoSize)
        intent.putExtra("ALL_SIZE", allSize)
        intent.putExtra("ROW_COUNT", rowCount)
        intent.putExtra("ALL_NAME", allName)
        intent.putExtra("MIN_VIDEO_DURATION", minVideoDuration)
        intent.putExtra("MAX_VIDEO_DURATION", maxVideoDuration)
        intent.putExtra("needNoticeWithClose", isNeedNoticeWithClose)
        // A negative request code means no result comes back to onActivityResult, so this launch
        // acts like startActivity.
        from.startActivityForResult(intent, -1)
        // Called right after the launch so the new screen slides in from the bottom while the
        // caller has no exit animation.
        from.overridePendingTransition(R.anim.module_anim_slide_in_bottom, 0)
    }
}
