/*
 * Extends the generic HljHttpData response wrapper with a CardNotice and an unlock flag. getNotice
 * may return null, and hasUnlock is false until it is set.
 */
package com.dratenia.hljcardlibrary.models;

import com.dratenia.hljcardlibrary.models.wrappers.CardNotice;
import com.dratenia.hljhttplibrary.entities.HljHttpData;

public class CardMarkHttpData<T> extends HljHttpData<T>{
    private CardNotice notice;
    private boolean hasUnlock;

    public CardNotice getNotice() {
        return notice;
    }

    public void setNotice(CardNotice notice) {
        this.notice = notice;
    }

    public boolean isHasUnlock() {
        return hasUnlock;
    }

    public void setHasUnlock(boolean hasUnlock) {
        this.hasUnlock = hasUnlock;
    }
}
