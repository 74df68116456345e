/*
 * Defines an event object posted through live-event-bus: each instance pairs a LiveBusEventType
 * tag with an optional payload of any type, and it implements LiveEvent so the library can carry
 * it. Receivers tell events apart by type and must cast any themselves, because the payload is
 * untyped and may be null.
 */
package com.dratenia.hljcorewraplibrary.mvvm.liveBusEvent

import com.jeremyliao.liveeventbus.core.LiveEvent

/*
对live-event-bus进一步封装
 */
class LiveBusEvent(val type: LiveBusEventType, val any: Any?) : LiveEvent {
    /**
     * The constants carry no data of their own, so anything a receiver needs travels in any and
     * adding a constant needs no change to LiveBusEvent.
     */
    enum class LiveBusEventType {
        //智能客服 发送消息
        SMART_REPLY_SUCCESS,

        //智能客服 发送问答请求
        POST_ANSWER_REQUEST,

        //全局任务状态 发生变化
        TASK_LOADING,

        /*
        购物车 发生变化
         */
        SHOP_CART_CHANGE,

        /*
        car data changed
         */
        CAR_DATA_CHANGED,

        /*
       create new bag
       */
        CREATE_CARD,

        //拒绝合并 投诉 刷新detail
        REFRESH_COMPLAIN_DETAIL,
        DRESS_STYLE_SORT,
        DRESS_STYLE_EDIT,
        DRESS_STYLE_DELETE,
        DRESS_STYLE_SOLD_OUT,
        DRESS_STYLE_CATEGORY_SORT,
        DELETE_COLLECT_CASE,
        NEW_POST_COMMENT,
        ALBUM_EMPTY_ALL,
        ALBUM_EMPTY_IMAGE,
        ALBUM_EMPTY_VIDEO,
        POST_ABOUT_MERCHANT,
        ALBUM_MEDIA_SELECT,
        ALBUM_MEDIA_MODIFY,
        ALBUM_MEDIA_SELECT_CLOSE,
        SCREEN_CAPTURE,
        //方案详情购物清单添加成功
        WEDDING_PLAN_QUOTE,

        PRAISE_THREAD,
        //修改主账号
        MERCHANT_USER_CHANGED,
        //退出证件
        WITHDRAW_CERT_EXIT,
        //主页收藏状态变化
        COLLECT_TAB
    }

}
