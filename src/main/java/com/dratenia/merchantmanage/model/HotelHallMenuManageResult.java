/*
 * Extends the library's HTTP data wrapper, which holds a list of T, with a status_map block of
 * counts per review state.
 */
package com.dratenia.merchantmanage.model;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljhttplibrary.entities.HljHttpData;

import java.util.List;

public class HotelHallMenuManageResult<T> extends HljHttpData<List<T>> {
    /**
     * Gson accepts either the snake_case or the camelCase key. The field is null when the response
     * has neither.
     */
    @SerializedName(value = "status_map", alternate = {"statusMap"})
    private StatusMapBean statusMap;

    public StatusMapBean getStatusMap() {
        return statusMap;
    }

    /**
     * Each count defaults to 0 when its key is absent from the JSON.
     */
    public static class StatusMapBean {
        /**
         * Like statusMap, each count is read from either key spelling.
         */
        @SerializedName(value = "pending_num", alternate = {"pendingNum"})
        private int pendingNum;// 审核中的数量
        @SerializedName(value = "success_num", alternate = {"successNum"})
        private int successNum;// 审核成功的数量
        @SerializedName(value = "fail_num", alternate = {"failNum"})
        private int failNum; //审核失败的数量

        public int getPendingNum() {
            return pendingNum;
        }

        public int getSuccessNum() {
            return successNum;
        }

        public void setPendingNum(int pendingNum) {
            this.pendingNum = pendingNum;
        }

        public void setSuccessNum(int successNum) {
            this.successNum = successNum;
        }

        public void setFailNum(int failNum) {
            this.failNum = failNum;
        }

        public int getFailNum() {
            return failNum;
        }
    }
}
