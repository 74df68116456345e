/*
 * One-method callback with the index of the tab whose text changed.
 */
package com.dratenia.hljcommonlibrary.adapters;

public interface OnTabTextChangeListener {
    void onTabTextChange(int position);
}
