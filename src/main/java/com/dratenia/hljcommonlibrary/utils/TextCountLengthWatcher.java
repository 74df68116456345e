/*
 * TextWatcher that shows the length of an EditText's text in a separate TextView, either as the
 * count entered so far or as the number left under a limit; only afterTextChanged does any work.
 */
package com.dratenia.hljcommonlibrary.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

public class TextCountLengthWatcher implements TextWatcher {

    protected EditText editText;
    protected TextView numText;
    protected int limitCount;
    private boolean isShowEditCount;

    public TextCountLengthWatcher(
            EditText editText,
            TextView numText,
            int limitCount,
            boolean isShowEditCount) {
        this.editText = editText;
        this.numText = numText;
        this.limitCount = limitCount;
        this.isShowEditCount = isShowEditCount;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The watcher is detached while the label is updated and reattached afterwards, so nothing
        // changed during the update calls back into it.
        editText.removeTextChangedListener(this);
        if (numText != null) {
            if (isShowEditCount) {
                numText.setText(String.valueOf(getTextLength(s)));
            } else {
                // Nothing is truncated here: with a limit of 100, 30 characters show 70, and text
                // past the limit shows a negative number.
                numText.setText(String.valueOf(limitCount - getTextLength(s)));
            }
        }
        editText.addTextChangedListener(this);
    }

    private int getTextLength(Editable s) {
        return s != null ? s.length() : 0;
    }
}
