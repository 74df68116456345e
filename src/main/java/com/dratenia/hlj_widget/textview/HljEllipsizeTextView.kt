/*
 * Renders text that folds to a limited number of lines, with a clickable label. When folding is
 * on, setText first shows the full text, then posts a pass that runs after the view is laid out.
 * If maxLines is unlimited, that pass appends the unfold label. If the layout has more lines than
 * the maxLines captured at construction, it truncates the text and right-aligns the fold label and
 * icon on the last line. When folding is off, the platform's end ellipsis is used instead. Every
 * result goes through setFinalText, so the fold pass is never restarted by its own output.
 */
package com.dratenia.hlj_widget.textview

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.dratenia.hlj_widget.R
import com.dratenia.hlj_widget.utils.measureText
import com.dratenia.hlj_widget.utils.setClick
import com.dratenia.hlj_widget.utils.setDrawable
import com.dratenia.hlj_widget.utils.setForeground
import com.dratenia.hlj_widget.utils.setSpace

open class HljEllipsizeTextView @JvmOverloads constructor(context: Context,
                                                          attrs: AttributeSet? = null,
                                                          defStyleAttr: Int = 0) :
        AppCompatTextView(context, attrs, defStyleAttr) {

    var foldText = ""
    var foldTextColor: Int = 0
    /**
     * When the attribute is present but unreadable, initAttrs stores an empty string rather than
     * null, so the label line is still added.
     */
    var unfoldText: String? = null//null的时候表示没有收起功能
    var unfoldTextColor: Int = 0
    var foldIcon: Drawable? = null
    var foldIconSpace: Int = 0
    var foldTextSpace: Int = 0
    var foldEnable: Boolean = false//收起展开功能
    /**
     * The maxLines in effect once the superclass applied XML attributes. Later changes to maxLines
     * do not update it.
     */
    private val showMaxLines: Int
    /**
     * Untruncated text, kept so the posted pass works on the full text rather than on the
     * fold-decorated copy.
     */
    private var originalText: CharSequence? = null
    /**
     * Removed on each setText and on detach, so an outdated pass cannot overwrite newer text.
     */
    private var ellipsizeRunnable: Runnable? = null
    var onFoldClick: (() -> Unit)? = null

    /**
     * Reads only the attributes that are present, leaving the defaults set in init for the rest.
     */
    private fun initAttrs(attrs: AttributeSet?) {
        if (attrs == null) return
        context.obtainStyledAttributes(attrs, R.styleable.HljEllipsizeTextView).apply {
            try {
                for (i in 0 until indexCount) {
                    val index = getIndex(i)
                    if (hasValue(index)) {
                        when (index) {
                            R.styleable.HljEllipsizeTextView_etv_foldText -> {
                                foldText = getString(index) ?: ""
                            }
                            R.styleable.HljEllipsizeTextView_etv_foldTextColor -> {
                                foldTextColor = getColor(index, 0)
                            }
                            R.styleable.HljEllipsizeTextView_etv_foldTextSpace -> {
                                foldTextSpace = getDimensionPixelOffset(index, 0)
                            }
                            R.styleable.HljEllipsizeTextView_etv_foldIconSpace -> {
                                foldIconSpace = getDimensionPixelOffset(index, 0)
                            }
                            R.styleable.HljEllipsizeTextView_etv_foldIcon -> {
                                foldIcon = getDrawable(index)
                            }
                            R.styleable.HljEllipsizeTextView_etv_unfoldText -> {
                                unfoldText = getString(index) ?: ""
                            }
                            R.styleable.HljEllipsizeTextView_etv_unfoldTextColor -> {
                                unfoldTextColor = getColor(index, 0)
                            }
                            R.styleable.HljEllipsizeTextView_etv_foldEnable -> {
                                foldEnable = getBoolean(index, foldEnable)
                            }
                        }
                    }
                }
            } finally {
                recycle()
            }
        }
        // The bounds start at foldIconSpace with top 0, so the image span draws the icon shifted
        // right by that space.
        foldIcon?.apply {
            val b = Rect()
            b.left = foldIconSpace
            b.right = b.left + this.intrinsicWidth
            b.bottom = this.intrinsicHeight
            foldIcon?.bounds = b
        }
    }

    /**fold text 的位移量**/
    val foldTotalOffset: Float by lazy {
        // Lazy, so it is computed on first read and ignores later changes to the label, icon or
        // spacing. For example, a 40px label with space 4 plus a 16px icon with space 6 gives 66.
        var offset = 0f
        if (foldText.isNotEmpty()) {
            offset += foldTextSpace + measureText(foldText)
        }
        if (foldIcon != null) {
            offset += foldIconSpace + foldIcon!!.intrinsicWidth
        }
        offset
    }

    val ellipsisWid: Float by lazy {
        // Width reserved for the ellipsis added to a truncated last line.
        measureText("…")
    }

    val breakWid: Float by lazy {
        // Subtracted from the last line's width when its trailing newline is dropped.
        measureText("\n")
    }

    init {
        // Defaults are set before initAttrs so XML attributes can override them.
        foldTextColor = textColors.defaultColor
        unfoldTextColor = foldTextColor
        foldEnable = true
        showMaxLines = maxLines
        // A transparent highlight keeps taps on the click spans from showing a highlight.
        highlightColor = 0x00000000
        initAttrs(attrs)
        // Text from XML was set by the superclass constructor before the fold defaults applied.
        text = text
    }


    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        removeCallbacks(ellipsizeRunnable)
        // Folding needs LinkMovementMethod for the click spans to respond and turns off the
        // built-in ellipsis, because truncation is done by hand.
        if (foldEnable) {
            ellipsize = null
            movementMethod = LinkMovementMethod.getInstance()
        } else {
            ellipsize = TextUtils.TruncateAt.END
            movementMethod = null
        }
        // The full text is shown first so the layout can count its lines before the posted pass
        // decides what to do.
        if (foldEnable && text?.isNotEmpty() == true) {
            originalText = text
            setFinalText(originalText)
            ellipsizeRunnable = Runnable { setEllipsizeText(originalText!!) }
            post(ellipsizeRunnable)
        } else {
            setFinalText(text)
        }
    }

    /**
     * 处理文本的叠加效果
     */
    open fun setEllipsizeText(text: CharSequence) {
        // Unlimited maxLines means expanded, so the unfold label is appended. Overflowing
        // showMaxLines means the text is collapsed. Otherwise the text already fits and stays as
        // it is.
        when {
            maxLines == Integer.MAX_VALUE -> setUnFoldText(text)
            layout.lineCount > showMaxLines -> setFoldText(text)
            else -> {
            }
        }
    }

    /**
     * 展开效果，在text后面追加unFold
     */
    open fun setUnFoldText(text: CharSequence) {
        // When unfoldText is null, the text is set unchanged with no label.
        val unFoldSpan = SpannableStringBuilder(text)
        unfoldText?.let {
            unFoldSpan.append("\n")
            unFoldSpan.append(it)
            // The label is placed after a newline. For text of length 10 and a 2-character label,
            // the length becomes 13, so the span covers 11 to 13.
            val unFoldStart = unFoldSpan.length - it.length
            val unFoldEnd = unFoldSpan.length
            unFoldSpan.setForeground(unfoldTextColor, unFoldStart, unFoldEnd)
            onFoldClick?.let { clickFun ->
                unFoldSpan.setClick(unFoldStart, unFoldEnd) { clickFun.invoke() }
            }
        }

        setFinalText(unFoldSpan)
    }

    /**
     * 折叠效果：计算出需要折叠的text
     */
    open fun setFoldText(text: CharSequence) {
        var finalText: CharSequence = text
        val maxWidth = layout.width
        // Walks the current maxLines layout lines. Earlier lines add their widths to totalWidth,
        // and the last line decides the truncation and the leftover gap.
        val spaceCount = maxLines
        var lastLineWidth = 0f//剩余空间
        var lastLineEnd = 0//注意，java中的subSequence含头不含尾
        var totalWidth = 0f
        for (lineIndex in 0 until spaceCount) {
            val newEnd = layout.getLineEnd(lineIndex)
            var count = layout.getLineWidth(lineIndex)
            if (lineIndex < maxLines - 1) {
                totalWidth += count
            } else {
                //换行符要去除
                if (finalText.subSequence(lastLineEnd, newEnd).lastIndexOf("\n") > -1) {
                    finalText = finalText.subSequence(0, newEnd - 1)
                    count -= breakWid
                }
                // Checks whether the last line, plus ellipsis and fold offset, still fits. For
                // maxWidth 300, ellipsis 10 and offset 66, a 280px line does not fit, so the whole
                // text is ellipsized to totalWidth plus 234. A 200px line fits: it is cut at the
                // line end with "…", and the gap is 300-210-66=24.
                lastLineWidth = if (ellipsisWid + count + foldTotalOffset > maxWidth) {
                    //剩余空间不足foldText宽，去掉1行的text
                    totalWidth += maxWidth - foldTotalOffset
                    finalText = TextUtils.ellipsize(
                            finalText,
                            paint,
                            totalWidth,
                            TextUtils.TruncateAt.END
                    )
                    totalWidth - measureText(finalText)
                } else {
                    val lastWidth = count + ellipsisWid
                    finalText = "${finalText.subSequence(0, minOf(newEnd, finalText.length))}…"
                    maxWidth - lastWidth - foldTotalOffset
                }
                // The gap also includes foldTextSpace before the label.
                lastLineWidth += foldTextSpace
            }
            lastLineEnd = newEnd
        }
        val foldSpan = SpannableStringBuilder(finalText)
        // The gap is one space widened by a span, which pushes the label toward the right edge. A
        // non-positive gap adds nothing.
        if (lastLineWidth > 0) {
            foldSpan.append(" ")
            foldSpan.setSpace(lastLineWidth.toInt(), foldSpan.length - 1, foldSpan.length)
        }
        val foldTextStart = foldSpan.length
        foldSpan.append(foldText)
        val foldTextEnd = foldSpan.length
        foldSpan.setForeground(foldTextColor, foldTextStart, foldTextEnd)
        onFoldClick?.let { clickFun ->
            foldSpan.setClick(foldTextStart, foldTextEnd) { clickFun.invoke() }
        }
        // The icon is drawn by a drawable span over a placeholder space and is clickable like the
        // label.
        foldIcon?.let {
            val iconStart = foldSpan.length
            foldSpan.append(" ")
            foldSpan.setDrawable(it, iconStart, foldSpan.length)
            onFoldClick?.let { clickFun ->
                foldSpan.setClick(iconStart, foldSpan.length) { clickFun.invoke() }
            }
        }
        setFinalText(foldSpan)
    }


    /**
     * Goes straight to the superclass setText, so displaying a computed result does not cancel and
     * repost the fold pass.
     */
    open fun setFinalText(text: CharSequence?, type: TextView.BufferType? = TextView.BufferType.NORMAL) {
        super.setText(text, type)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops any pending pass so it does not run against a detached view.
        removeCallbacks(ellipsizeRunnable)
    }
}
