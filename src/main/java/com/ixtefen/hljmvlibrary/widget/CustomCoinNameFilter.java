/*
 * Limits text by weight rather than by character count: characters below code 128 weigh 1 and all
 * others weigh 2. The filter weighs the inserted text and the whole current field. It rejects the
 * insertion when the field is already at the limit, and otherwise trims the inserted text with sub
 * to the weight that remains.
 */
package com.ixtefen.hljmvlibrary.widget;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

public class CustomCoinNameFilter implements InputFilter {

    private int maxLength;

    public CustomCoinNameFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (TextUtils.isEmpty(source)) {
            // A null result keeps the source unchanged, as in the InputFilter contract.
            return null;
        }
        int sourceLength = getCurLength(source);
        int destLength = 0;
        if (dest.length() != 0) {
            destLength = getCurLength(dest);
        }
        if (destLength >= maxLength) {
            // Returning an empty string blocks the insertion entirely.
            return "";
        }
        int nowLength = sourceLength + destLength;
        if (dest.length() == 0) {
            if (nowLength <= maxLength) {
                return null;
            }
            // For an empty field, text within the limit passes and longer text is trimmed. With
            // max 4, pasting "ab中中" weighs 6, so sub keeps "ab中".
            return sub(source, maxLength);

        } else {
            if (nowLength > maxLength) {
                // With max 5 and a field of "中中" (weight 4), typing "ab" totals 6, so sub("ab", 1)
                // returns "a".
                return sub(source, maxLength - destLength);
            } else {
                return null;
            }
        }
    }

    /**
     * Keeps chars while the running weight stays within max, stopping before the char that would
     * pass it; e.g. max 3 on "中中" returns "中" (weight 2).
     */
    private CharSequence sub(CharSequence source, int max) {
        int count = 0;
        int length = 0;
        for (int i = 0; i < source.length(); i++) {
            if ((int) (source.charAt(i)) < 128) {
                length += 1;
            } else {
                length += 2;
            }
            count++;
            if (length > max) {
                return source.subSequence(0, count - 1);
            }
        }
        // Source is returned whole when its total weight stays within max.
        return source;
    }

    /**
     * 获取当前长度
     *
     * @param value 字符串
     */
    private int getCurLength(CharSequence value) {
        if (value == null) {
            return 0;
        }
        int nowLength = 0;
        for (int i = 0; i < value.length(); i++) {
            if ((int) (value.charAt(i)) < 128) {
                nowLength += 1;
            } else {
                nowLength += 2;
            }
        }
        return nowLength;
    }

}
