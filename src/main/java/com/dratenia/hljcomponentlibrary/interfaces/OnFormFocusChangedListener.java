/*
 * Callback given a focus flag, true when focus is gained, and the FormNode.
 */
package com.dratenia.hljcomponentlibrary.interfaces;

import com.dratenia.hljcomponentlibrary.models.FormNode;

public interface OnFormFocusChangedListener {
    void onFormFocusChanged(boolean hasFocus, FormNode node);
}
