/*
 * Caps an EditText at limitCount characters while rendering emoji tags as images.
 * beforeTextChanged strips image spans from the range about to change, and onTextChanged records
 * the inserted text and its position. afterTextChanged then trims overflow just before the caret
 * and updates the remaining-count label. It also swaps the surviving inserted text for its
 * emoji-parsed form, restores the caret and notifies the optional listener.
 */
package com.dratenia.hljcommonviewlibrary.utils

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.text.style.DynamicDrawableSpan
import android.widget.EditText
import android.widget.TextView
import com.dratenia.hljemojilibrary.EmojiUtil

class TextFaceFixedCountWatcher(private val context: Context,
                                private val editText: EditText,
                                private val numText: TextView?,
                                private val limitCount: Int,
                                private val faceSize: Int) : TextWatcher {
    private var start: Int = 0
    private var count: Int = 0
    /**
     * String snapshot of the last inserted text; start and count locate it and shrink together
     * with it during trimming.
     */
    private var ss: CharSequence? = null
    private var afterTextChangedListener: AfterTextChangedListener? = null

    interface AfterTextChangedListener {
        fun afterTextChanged(s: Editable)
    }

    fun setAfterTextChangedListener(listener: AfterTextChangedListener?) {
        afterTextChangedListener = listener
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        if (count > 0) {
            val spans = editText.text.getSpans(start,
                    start + count,
                    DynamicDrawableSpan::class.java)
            if (spans.isNotEmpty()) {
                for (span in spans) {
                    editText.text.removeSpan(span)
                }
            }
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        ss = s.subSequence(start, start + count).toString()
        this.start = start
        this.count = count
    }

    override fun afterTextChanged(s: Editable) {
        var index = editText.selectionStart
        var total = editText.selectionEnd
        // Detached so its own delete and replace calls do not re-enter the watcher, and reattached
        // as the last step.
        editText.removeTextChangedListener(this)
        // A cursor at 0 is taken to mean "no caret", so trimming starts from the end, capped at
        // twice the limit where the overflow still fits before that point.
        if (index == 0) {
            index = s.length
            total = s.length
            if (index > limitCount * 2) {
                index = maxOf(limitCount * 2, s.length - limitCount)
                total = index
            }
        }
        // Example: pasting "abcde" at position 3 of an 8-character text with limit 10 gives length
        // 13 and caret 8. delete is 3, so range 5..8 is removed, ss becomes "ab" with count 2, and
        // the loop ends.
        var delete = s.length - limitCount
        while (delete > 0) {
            index -= delete
            s.delete(index, total)
            if (!(ss == null || ss!!.length == 0)) {
                ss = ss!!.subSequence(0, ss!!.length - delete)
                count -= delete
            }
            delete = s.length - limitCount
            total = index
        }
        if (numText != null) {
            // Shows the characters left, for example "0" once trimmed to the limit.
            numText.text = (limitCount - s.length).toString()
        }
        if (!(ss == null || ss!!.length == 0)) {
            editText.text
                    .replace(start,
                            start + count,
                            EmojiUtil.parseEmojiByText(context, ss.toString(), faceSize))
        }

        editText.setSelection(index)
        if (afterTextChangedListener != null) {
            afterTextChangedListener!!.afterTextChanged(s)
        }

        editText.addTextChangedListener(this)
    }

}
