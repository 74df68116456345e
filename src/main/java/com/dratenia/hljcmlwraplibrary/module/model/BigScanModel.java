/*
 * Gson model for an item with an index, a type kept as a string, and an ext object that carries
 * case, merchant and merchant-user ids plus share info. Fields are set only by deserialisation and
 * are read through getters. Keys missing from the JSON leave numbers at zero and objects null.
 */
package com.dratenia.hljcmlwraplibrary.module.model;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.models.ShareInfo;

public class BigScanModel {


    /**
     * index : 0
     * type : 1
     * ext : {"caseId":2294319,"merchantId":2908024,"merchantUserId":5048774}
     */

    @SerializedName("index")
    int index;
    @SerializedName("type")
    String type;
    @SerializedName("ext")
    BigScanModelExt ext;

    public int getIndex() {
        return index;
    }

    public String getType() {
        return type;
    }

    public BigScanModelExt getExt() {
        return ext;
    }

    /**
     * Nested ext payload: the ids are longs, and shareInfo may be absent, as in the example above.
     */
    public class BigScanModelExt {
        @SerializedName("caseId")
        private long caseId;
        @SerializedName("merchantId")
        private long merchantId;
        @SerializedName("merchantUserId")
        private long merchantUserId;
        @SerializedName("shareInfo")
        private ShareInfo shareInfo;

        public long getCaseId() {
            return caseId;
        }

        public long getMerchantId() {
            return merchantId;
        }

        public long getMerchantUserId() {
            return merchantUserId;
        }

        public ShareInfo getShareInfo() {
            return shareInfo;
        }
    }
}
