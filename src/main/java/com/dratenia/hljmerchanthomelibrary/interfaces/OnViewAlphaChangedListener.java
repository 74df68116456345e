package com.dratenia.hljmerchanthomelibrary.interfaces;

/**
 * Told how opaque the merchant home's header views and refresh header should be while the page scrolls.
 */
public interface OnViewAlphaChangedListener {

    void onViewAlphaChanged(float alpha);

    void onRefreshAlphaChanged(float alpha);
}
