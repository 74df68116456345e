/*
 * Holds a per-request fallback error message and whether the error toast should be hidden;
 * HljHttpExceptionHandler reads both.
 */
package com.dratenia.hljhttplibrary.utils;

/**
 * 错误信息定制
 */
public class HljCustomerHttpConfig{

    private boolean isToastHidden;
    private String errorMsg;

    public HljCustomerHttpConfig(boolean isToastHidden, String errorMsg) {
        this.isToastHidden = isToastHidden;
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }


    public boolean isToastHidden() {
        return isToastHidden;
    }

}
