/*
 * Adds a read-only card notice to the generic HljHttpData response wrapper.
 */
package com.dratenia.hljcardlibrary.models.wrappers;

import com.dratenia.hljhttplibrary.entities.HljHttpData;

public class CardHttpData<T> extends HljHttpData<T> {
    private CardNotice notice;

    public CardNotice getNotice() {
        return notice;
    }
}
