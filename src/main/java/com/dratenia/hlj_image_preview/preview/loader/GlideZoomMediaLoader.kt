/*
 * Loads one preview item into a SmoothImageView with Glide and tells simpleTarget whether the load
 * succeeded or failed.
 */
package com.dratenia.hlj_image_preview.preview.loader

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.dratenia.hlj_image_preview.preview.model.ImagePreViewInfo
import com.dratenia.hlj_image_preview.preview.wight.SmoothImageView

/**
 * Loads a preview image with Glide: the cut (cropped) path when there is one, else the image path,
 * else the video path (its first frame).
 */
class GlideZoomMediaLoader : IZoomMediaLoader {
    override fun displayImage(
        context: Context,
        info: ImagePreViewInfo,
        simpleTarget: MySimpleTarget,
        imageView: SmoothImageView
    ) {
        // Takes the first path that is neither null nor empty; if all three are null or empty,
        // path is null and null is handed to Glide.
        val path = listOf(info.cutPath, info.imagePath, info.videoPath).firstOrNull { !it.isNullOrEmpty() }
        Glide.with(imageView)
            .load(path)
            .into(object : CustomViewTarget<SmoothImageView, Drawable>(imageView) {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    // The drawable goes through SmoothImageView.setImageDrawable, which refits the
                    // zoom to the new image before the caller hears it is ready.
                    view.setImageDrawable(resource)
                    simpleTarget.onResourceReady()
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    view.setImageDrawable(errorDrawable)
                    simpleTarget.onLoadFailed()
                }

                override fun onResourceCleared(placeholder: Drawable?) {
                    view.setImageDrawable(placeholder)
                }
            })
    }
}
