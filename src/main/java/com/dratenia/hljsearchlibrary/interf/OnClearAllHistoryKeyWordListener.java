/*
 * Callback with no arguments for clearing all history keywords.
 */
package com.dratenia.hljsearchlibrary.interf;

public interface OnClearAllHistoryKeyWordListener {
    void onClearAllKeyWord();
}
