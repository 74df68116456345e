/*
 * Callback for a tap on media inside a content item, with its position.
 */
package com.dratenia.hljdiaryguidebaselibrary.interfaces;

import com.dratenia.hljcommonlibrary.models.community.diary.ContentItem;

public interface OnContentItemMediaClickListener {
    void onMediaClick(int pos, ContentItem contentItem);
}
