/*
 * Stretches a bitmap to exactly the requested width and height, scaling each axis separately, so
 * the aspect ratio is not kept. It extends Glide's own BitmapTransformation and draws through a
 * scale matrix onto a pool bitmap. The drawing uses a shared paint with dithering and bitmap
 * filtering. Its disk cache key is the fixed ID bytes.
 */
package com.dratenia.hljcorewraplibrary.mvvm.ext.image

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

internal val DEFAULT_PAINT = Paint(Paint.DITHER_FLAG or Paint.FILTER_BITMAP_FLAG)
private const val ID = "com.dratenia.commonlib.helper.image"
internal val ID_BYTES = ID.toByteArray(Key.CHARSET)

class FitXYTransformation : com.bumptech.glide.load.resource.bitmap.BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        return fitXY(pool, toTransform, outWidth, outHeight)
    }

    private fun fitXY(pool: BitmapPool, inBitmap: Bitmap, outWidth: Int, outHeight: Int): Bitmap {

        // If the input is already the right size, it is returned as it is and no pool bitmap is
        // taken.
        if (inBitmap.width == outWidth && inBitmap.height == outHeight) return inBitmap

        // Example: scaling 200x100 to 100x100 gives sx 0.5 and sy 1.0, which halves only the
        // width.
        val sx = outWidth.toFloat() / inBitmap.width
        val sy = outHeight.toFloat() / inBitmap.height

        val scaleMatrix = Matrix()
        scaleMatrix.setScale(sx, sy)

        val fitBitmap = pool.get(outWidth, outHeight, getNonNullConfig(inBitmap))
        TransformationUtils.setAlpha(inBitmap, fitBitmap)
        val canvas = Canvas(fitBitmap)
        canvas.drawBitmap(inBitmap, scaleMatrix, DEFAULT_PAINT)
        canvas.setBitmap(null)

        return fitBitmap
    }

    private fun getNonNullConfig(bitmap: Bitmap): Bitmap.Config {
        // A null config falls back to ARGB_8888, so pool.get always receives a concrete config.
        return bitmap.config ?: Bitmap.Config.ARGB_8888
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
    }
}
