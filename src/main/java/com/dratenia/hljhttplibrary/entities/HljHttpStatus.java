package com.dratenia.hljhttplibrary.entities;

import com.google.gson.annotations.SerializedName;

/**
 * The status block of the server's JSON envelope: RetCode 0 is success, msg tells why not.
 */
public class HljHttpStatus {

    @SerializedName(value = "RetCode", alternate = {"code", "retCode"})
    int retCode;
    String msg;

    public HljHttpStatus() {
    }

    public HljHttpStatus(int retCode, String msg) {
        this.retCode = retCode;
        this.msg = msg;
    }

    public int getRetCode() {
        return retCode;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }
}
