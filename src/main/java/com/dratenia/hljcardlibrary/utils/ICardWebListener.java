/*
 * Receives page state and text-editor intents from CardEditHandler.
 */
package com.dratenia.hljcardlibrary.utils;

import android.content.Intent;

public interface ICardWebListener {
    void cardReceiveMusicPauseState(String state);

    void cardReceiveCurrentPage(int currentPage);

    void webHandlerStartResult(Intent intent);
}
