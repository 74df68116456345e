/*
 * Gson target for a score-scan result, holding status, url, gift, an error type and message, and a
 * route.
 */
package com.dratenia.integral.model;

import com.google.gson.annotations.SerializedName;

public class ScoreScanBean {
    private int status;
    private String url;
    private String gift;
    /**
     * Gson fills this from the JSON key "error_type", or from "errorType" when that spelling is
     * sent; errorMsg below works the same way.
     */
    @SerializedName(value = "error_type", alternate = "errorType")
    private int type;
    @SerializedName(value = "error_msg", alternate = "errorMsg")
    private String errorMsg;
    private String route;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUrl() {
        // Null becomes "" so callers can use the url without a null check.
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getGift() {
        return gift;
    }

    public int getType() {
        return type;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getRoute() {
        return route;
    }
}
