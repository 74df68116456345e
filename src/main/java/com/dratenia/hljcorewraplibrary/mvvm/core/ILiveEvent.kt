package com.dratenia.hljcorewraplibrary.mvvm.core

import com.dratenia.hljcorewraplibrary.mvvm.liveBusEvent.LiveBusEvent

/**
 * 事件分发和接收的接口
 */
interface ILiveEvent {

    /**
     * 是否支持LiveBus
     *
     * return true 支持liveBus
     */
    fun isSupportLiveBus(): Boolean = false

    /**
     * 事件发射
     *
     * @param type 事件类型
     * @param any 事件数据，可以为空
     */
    fun postLiveEvent(type: LiveBusEvent.LiveBusEventType, any: Any? = null)

    /**
     * 事件接收
     *
     * @param liveBusEvent 事件数据
     */
    fun onReceiveLiveEvent(liveBusEvent: LiveBusEvent) {
    }
}
