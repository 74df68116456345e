/*
 * Opens the single-image crop screen for an image path and hands the cropped path to
 * onCropSuccess. That only happens on RESULT_OK when the "cropSuccess" extra is present; any other
 * result is ignored.
 */
package com.dratenia.hljcorewraplibrary.mvvm.album.crop

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.dratenia.hljcorewraplibrary.R
import com.dratenia.utils_master.activity.ActivityResult

object ImageCropHelper {
    fun open(
        from: FragmentActivity,
        imagePath: String,
        onCropSuccess: ((path: String) -> Unit)?
    ) {
        val intent = Intent().apply {
            setClass(from, CommonSingleImageCropActivity::class.java)
            putExtra("arg_image_path", imagePath)
        }
        ActivityResult(from).startForResult(intent, 999) { _, result, data ->
            when (result) {
                Activity.RESULT_OK -> {
                    data.getStringExtra("cropSuccess")?.let {
                        onCropSuccess?.invoke(it)
                    }
                }
            }
        }
        // Called after launching, so the crop screen enters with the zoom-in animation and this
        // activity has no exit animation.
        from.overridePendingTransition(R.anim.module_core_wrap_zoom_in, 0)
    }
}
