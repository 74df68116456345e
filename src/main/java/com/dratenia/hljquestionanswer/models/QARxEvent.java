package com.dratenia.hljquestionanswer.models;

/**
 * A Q&A event sent on the RxBus, such as a question answered.
 */
public class QARxEvent {

    private RxEventType type;

    public QARxEvent(RxEventType type) {
        this.type = type;
    }

    public RxEventType getType() {
        return type;
    }

    public enum RxEventType {
        QUESTION_REPLY_SUCCESS
    }
}
