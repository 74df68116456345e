/*
 * Hides the soft keyboard when a touch begins while an EditText has focus and the input method is
 * active for it.
 */
package com.dratenia.utils_master.key_board;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class SoftKeyBoardUtils {
    public static boolean autoClose(Activity activity, MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                View v = activity.getCurrentFocus();
                if (v == null) {
                    return false;
                }
                if (!(v instanceof EditText)) {
                    return false;
                }
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context
                        .INPUT_METHOD_SERVICE);
                // Returns true only after hiding the keyboard and clearing focus, so a caller can
                // treat the touch as consumed; every other action or state falls through to false.
                if (imm != null && imm.isActive(v)) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    v.clearFocus();
                    return true;
                }
        }
        return false;
    }
}
