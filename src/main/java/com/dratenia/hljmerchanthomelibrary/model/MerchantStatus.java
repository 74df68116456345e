/*
 * Plain Gson model holding a status code and a reason string.
 */
package com.dratenia.hljmerchanthomelibrary.model;

public class MerchantStatus {
    private int status;
    String reason;

    public String getReason() {
        return reason;
    }

    public int getStatus() {
        return status;
    }

}
