/*
 * Builds the collapsed form of an ellipsizing text view. It reads line counts and widths from the
 * current layout and trims or ellipsizes the text to fit maxLines. It then appends a spacer, the
 * colored fold label and an optional icon, and passes the result to setFinalText. The layout must
 * already hold the full measured text, because every width comes from it. wordFoldOffset carries
 * the leftover horizontal room from the measuring branches to the spacer step.
 */
package com.dratenia.hlj_widget.textview

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet
import com.dratenia.hlj_widget.utils.measureText
import com.dratenia.hlj_widget.utils.setClick
import com.dratenia.hlj_widget.utils.setDrawable
import com.dratenia.hlj_widget.utils.setForeground
import com.dratenia.hlj_widget.utils.setSpace

class HljEllipsizeTextView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HljEllipsizeTextView(context, attrs, defStyleAttr) {
    override fun setEllipsizeText(text: CharSequence) {
        val lines = layout.lineCount
        val maxWidth = layout.width
        var lastLineWidth = 0f
        var wordFoldOffset = 0f
        var finalText = text
        if (lines < maxLines) {
            // 行数不足时收起文字跟在最后一行后面
            val lastLine = layout.lineCount - 1
            lastLineWidth = layout.getLineWidth(lastLine)
            // If the label does not fit after the last line, a newline pushes it onto a line of
            // its own, and no spacer is added.
            if (lastLineWidth + foldTotalOffset > maxWidth) {
                // 如果最后一行字不足以显示收起
                finalText = StringBuilder().append(text).append('\n').toString()
            } else {
                wordFoldOffset = maxWidth - lastLineWidth - foldTotalOffset + foldTextSpace
            }
        } else {
            var lineStart = 0
            for (i in 0 until maxLines) {
                val lineEnd = layout.getLineEnd(i)
                var lineWidth = layout.getLineWidth(i)
                // Widths of the lines before the last allowed one are summed, so the ellipsize
                // budget spans every kept line.
                if (i < maxLines - 1) {
                    lastLineWidth += lineWidth
                } else {
                    // A newline inside the last kept line is cut off, and breakWid is taken from
                    // that line's width.
                    if (finalText.subSequence(lineStart, lineEnd).lastIndexOf("\n") > -1) {
                        // 换行的空白处无法显示文字
                        finalText = finalText.subSequence(0, lineEnd - 1)
                        lineWidth -= breakWid
                    }

                    if (lineWidth + ellipsisWid + foldTotalOffset > maxWidth) {
                        //换行后最后一行字显示省略号
                        lastLineWidth += maxWidth - foldTotalOffset
                        finalText = TextUtils.ellipsize(
                            finalText,
                            paint,
                            lastLineWidth,
                            TextUtils.TruncateAt.END
                        )
                        wordFoldOffset = lastLineWidth - measureText(finalText)
                        //排除给收起字预留的空间
                        wordFoldOffset += foldTextSpace
                    } else {
                        // After the newline trim the text is one character shorter than lineEnd,
                        // so minOf keeps the end in range.
                        finalText = finalText.subSequence(0, minOf(lineEnd, finalText.length))
                        wordFoldOffset = maxWidth - lineWidth - foldTotalOffset + foldTextSpace
                    }
                }
                lineStart = lineEnd
            }
        }
        val spannableStringBuilder = SpannableStringBuilder(finalText)
        // A spacer is added only for a positive offset; setSpace covers just the one appended
        // space character.
        if (wordFoldOffset > 0) {
            spannableStringBuilder.append(" ")
                .setSpace(
                    wordFoldOffset.toInt(),
                    spannableStringBuilder.length - 1,
                    spannableStringBuilder.length
                )
        }
        val index = spannableStringBuilder.length
        spannableStringBuilder.append(foldText)
        spannableStringBuilder.setForeground(foldTextColor, index, spannableStringBuilder.length)
        // When onFoldClick is set, the label and the icon below each get the same click callback.
        onFoldClick?.let {
            spannableStringBuilder.setClick(
                index,
                spannableStringBuilder.length
            ) {
                it()
            }
        }

        foldIcon?.let {
            val imgIndex = spannableStringBuilder.length
            // The icon is placed by setDrawable over a placeholder space character.
            spannableStringBuilder.append(" ")
            spannableStringBuilder.setDrawable(
                it,
                imgIndex, spannableStringBuilder.length
            )
            onFoldClick?.let {
                spannableStringBuilder.setClick(
                    imgIndex, spannableStringBuilder.length
                ) {
                    it()
                }
            }
        }

        setFinalText(spannableStringBuilder)
    }

}
