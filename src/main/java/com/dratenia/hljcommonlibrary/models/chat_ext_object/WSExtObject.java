/*
 * Groups the optional extras that can come with a chat message (a card, a track, hints and tips)
 * as Gson fills them; any part missing from the JSON stays null.
 */
package com.dratenia.hljcommonlibrary.models.chat_ext_object;

import com.dratenia.hljcommonlibrary.models.chat.MsgCard;

public class WSExtObject {
    private MsgCard card;
    private WSTrack track;
    private WSHints hints;
    private WSTips tips;

    public MsgCard getCard() {
        return card;
    }

    public WSTrack getTrack() {
        return track;
    }

    public WSHints getHints() {
        return hints;
    }

    public WSTips getTips() {
        return tips;
    }
}
