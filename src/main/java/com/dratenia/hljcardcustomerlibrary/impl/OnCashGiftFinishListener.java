package com.dratenia.hljcardcustomerlibrary.impl;

/**
 * The gift list asks its screen to close (opened from a card, "make a card" goes back to it).
 */
public interface OnCashGiftFinishListener {
    void onCashFinish();
}
