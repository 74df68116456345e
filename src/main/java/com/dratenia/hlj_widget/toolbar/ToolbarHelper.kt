/*
 * A vertical LinearLayout toolbar whose first child is a spacer view the height of the status bar.
 * setScroller turns a scroll position into a fraction and fades the background, text colors, image
 * tints and extra text colors from their start to their end colors. getCurrentColor does the
 * interpolation with ArgbEvaluator, and colorFilter tints image drawables. The last applied
 * fraction is kept in perPercent, so a repeated call with the same position changes nothing.
 */
package com.dratenia.hlj_widget.toolbar

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dratenia.hlj_widget.BarUtils

class ToolbarHelper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * -1 cannot match a fraction from a non-negative position, so the first such setScroller call
     * always applies the colors.
     */
    private var perPercent: Float = -1f
    val statusBar: View = View(context)

    init {
        orientation = VERTICAL
        statusBar.let {
            val statusBarHeight = BarUtils.getStatusBarHeight(context)
            // The spacer is added in init, so every child added later starts below it.
            addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight))
        }
    }

    fun setScroller(
        current: Int = 0,
        total: Int = BarUtils.dp2px(context, 250),
        bgStartColor: Int = Color.parseColor("#00ffffff"),
        bgEndColor: Int = Color.parseColor("#ffffff"),
        imgList: List<ImageView> = ArrayList(),
        imgStartColor: Int = Color.parseColor("#ffffff"),
        imgEndColor: Int = Color.parseColor("#333333"),
        textList: List<TextView> = ArrayList(),
        textStartColor: Int = Color.parseColor("#ffffff"),
        textEndColor: Int = Color.parseColor("#333333"),
        extraTextList: List<TextView> = ArrayList(),
        extraTextStartColor: Int = Color.parseColor("#00000000"),
        extraTextEndColor: Int = Color.parseColor("#333333"),
        onChange: ((percent: Float) -> Unit)? = null
    ) {
        // Example: current 125 with total 500 gives 0.25; any current above total gives 1.
        val percent = if (current > total) 1f else current / total.toFloat()
        if (perPercent != percent) {
            perPercent = percent
            val bgColor = getCurrentColor(percent, bgStartColor, bgEndColor)
            setBackgroundColor(bgColor)
            if (textList.isNotEmpty() == true) {
                textList.forEach {
                    it.setTextColor(getCurrentColor(percent, textStartColor, textEndColor))
                }
            }
            if (imgList.isNotEmpty() == true) {
                imgList.forEach {
                    it.drawable?.let { img ->
                        colorFilter(getCurrentColor(percent, imgStartColor, imgEndColor), img)
                        it.setImageDrawable(img)
                    }
                }
            }
            if (extraTextList.isNotEmpty() == true) {
                extraTextList.forEach {
                    it.setTextColor(
                        getCurrentColor(
                            percent,
                            extraTextStartColor,
                            extraTextEndColor
                        )
                    )
                }
            }
            onChange?.invoke(percent)
        }
    }

    fun getCurrentColor(percent: Float, parseStartColor: Int, parseEndColor: Int): Int {
        val argbEvaluator = ArgbEvaluator()
        // percent is capped at 1 before interpolation. Each ARGB channel moves from start to end,
        // so 0.5 between #00ffffff and #ffffff gives white at about half alpha.
        return argbEvaluator.evaluate(Math.min(1f, percent), parseStartColor, parseEndColor) as Int
    }

    fun colorFilter(color: Int, drawable: Drawable) {
        if (color == 0x00000000) {
            return
        }
        // 只对带不透明度的颜色着色
        if ((color and -0x1000000) != 0) {
            // mutate keeps the filter off other drawables that share the same constant state.
            drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
    }

}
