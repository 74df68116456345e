/*
 * Single-method media callback given only the affected FormNode, with no option.
 */
package com.dratenia.hljcomponentlibrary.interfaces;

import com.dratenia.hljcomponentlibrary.models.FormNode;

public interface OnFormMediaCallbackListener {
    void onFormMediaCallback(FormNode node);
}
