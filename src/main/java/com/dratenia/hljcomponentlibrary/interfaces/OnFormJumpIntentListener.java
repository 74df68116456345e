/*
 * Single-method callback that receives only the FormNode for a jump.
 */
package com.dratenia.hljcomponentlibrary.interfaces;

import com.dratenia.hljcomponentlibrary.models.FormNode;

public interface OnFormJumpIntentListener {
    void onFormJumpIntent(FormNode node);
}
