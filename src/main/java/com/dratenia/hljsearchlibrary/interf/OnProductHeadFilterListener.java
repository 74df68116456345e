/*
 * Callback passing one boolean from the product head filter.
 */
package com.dratenia.hljsearchlibrary.interf;

public interface OnProductHeadFilterListener {
    void onHeadFilter(boolean isActiveity);
}
