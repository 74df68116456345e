package com.dratenia.hljhttplibrary.entities;

/**
 * A request the server answered with a non-zero RetCode; the message is the server's msg.
 */
public class HljApiException extends RuntimeException {

    private HljHttpStatus status;

    public HljApiException(HljHttpStatus status) {
        super(status == null ? null : status.getMsg());
        this.status = status;
    }

    public HljApiException(String message) {
        super(message);
    }

    public HljHttpStatus getStatus() {
        return status;
    }

    public int getRetCode() {
        return status == null ? -1 : status.getRetCode();
    }
}
