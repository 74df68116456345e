/*
 * Callback that receives the position of the bar tab that became selected.
 */
package com.dratenia.hljmerchanthomelibrary.interfaces;

public interface OnBarTabChangedListener {

    void onBarTabChanged(int position);
}
