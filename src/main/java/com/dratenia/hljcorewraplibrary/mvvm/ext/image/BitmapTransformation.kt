/*
 * Base for Glide bitmap transformations that resolves the requested size and wraps the result.
 * transform(Resource) checks the size and replaces Target.SIZE_ORIGINAL with the source bitmap's
 * own width or height. It then calls the abstract bitmap transform with the application context
 * and Glide's bitmap pool. A subclass returns either the input bitmap or a new one.
 */
package com.dratenia.hljcorewraplibrary.mvvm.ext.image

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.util.Util

abstract class BitmapTransformation : Transformation<Bitmap> {
    override fun transform(context: Context, resource: Resource<Bitmap>, outWidth: Int, outHeight: Int): Resource<Bitmap> {
        if (!Util.isValidDimensions(outWidth, outHeight)) {
            throw IllegalArgumentException("Cannot apply transformation on width: " + outWidth + " or height: " + outHeight + " less than or equal to zero and not Target.SIZE_ORIGINAL")
        }

        val bitmapPool = Glide.get(context).bitmapPool
        val toTransform = resource.get()

        // For example, an outWidth of SIZE_ORIGINAL with a 640x480 source gives a targetWidth of
        // 640.
        val targetWidth = if (outWidth == Target.SIZE_ORIGINAL) toTransform.width else outWidth
        val targetHeight = if (outHeight == Target.SIZE_ORIGINAL) toTransform.height else outHeight

        val transformed = transform(context.applicationContext, bitmapPool, toTransform, targetWidth, targetHeight)

        var result: Resource<Bitmap>? = resource
        // If the same Bitmap comes back, the incoming resource is reused; only a different bitmap
        // is wrapped in a new pool-backed BitmapResource.
        if (toTransform != transformed) {
            result = BitmapResource.obtain(transformed, bitmapPool)
        }

        return result?: throw IllegalArgumentException()
    }

    protected abstract fun transform(
        context: Context,
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap

    /**
     * Copies the source density so the new bitmap draws at the same scale as the source.
     */
    fun setCanvasBitmapDensity(toTransform: Bitmap, canvasBitmap: Bitmap) {
        canvasBitmap.density = toTransform.density
    }
}
