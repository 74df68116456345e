package com.dratenia.hljmerchanthomelibrary.interfaces;

/**
 * Called when a tab of a merchant home bar is selected.
 */
public interface OnTabSelectedListener {

    void onTabSelected(int tab);
}
