/*
 * Holder for a track message row that displays nothing: it keeps the given view, and
 * setChatContent is empty.
 */
package com.dratenia.hljchatlibrary.adapters.viewholders;

import android.view.View;

import com.dratenia.hljcommonlibrary.models.chat.NewWSChat;

public class TrackEmptyViewHolder extends ChatBaseViewHolder {

    public TrackEmptyViewHolder(View itemView) {
        super(itemView);

    }

    @Override
    void setChatContent(NewWSChat chat) {

    }
}
