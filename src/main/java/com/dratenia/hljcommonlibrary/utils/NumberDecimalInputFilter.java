/*
 * Limits typing in a number field to a given number of digits after the decimal separator, where
 * either '.' or ',' counts as that separator. Returning null accepts the edit unchanged, and
 * returning "" rejects the typed text.
 */
package com.dratenia.hljcommonlibrary.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class NumberDecimalInputFilter implements InputFilter {
    private final int decimalDigits;

    /**
     * 构造方法
     *
     * @param decimalDigits 要保留的小数位数
     */
    public NumberDecimalInputFilter(int decimalDigits) {
        this.decimalDigits = decimalDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                               int dend) {
        // This finds the first separator already in the field. The value stays -1 when there is
        // none, and then every edit is allowed.
        int dotPos = -1;
        int len = dest.length();
        for (int i = 0; i < len; i++) {
            char c = dest.charAt(i);
            if (c == '.' || c == ',') {
                dotPos = i;
                break;
            }
        }
        if (dotPos >= 0) {
            // protects against many dots
            if (".".contentEquals(source) || ",".contentEquals(source)) {
                return "";
            }
            // if the text is entered before the dot
            if (dend <= dotPos) {
                return null;
            }
            // With decimalDigits 2 and the field holding "3.14", len is 4 and dotPos is 1, so 3 >
            // 2 and another digit is rejected. With "3.1" the result is 2, which is not greater
            // than 2, so the digit is accepted.
            if (len - dotPos > decimalDigits) {
                return "";
            }
        }

        return null;
    }
}
