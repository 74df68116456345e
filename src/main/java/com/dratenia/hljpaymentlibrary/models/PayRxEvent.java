package com.dratenia.hljpaymentlibrary.models;

/**
 * The outcome of a payment, posted on RxBus and handed to PayConfig's subscriber.
 */
public class PayRxEvent {

    public enum RxEventType {
        PAY_SUCCESS, PAY_FAIL, PAY_CANCEL
    }

    private RxEventType type;
    private Object object;

    public PayRxEvent(RxEventType type, Object object) {
        this.type = type;
        this.object = object;
    }

    public RxEventType getType() {
        return type;
    }

    public Object getObject() {
        return object;
    }
}
