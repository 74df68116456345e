/*
 * Gson reads the envelope into status and data. T is the payload type, and either field stays null
 * when its key is missing.
 */
package com.dratenia.hljhttplibrary.entities;

import com.google.gson.annotations.SerializedName;

/**
 * The server's JSON envelope: {"status": {"RetCode": 0, "msg": ""}, "data": ...}.
 */
public class HljHttpResult<T> {

    @SerializedName("status")
    HljHttpStatus status;
    @SerializedName("data")
    T data;

    public HljHttpStatus getStatus() {
        return status;
    }

    public void setStatus(HljHttpStatus status) {
        this.status = status;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
