/*
 * Pairs an RxEventType with an optional payload object. Both values are set only in the
 * constructors and have no setters, so an event does not change after it is built. Whoever reads
 * an event checks getType and then casts getObject to whatever the sender put in.
 */
package com.dratenia.hljcommonlibrary.models;


/**
 * An event sent on the RxBus: its type and the object it carries.
 */
public class RxEvent {

    private RxEventType type;
    private Object object;

    /**
     * Leaves object null, for events whose type alone is the whole message.
     */
    public RxEvent(RxEventType type) {
        this.type = type;
    }

    public RxEvent(RxEventType type, Object object) {
        this.type = type;
        this.object = object;
    }

    public RxEventType getType() {
        return type;
    }

    /**
     * Returned as a plain Object, so the reader must cast it to the type the sender used for this
     * event type. It is null when the event was built with the one-argument constructor.
     */
    public Object getObject() {
        return object;
    }

    /**
     * The constants are listed alphabetically. Inserting one shifts the ordinal() of every
     * constant after it, which matters only to code that relies on ordinals.
     */
    public enum RxEventType {
        ACTIVE_SHOP_COUPON,
        CLOSE_PRIVILEGE_SUCCESS,
        COLLECT_CARD,
        COMMENT_DETAIL_REPLY_OR_DELETE_SUCCESS,
        COMMENT_SERVICE_SUCCESS,
        CREATE_COUPON_SUCCESS,
        CREATE_DIARY_SUCCESS,
        CREATE_NOTE_SUCCESS,
        DELETE_NOTE_SUCCESS,
        DELETE_USER_COMMENT,
        DIARY_ADD_EXTRA_SUCCESS,
        DRAG_FILING_TO_HIDE_RECOMMEND,
        DRAG_FILING_TO_SHOW_RECOMMEND,
        DRESS_MERCHANT_CATEGORY,
        EDIT_COMMENT_SUCCESS,
        EDIT_CONSULT_GIFT,
        EDIT_MEMBER,
        EDIT_SHOP_CASE,
        EDIT_SHOP_CHAT,
        EDIT_SHOP_GIFT,
        EDIT_SHOP_INTRO,
        EDIT_SHOP_JEWELRY_SERIES,
        EDIT_SHOP_NOTICE,
        EDIT_SHOP_NOTICE_DELETE,
        EDIT_SHOP_RECOMMEND_WINDOW,
        EDIT_SHOP_THEME,
        EDIT_SHOP_TOP_COVER,
        EDIT_SHOP_WORK,
        EDIT_TOP_VIDEO,
        FOLLOW_SUCCESS,
        HOTEL_DEALS,
        HOTEL_FEATURE_PRIVILEGE,
        HOTEL_HALL,
        HOTEL_MANAGE_DELETE,
        HOTEL_MENU,
        HOTEL_TOP_COVER,
        LIVE_RECEIVE_COUPON,
        LOGIN_SUCCESS,
        MEASURE_KEYBOARD_HEIGHT,
        MERCHANT_EVENT_REFRESH,
        MERCHANT_SOCKET_CONNECTED,
        MERCHANT_VIDEO_SET_COVER,
        MV_CARD_EXPORT_PROGRESS,
        MV_DELETE,
        MV_EXPORT_PROGRESS,
        NETWORK_CHANGE,
        OPEN_MEMBER_SUCCESS,
        OPEN_PRIVILEGE_SUCCESS,
        OPEN_ULTIMATE_SUCCESS,
        PREVIEW_PUBLISH_DIARY_SUCCESS,
        QUESTION_REPLY_SUCCESS,
        RAM_ROLE_CHANGE,
        REFRESH_COLLECT,
        REFRESH_DIARY_REPLY,
        REFRESH_FOLLOW,
        REFRESH_RECOMMEND_FEED,
        REFRESH_REPLY,
        SEND_FAILURE,
        SEND_MESSAGE,
        SEND_SUCCESS,
        SMART_REPLY_SUCCESS,
        THIRD_BIND_CALLBACK,
        WEDDING_SITE_MV_EXPORT
    }

}
