/*
 * Callback that passes a shop id and shop type used to filter works and cases.
 */
package com.dratenia.hljmerchanthomelibrary.interfaces;

public interface OnWorkAndCaseFilterListener {

    void onWorkAndCaseFilter(long shopId, int shopType);
}
