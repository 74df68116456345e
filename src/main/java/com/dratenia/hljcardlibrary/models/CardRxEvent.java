package com.dratenia.hljcardlibrary.models;

/**
 * Card events on the RxBus: a type, and the object the type carries (a Card, a card id, an Audio
 * or a CardThumbPathEvent).
 */
public class CardRxEvent {

    private RxEventType type;
    private Object object;

    public CardRxEvent(RxEventType type, Object object) {
        this.type = type;
        this.object = object;
    }

    public RxEventType getType() {
        return type;
    }

    public Object getObject() {
        return object;
    }

    public enum RxEventType {
        CREATE_CARD,
        CARD_INFO_EDIT,
        CARD_CLOSE_CHANGE,
        CARD_DELETE,
        CARD_COPY,
        CARD_THUMB_UPDATE,
        CARD_THUMB_ADD_SUCCESS,
        CARD_THUMB_ADD_FAILE,
        CARD_MUSIC_COMPOST,
        CARD_MUSIC_EDIT,
        REFRESH_CARD_WEB,
        REFRESH_CARD_LIST
    }
}
