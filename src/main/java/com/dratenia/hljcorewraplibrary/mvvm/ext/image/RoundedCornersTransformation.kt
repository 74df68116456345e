/*
 * Gives the source image rounded corners at its own size, using radius in pixels. It fills a
 * rounded rectangle through a BitmapShader into a pooled ARGB bitmap, so the parts outside the
 * corners stay transparent. For TOP, drawShape squares the bottom off again. With a positive
 * stroke width, a border in strokeColor is drawn on an outline inset by half the stroke. equals,
 * hashCode and the disk cache key cover all four settings.
 */
package com.dratenia.hljcorewraplibrary.mvvm.ext.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import java.security.MessageDigest

/**
 * Rounds the corners named by cornerType by radius pixels; with a stroke width, a border of
 * strokeColor is drawn along the rounded outline.
 */
class RoundedCornersTransformation(
    private val radius: Int,
    private val strokeWidth: Float = 0f,
    private val cornerType: CornerType = CornerType.ALL,
    private val strokeColor: Int = 0
) : BitmapTransformation() {

    /**
     * ALL rounds every corner. TOP rounds only the top two.
     */
    enum class CornerType {
        ALL, TOP
    }

    override fun transform(
        context: Context,
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        val result = pool.get(width, height, Bitmap.Config.ARGB_8888)
        // Needed so the cut-away corners can be transparent.
        result.setHasAlpha(true)
        setCanvasBitmapDensity(toTransform, result)

        val canvas = Canvas(result)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // Source and result are the same size, so the shader maps pixels one to one. CLAMP repeats
        // edge pixels if the shape reaches past the source.
        paint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val r = radius.toFloat()
        val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        drawShape(canvas, rect, r, paint)

        if (strokeWidth > 0f) {
            val stroke = Paint(Paint.ANTI_ALIAS_FLAG)
            stroke.style = Paint.Style.STROKE
            stroke.strokeWidth = strokeWidth
            stroke.color = strokeColor
            // A stroke is centred on its path. Insetting by half keeps the whole width inside the
            // bitmap. For example, a 4px stroke gives a rect inset by 2.
            val half = strokeWidth / 2f
            drawShape(canvas, RectF(half, half, width - half, height - half), r, stroke)
        }
        return result
    }

    private fun drawShape(canvas: Canvas, rect: RectF, r: Float, paint: Paint) {
        // For a TOP stroke, the clip drops the rounded bottom part of the outline. For example,
        // with height 200, a 4px stroke and r 20, the rect bottom is 198 and the clip ends at 178.
        // The lines below then draw the square bottom from 178 to 198.
        if (cornerType == CornerType.TOP && paint.style == Paint.Style.STROKE) {
            canvas.save()
            canvas.clipRect(0f, 0f, canvas.width.toFloat(), rect.bottom - r)
            canvas.drawRoundRect(rect, r, r, paint)
            canvas.restore()
        } else {
            canvas.drawRoundRect(rect, r, r, paint)
        }
        if (cornerType == CornerType.TOP) {
            // The bottom corners stay square: cover them with a plain rectangle.
            if (paint.style == Paint.Style.STROKE) {
                canvas.drawLine(rect.left, rect.bottom - r, rect.left, rect.bottom, paint)
                canvas.drawLine(rect.right, rect.bottom - r, rect.right, rect.bottom, paint)
                canvas.drawLine(rect.left, rect.bottom, rect.right, rect.bottom, paint)
            } else {
                // Filling the bottom r pixels across the full width covers the two rounded bottom
                // corners so they come out square.
                canvas.drawRect(RectF(rect.left, rect.bottom - r, rect.right, rect.bottom), paint)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        return other is RoundedCornersTransformation &&
                other.radius == radius &&
                other.strokeWidth == strokeWidth &&
                other.cornerType == cornerType &&
                other.strokeColor == strokeColor
    }

    override fun hashCode(): Int {
        return ID.hashCode() + radius * 10000 + (strokeWidth * 100).toInt() + cornerType.ordinal * 10 + strokeColor
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Built from the same fields that equals compares, so each setting gets its own disk cache
        // entry.
        messageDigest.update("$ID$radius$strokeWidth$cornerType$strokeColor".toByteArray(Key.CHARSET))
    }

    companion object {
        const val ID = "com.dratenia.hlj_image.rounded.1"
    }
}
