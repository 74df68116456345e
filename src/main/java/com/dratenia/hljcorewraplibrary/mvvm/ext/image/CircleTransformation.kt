/*
 * Crops a bitmap to a centered circle, optionally framed by a ring in strokeColor. The circle's
 * diameter is the shorter side. It is drawn through a clamped BitmapShader onto a canvas the size
 * of the source, so the corners outside the circle stay transparent. A nonzero margin shrinks the
 * image circle by that many pixels and draws it over a full-radius strokeColor circle on a second
 * bitmap, which leaves a ring margin wide.
 */
package com.dratenia.hljcorewraplibrary.mvvm.ext.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import java.security.MessageDigest

class CircleTransformation(private val margin: Float, private val strokeColor: Int) :
    BitmapTransformation() {
    override fun transform(
        context: Context,
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {

        // The requested outWidth and outHeight are not used; the output keeps the source's size.
        val diameter = Math.min(toTransform.width, toTransform.height)

        val result = pool.get(toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888)
        result.setHasAlpha(true)

        setCanvasBitmapDensity(toTransform, result)

        val canvas = Canvas(result)
        val paint = Paint()
        paint.isAntiAlias = true

        paint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)

        val r = diameter / 2f

        // Example: a 300x200 source gives a diameter of 200, r of 100, left of 50 and top of 0, so
        // the circle is centred at (150, 100). A square source gives both offsets as 0.
        val left = if (toTransform.width >= toTransform.height) (toTransform.width - toTransform.height) / 2f else 0f
        val top = if (toTransform.height > toTransform.width) (toTransform.height - toTransform.width) / 2f else 0f
        canvas.drawCircle(left + r, top + r, r - margin, paint)

        if (margin != 0f) {
            val target = Bitmap.createBitmap(toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888)
            setCanvasBitmapDensity(toTransform, target)
            val canvas2 = Canvas(target)

            val paint2 = Paint()
            paint2.isAntiAlias = true

            paint2.color = strokeColor

            canvas2.drawCircle(left + r, top + r, r, paint2)
            // The image circle is drawn last so it covers the stroke disc except for the outer
            // band that is margin wide.
            canvas2.drawBitmap(result, 0f, 0f, null)
            return target
        }

        return result
    }

    /**
     * Equality and the cache keys use both margin and strokeColor, so transformations that
     * differ in either do not share cached results.
     */
    override fun equals(other: Any?): Boolean {
        return other is CircleTransformation && other.margin == margin && other.strokeColor == strokeColor
    }

    override fun hashCode(): Int {
        return (ID.hashCode() + margin * 100).toInt() + strokeColor * 31
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update((ID + margin + "_" + strokeColor).toByteArray(Key.CHARSET))
    }

    companion object {
        const val ID = "com.dratenia.hlj_image.1"
    }
}
