package com.dratenia.hljmerchanthomelibrary.interfaces;

/**
 * Told how opaque the merchant home's bar should be as the home scrolls, and how much of the
 * refresh overlay shows while it is pulled.
 */
public interface OnViewAlphaChangedListener {

    void onViewAlphaChanged(float alpha);

    void onRefreshAlphaChanged(float alpha);
}
