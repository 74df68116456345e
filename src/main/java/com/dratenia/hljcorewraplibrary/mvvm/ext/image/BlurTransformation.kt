/*
 * Blurs an image. It first draws the source scaled down by sampling into a pooled bitmap, then
 * runs a horizontal box blur followed by a vertical one on its pixels. The result keeps the
 * reduced size rather than outWidth and outHeight. equals, hashCode and the disk cache key all
 * depend on radius and sampling, so Glide keeps a separate cached result for each setting.
 */
package com.dratenia.hljcorewraplibrary.mvvm.ext.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import java.security.MessageDigest

/**
 * Blurs the image: it is first scaled down by sampling, then box-blurred with the given radius
 * (in pixels of the scaled image) horizontally and vertically.
 */
class BlurTransformation(
    private val radius: Int = 25,
    private val sampling: Int = 1
) : BitmapTransformation() {

    override fun transform(
        context: Context,
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // Sampling values of 0 or less act as 1. Each side is at least 1px, so for example a 100px
        // width with sample 4 becomes 25.
        val sample = sampling.coerceAtLeast(1)
        val width = (toTransform.width / sample).coerceAtLeast(1)
        val height = (toTransform.height / sample).coerceAtLeast(1)
        val bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)
        setCanvasBitmapDensity(toTransform, bitmap)
        val canvas = Canvas(bitmap)
        // The scale fits the whole source into the smaller bitmap. The filter flag smooths the
        // downscale.
        canvas.scale(1f / sample, 1f / sample)
        canvas.drawBitmap(toTransform, 0f, 0f, Paint(Paint.FILTER_BITMAP_FLAG))

        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        val r = radius.coerceAtLeast(1)
        // The two passes run one after the other on the same array, so the vertical pass averages
        // values that are already blurred horizontally.
        boxBlur(pixels, width, height, r, true)
        boxBlur(pixels, width, height, r, false)
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }

    /**
     * Each row or column is copied into `line` before any write, so averages read original values
     * and not pixels already written in the same pass. The cost is about length × (2r+1) per line.
     */
    private fun boxBlur(pixels: IntArray, width: Int, height: Int, r: Int, horizontal: Boolean) {
        val lines = if (horizontal) height else width
        val length = if (horizontal) width else height
        val line = IntArray(length)
        for (l in 0 until lines) {
            for (i in 0 until length) {
                line[i] = pixels[if (horizontal) l * width + i else i * width + l]
            }
            for (i in 0 until length) {
                var a = 0
                var red = 0
                var g = 0
                var b = 0
                var n = 0
                // The window is clipped at the edges, so n shrinks there. For example, with r = 2
                // at i = 0 only positions 0..2 are used and n = 3.
                for (k in (i - r).coerceAtLeast(0)..(i + r).coerceAtMost(length - 1)) {
                    val c = line[k]
                    // ushr keeps alpha positive. With shr a set top bit would give a negative
                    // value.
                    a += c ushr 24
                    red += (c shr 16) and 0xff
                    g += (c shr 8) and 0xff
                    b += c and 0xff
                    n++
                }
                // Integer division rounds each channel average down before the channels are packed
                // back into ARGB.
                pixels[if (horizontal) l * width + i else i * width + l] =
                    ((a / n) shl 24) or ((red / n) shl 16) or ((g / n) shl 8) or (b / n)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        return other is BlurTransformation && other.radius == radius && other.sampling == sampling
    }

    override fun hashCode(): Int {
        return ID.hashCode() + radius * 1000 + sampling * 10
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Uses the same ID, radius and sampling as equals, so the disk cache tells results apart
        // by setting.
        messageDigest.update("$ID$radius$sampling".toByteArray(Key.CHARSET))
    }

    companion object {
        const val ID = "com.dratenia.hlj_image.blur.1"
    }
}
