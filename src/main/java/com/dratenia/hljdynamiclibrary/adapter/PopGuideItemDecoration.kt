/*
 * Draws a speech-bubble tooltip over a RecyclerView that points at popTagView. The tooltip has a
 * small triangle whose tip is at the screen point returned for popTagView, a rounded rectangle
 * holding the text, and a close icon scaled to 10dp. The y coordinate is shifted by the list's own
 * screen top so drawing happens in the list's space, while x stays a screen x. When the tip lies
 * too close to the list's top, every piece flips below the tip instead of above it. Each draw also
 * rewrites viewRecF and clickRec with the bubble and icon bounds.
 */
package com.dratenia.hljdynamiclibrary.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dratenia.ext_master.dp
import com.dratenia.ext_master.sp
import com.dratenia.ext_master.statusBarHeight
import com.dratenia.hljcommonlibrary.utils.CommonUtil
import com.dratenia.hljdynamiclibrary.R

class PopGuideItemDecoration(
        private val context: Context,
        private val popTagView: View?,
        private val text: String
) : RecyclerView.ItemDecoration() {
    /**
     * Bubble rectangle, rebuilt on each draw; being lateinit, it can only be read after onDrawOver
     * has reached the line that assigns it.
     */
    private lateinit var viewRecF: RectF
    /**
     * Close icon bounds grown by 3dp on every side, in the list's coordinates; rewritten on each
     * draw.
     */
    private val clickRec = Rect()
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        try {
            // Each path through here that doesn't throw pairs this save with a restore, including
            // the early return when there is no target.
            c.save()
            if (popTagView == null) {
                c.restore()
                return
            }
            val radius = 8.dp.toFloat()
            val position = CommonUtil.getViewCenterPositionOnScreen(popTagView)
            val offsetPosition = CommonUtil.getViewPositionOnScreen(parent)
            Log.d("PopGuideItemDecoration", "x==" + position[0] + "y==" + position[1])
            // Makes y relative to the list: a target at screen y 500 inside a list whose top is at
            // 200 gives 300.
            position[1] = position[1] - offsetPosition[1]
            Log.d("PopGuideItemDecoration", "offsetPosition==" + offsetPosition[1])
            // Flips when the parent-relative y is below status bar height plus 44dp, e.g. 72px +
            // 132px = 204px, so y 150 flips.
            val isReverse =
                    (position[1] < statusBarHeight + 44.dp)
            Log.d(
                    "PopGuideItemDecoration",
                    "isReverse==" + isReverse + "position[1]===" + position[1] + "offset==" + (statusBarHeight + 88.dp)
            )
            val path = Path()
            // dy is the arrow base relative to the tip, py is the bubble top relative to the base,
            // and popPy is the icon top relative to the base. Normally the bubble spans tip-44dp
            // to tip-4dp; reversed, it spans tip+4dp to tip+44dp.
            var dy = -4.dp.toFloat()
            var py = -40.dp.toFloat()
            var popPy = -26.dp.toFloat()
            if (isReverse) {
                dy = 4.dp.toFloat()
                py = 0f
                popPy = 16.dp.toFloat()
            }
            // Triangle with its tip on the point and an 8dp-wide base at dy.
            path.moveTo(position[0].toFloat(), position[1].toFloat())
            path.lineTo(position[0].toFloat() - 4.dp, position[1].toFloat() + dy)
            path.lineTo(position[0].toFloat() + 4.dp, position[1].toFloat() + dy)
            path.close()
            c.drawPath(path, mPaint)

            // The bubble starts 16dp left of the tip, so the arrow sits 16dp in from the bubble's
            // left edge.
            val popPx = position[0].toFloat() - 16.dp

            val rect = Rect()
            mTextPaint.textSize = 12.sp.toFloat()
            // The bounds are relative to the baseline (top is negative) and set the text's
            // vertical placement below.
            mTextPaint.getTextBounds(text, 0, text.length, rect)

            // 52dp covers 16dp left padding, a 10dp gap, the 10dp icon and 16dp right padding
            // around the text advance.
            val w = (mTextPaint.measureText(text) + 52.dp)
            viewRecF = RectF()
            viewRecF.left = popPx
            viewRecF.top = position[1].toFloat() + dy + py
            viewRecF.right = popPx + w
            viewRecF.bottom = position[1].toFloat() + dy + py + 40.dp
            c.drawRoundRect(viewRecF, radius, radius, mPaint)
            // Decoded and scaled on each draw; one factor for both axes keeps the icon's aspect
            // ratio while its width becomes 10dp.
            var bitmap = BitmapFactory.decodeResource(
                    context.resources,
                    R.mipmap.icon_close_cross_gray_28_28
            )
            val matrix = Matrix()
            val scale = 10.dp / bitmap.width.toFloat()
            matrix.postScale(scale, scale)
            bitmap = Bitmap.createBitmap(
                    bitmap,
                    0,
                    0,
                    bitmap.width,
                    bitmap.height,
                    matrix,
                    false
            )

            // bitmapWidth holds the icon's left x, 26dp in from the right edge; bitmapHeight holds
            // its top y.
            val bitmapWidth = viewRecF.right - 26.dp
            val bitmapHeight = position[1].toFloat() + dy + popPy
            clickRec.left = (bitmapWidth - 3.dp).toInt()
            clickRec.top = (bitmapHeight - 3.dp).toInt()
            clickRec.right = (bitmapWidth + 3.dp + bitmap.width).toInt()
            clickRec.bottom = (bitmapHeight + 3.dp + bitmap.height).toInt()

            c.drawBitmap(
                    bitmap,
                    bitmapWidth,
                    bitmapHeight,
                    mPaint
            )
            mTextPaint.color = Color.WHITE
            // The text sits about 14dp from the bubble edge next to the arrow: above the bottom
            // edge normally, below the top edge when reversed.
            if (!isReverse) {
                c.drawText(text, popPx + 16.dp + rect.left, (position[1].toFloat() + dy) - 14.dp - rect.bottom, mTextPaint)
            } else {
                c.drawText(text, popPx + 16.dp + rect.left, (position[1].toFloat() + dy) + 14.dp + rect.bottom - rect.top, mTextPaint)
            }

            c.restore()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
